/*
 * A partner account opens main, switches to the middle tab and taps the gift; the intent that tap
 * records is turned into a controller so the recommend URL can be checked before the page starts.
 * The URL holds the token, user id, type=1, tab=user and a phone parameter. Two web actions
 * follow: upgrade with a mobile opens the upgrade-amount page with that mobile as mobile_key, and
 * shoplist opens the category page. Both are checked as recorded intents, so neither target is
 * launched.
 */
package com.welvetec.sxtc.activity.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenrozo.bll.component.UserMsgManager;
import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.LegendApplication;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.BaseCategoryActivity;
import com.welvetec.sxtc.activity.MainActivity;
import com.welvetec.sxtc.activity.mine.balance.UpgradeChoiseAmountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * 推荐好友网页：主界面中间菜单的礼物打开推荐网页；网页的 upgrade、shoplist 动作分别打开帮人升级、打开全部商家
 * （share 动作弹出分享见 RecommendUserTest）
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendWebTest extends AppTestBase {

    @Test
    public void giftOpensRecommendPageAndActionsWork() throws Exception {
        UserSteps.login("13800000001");
        Activity main = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        StartApp.settle(1500);
        // The gift button belongs to the middle tab, so that tab is selected and allowed to settle
        // first.
        main.findViewById(R.id.rdo_btn_main_three_circles).performClick();
        StartApp.settle(1000);
        main.findViewById(R.id.gift_imb).performClick();
        ActivityController<BusinessWebViewActivity> c = Robolectric.buildActivity(BusinessWebViewActivity.class,
                shadowOf(main).getNextStartedActivity()).create();
        WebView web = (WebView) c.get().findViewById(R.id.common_web_view);
        assertEquals(LegendApplication.a.getPhpaddress() + "Recommend/index.html?token="
                + UserMsgManager.getSingleton().getToken() + "&uid=1001&type=1&tab=user&phone=null",
                shadowOf(web).getLastLoadedUrl());
        Activity page = c.start().postCreate(null).resume().visible().get();
        WebViewClient client = shadowOf(web).getWebViewClient();

        // The mobile in the action JSON must be forwarded unchanged in the upgrade intent.
        client.shouldOverrideUrlLoading(web, "app:webaction==={\"action\":\"upgrade\",\"mobile\":\"13800000003\"}");
        Intent upgrade = shadowOf(page).getNextStartedActivity();
        assertEquals(UpgradeChoiseAmountActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals("13800000003", upgrade.getStringExtra("mobile_key"));
        client.shouldOverrideUrlLoading(web, "app:webaction==={\"action\":\"shoplist\"}");
        assertEquals(BaseCategoryActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
