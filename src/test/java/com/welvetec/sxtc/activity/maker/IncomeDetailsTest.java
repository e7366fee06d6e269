/*
 * Tests the expected-income screen, which lists the month's referral income. openIncome has 0002
 * pay 100 with id 2001 and then logs in as 0001, so both a member-referral row and a shop-referral
 * row appear, each at 10%. The first test checks those rows, the not-met tip and its dialog, and
 * opens a row's detail. After a further 200 payment it reopens the screen and checks the
 * met-condition wording. The second test filters to shop income.
 */
package com.welvetec.sxtc.activity.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.mine.UserBillDetailActivity;
import org.robolectric.shadows.ShadowDialog;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.List;

/**
 * 预期收益：本月推荐收益合计和明细，消费未达标或已满足的提示和说明，点一笔看收益详情；按类型筛选
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp")
public class IncomeDetailsTest extends AppTestBase {

    /**
     * Both rows come from the same 100 payment: one for referring the paying member, one for
     * referring the shop that received it.
     */
    private static final String MEMBER_ROW = "推荐会员在老码头火锅消费100.00元，按10%计算收益";
    private static final String SHOP_ROW = "推荐商家老码头火锅收款100.00元，按10%计算收益";

    /**
     * The viewer, 0001, is logged in last so the screen opens for that account.
     */
    private static Activity openIncome() throws Exception {
        UserSteps.login("13800000002");
        UserSteps.pay(2001, "100");
        UserSteps.login("13800000001");
        Activity income = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), IncomeDetailsActivity.class));
        StartApp.settle(800);
        return income;
    }

    @Test
    public void monthIncomeWithTipAndDetail() throws Exception {
        Activity income = openIncome();
        List<String> texts = UserSteps.texts(income);
        assertTrue(texts.toString(), texts.contains(MEMBER_ROW) && texts.contains(SHOP_ROW));
        // The viewer has spent nothing this month at this point, so the not-met tip is shown.
        assertTrue(texts.toString(), texts.contains("本月消费未达标"));

        income.findViewById(R.id.income_info_tv).performClick();
        StartApp.settle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(UserSteps.texts(dialog.getWindow().getDecorView()).toString().contains("200"));
        dialog.dismiss();

        assertTrue(UserSteps.tapRow(income.getWindow().getDecorView(), MEMBER_ROW));
        Activity detail = StartApp.awaitNext(2000);
        StartApp.settle(800);
        assertEquals(UserBillDetailActivity.class, detail.getClass());
        texts = UserSteps.texts(detail);
        assertTrue(texts.toString(), texts.contains("老码头火锅") && texts.contains("138****0002"));

        // 本月在优质店再消费 200 元后重开：提示"推荐收益"，说明写着哪个月已满足条件、下月发放
        StartApp.back();
        StartApp.back();
        // Paid while 0001 is still logged in, so it counts as the viewer's own spending.
        UserSteps.pay(2006, "200");
        income = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), IncomeDetailsActivity.class));
        StartApp.settle(800);
        // The row is found by its new wording, which only appears once the condition is met.
        assertTrue(UserSteps.tapRow(income.getWindow().getDecorView(), "推荐收益"));
        StartApp.settle(300);
        dialog = ShadowDialog.getLatestDialog();
        String month = ((TextView) income.findViewById(R.id.tv_month)).getText().toString();
        // The expected text is the month label from tv_month, then today's month number plus one.
        // plusMonths(1) wraps December to January, so in December the text ends with 1月发放.
        assertEquals(month + "已满足推荐收益条件，收益将于" + LocalDate.now().plusMonths(1).getMonthValue() + "月发放",
                ((TextView) dialog.findViewById(R.id.top_text_tv)).getText().toString());
    }

    @Test
    public void filterShopIncome() throws Exception {
        Activity income = openIncome();
        // order_root opens the type filter popup read just below.
        income.findViewById(R.id.order_root).performClick();
        StartApp.settle(300);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(UserSteps.tapRow(menu, "推荐商家收益"));
        StartApp.settle(800);
        List<String> texts = UserSteps.texts(income);
        assertTrue(texts.toString(), texts.contains(SHOP_ROW));
        // Filtering keeps the shop-referral row and drops the member-referral row even though both
        // come from one payment.
        assertFalse(texts.toString(), texts.contains(MEMBER_ROW));
    }
}
