/*
 * Tests the order list. openOrders opens OrderListActivity for whoever is logged in and settles
 * for 800 ms. In the first test 0002 pays 100 and 20.50 and places an unpaid 80 order. It then
 * expects a month total of 120.50, rows for the paid amounts only, and a detail page for the 20.50
 * order. In the second test 0003, who has no orders, taps the empty-state view and lands on
 * BaseCategoryActivity.
 */
package com.welvetec.sxtc.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.BaseCategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 我的订单：已付订单按月列出并显示当月消费合计，点一笔打开它的消费详情；没有订单时去全部分类
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp")
public class OrderListTest extends AppTestBase {

    private static Activity openOrders() throws Exception {
        Activity orders = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class));
        StartApp.settle(800);
        return orders;
    }

    @Test
    public void paidOrdersWithMonthTotalOpenDetail() throws Exception {
        UserSteps.login("13800000002");
        UserSteps.pay(2001, "100");
        UserSteps.pay(2002, "20.50");
        // 未付的订单不列出
        UserSteps.order(2003, "80");
        Activity orders = openOrders();
        List<String> texts = UserSteps.texts(orders);
        // 120.50 = 100 + 20.50; the unpaid 80 is left out of the total.
        assertTrue(texts.toString(), texts.contains("消费：¥120.50"));
        assertTrue(texts.toString(), texts.contains("¥100.00") && texts.contains("¥20.50"));
        assertTrue(texts.toString(), !texts.contains("¥80.00"));

        // List rows use ¥ while the detail page uses ￥, so each is matched with its own sign.
        assertTrue(UserSteps.tapRow(orders.getWindow().getDecorView(), "¥20.50"));
        Activity detail = StartApp.awaitNext(2000);
        StartApp.settle(800);
        assertEquals(UserBillDetailActivity.class, detail.getClass());
        texts = UserSteps.texts(detail);
        assertTrue(texts.toString(), texts.contains("味千快餐") && texts.contains("￥20.50"));
    }

    @Test
    public void noOrdersLeadsToAllCategories() throws Exception {
        UserSteps.login("13800000003");
        Activity orders = openOrders();
        // tapVisible is aimed at the whole multistate_view, so whatever it shows in the empty case
        // is what gets tapped.
        StartApp.tapVisible(orders.findViewById(R.id.multistate_view));
        assertEquals(BaseCategoryActivity.class, StartApp.awaitNext(2000).getClass());
    }
}
