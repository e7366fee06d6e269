/*
 * Tests the bill list of the balance account. openBills opens UserBillStatActivity and settles for
 * 800 ms. In the first test 0001 pays 100 with id 2001 and sees three bills from that one payment:
 * the consumption, its rebate and a shop-referral reward. Filtering by 消费 keeps the consumption
 * row and hides the rebate, and the consumption row opens UserBillDetailActivity. In the second
 * test 0002 pays 50, and 0001's member-referral reward opens IncomeListActivity listing only the
 * member-referral row.
 */
package com.welvetec.sxtc.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.IncomeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 账单：余额账户的账单列表、按类别筛选、点开账单详情；推荐奖励账单打开当月的收益列表
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp")
public class UserBillStatTest extends AppTestBase {

    private static Activity openBills() throws Exception {
        Activity bills = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), UserBillStatActivity.class));
        StartApp.settle(800);
        return bills;
    }

    @Test
    public void filterConsumptionAndOpenItsDetail() throws Exception {
        // 合伙人在自己推荐的优质商家消费：消费、返利、推荐商家奖励各一笔
        UserSteps.login("13800000001");
        UserSteps.pay(2001, "100");
        Activity bills = openBills();
        List<String> texts = UserSteps.texts(bills);
        assertTrue(texts.toString(), texts.contains("消费-老码头火锅"));
        assertTrue(texts.toString(), texts.contains("消费返利-老码头火锅"));
        assertTrue(texts.toString(), texts.contains("推荐商家制单奖励"));

        // 筛选 is found by text, and the filter menu is read as the app's latest popup window.
        assertTrue(StartApp.tapText(bills.getWindow().getDecorView(), "筛选"));
        StartApp.settle(300);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The 消费 filter must hide 消费返利 rows even though their title starts with the same word.
        assertTrue(StartApp.tapText(popup, "消费"));
        StartApp.settle(800);
        texts = UserSteps.texts(bills);
        assertTrue(texts.toString(), texts.contains("消费-老码头火锅"));
        assertFalse(texts.toString(), texts.contains("消费返利-老码头火锅"));

        assertTrue(UserSteps.tapRow(bills.getWindow().getDecorView(), "消费-老码头火锅"));
        Activity detail = StartApp.awaitNext(2000);
        StartApp.settle(800);
        assertEquals(UserBillDetailActivity.class, detail.getClass());
        texts = UserSteps.texts(detail);
        // The detail shows the full 100 paid, with two decimals.
        assertTrue(texts.toString(), texts.contains("￥100.00"));
        assertTrue(texts.toString(), texts.contains("老码头火锅"));
    }

    @Test
    public void recommendRewardOpensMonthIncomeList() throws Exception {
        // 合伙人推荐的创客消费，合伙人得推荐会员奖励
        UserSteps.login("13800000002");
        UserSteps.pay(2001, "50");
        UserSteps.login("13800000001");
        Activity bills = openBills();
        // Unlike the consumption row, this reward row opens an income list instead of a bill
        // detail.
        assertTrue(UserSteps.tapRow(bills.getWindow().getDecorView(), "推荐会员消费奖励"));
        Activity income = StartApp.awaitNext(2000);
        StartApp.settle(800);
        assertEquals(IncomeListActivity.class, income.getClass());
        List<String> texts = UserSteps.texts(income);
        // 50 at 10% would be 5.00 of income, but only the description carrying 50.00 is checked.
        assertTrue(texts.toString(), texts.contains("推荐会员在老码头火锅消费50.00元，按10%计算收益"));
        // This check runs on the joined string, so a shop-referral text anywhere in any row fails
        // it.
        assertFalse(texts.toString(), texts.toString().contains("推荐商家老码头火锅"));
    }
}
