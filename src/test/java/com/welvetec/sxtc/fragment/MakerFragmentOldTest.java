/*
 * Checks the maker tab for two roles. A partner sees the partner block with referral counts, this
 * month's sales and income, the ranking and a scrolling feed, and is not offered an upgrade. A
 * maker sees the maker block and is first sent to a guide screen that leads to the referral web
 * page. The maker can also open the income tip and start the upgrade to partner. The partner test
 * first has another account pay a shop, so the partner's figures are non-zero.
 */
package com.welvetec.sxtc.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.fenrozo.common.enums.ModuleType;
import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.common.BusinessWebViewActivity;
import com.welvetec.sxtc.activity.maker.MakerGuidActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * 创客标签页（创客、合伙人）：推荐人数、本月收益和业绩、排行前三、推荐动态；合伙人看合伙人业绩，创客第一次进来看到引导页，可看收益说明、升级合伙人
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp")
public class MakerFragmentOldTest extends AppTestBase {

    /**
     * Reads the text of a TextView found by id in the activity.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void partnerSeesReferralsIncomeAndRanking() throws Exception {
        // 合伙人推荐的创客在合伙人推荐的商家消费 100 元
        UserSteps.login("13800000002");
        // A 100 yuan payment by the referred account; it becomes the partner's monthly sales and
        // the source of the income checked below.
        UserSteps.pay(2001, "100");
        UserSteps.login("13800000001");
        Activity main = UserSteps.openMakerTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.partner_achivement_view).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.macker_achivement_view).getVisibility());
        // One referred member and one referred shop, matching the account and shop of that
        // payment.
        assertEquals("1", text(main, R.id.statistics_memeber_num));
        assertEquals("1", text(main, R.id.statistics_shop_num));
        assertEquals("100", text(main, R.id.curr_month_achievement_amount));
        // 推荐会员奖励 2.00 + 推荐商家奖励 1.00
        assertEquals("3.00", text(main, R.id.curr_month_income_amount));
        List<String> texts = UserSteps.texts(main);
        assertTrue(texts.toString(), texts.contains("王合伙") && texts.contains("李创客"));
        // A partner is not offered the upgrade that a maker sees.
        assertFalse(texts.toString(), texts.contains("成为合伙人"));
        // 推荐动态滚动显示
        StartApp.settle(500);
        // Read after a 500 ms settle so the scrolling feed has a line to show.
        texts = UserSteps.texts(main.findViewById(R.id.recommend_news_tv));
        assertTrue(texts.toString(), texts.toString().contains("成功推荐了"));
    }

    @Test
    public void makerSeesMakerBlockAndGuideToRecommend() throws Exception {
        UserSteps.login("13800000002");
        Activity main = UserSteps.openMakerTab();
        // The guide opens by itself on the maker's first visit, with no tap before it.
        Activity guide = StartApp.awaitNext(2000);
        assertEquals(MakerGuidActivity.class, guide.getClass());
        guide.findViewById(R.id.maker_guid_recommend).performClick();
        Activity web = StartApp.awaitNext(2000);
        assertEquals(BusinessWebViewActivity.class, web.getClass());
        // The web page learns its module and who is being referred from intent extras; a missing
        // extra would read as 0 and null.
        assertEquals(ModuleType.RECOMMEND.getValue(), web.getIntent().getIntExtra("business_web_view_type", 0));
        assertEquals("user", web.getIntent().getStringExtra("recommend_type_key"));
        StartApp.back();
        // After going back, the maker block is checked on the main activity's views.
        assertEquals(View.VISIBLE, main.findViewById(R.id.macker_achivement_view).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.partner_achivement_view).getVisibility());
        // 收益说明：推荐的会员每月消费满多少即可获得收益
        main.findViewById(R.id.iv_tips).performClick();
        StartApp.settle(300);
        // getLatestDialog returns the last dialog Robolectric saw shown, here the tip opened by
        // the icon.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("推荐的会员每月消费满200元，您即可获得收益",
                ((TextView) tip.findViewById(R.id.tv_content_2)).getText().toString());
        tip.dismiss();
        StartApp.settle(300);
        // 创客升级合伙人
        assertTrue(UserSteps.tapRow(main.getWindow().getDecorView(), "成为合伙人"));
        Activity recharge = StartApp.awaitNext(3000);
        StartApp.settle(500);
        // The upgrade screen shows the same 2000 yuan partner price that an ordinary member is
        // offered.
        assertTrue(UserSteps.texts(recharge).contains("￥2000"));
    }
}
