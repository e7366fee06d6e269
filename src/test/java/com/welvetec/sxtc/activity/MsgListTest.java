/*
 * Tests the payment message list after one payment of 100. It checks the title, the shop name and
 * amount in the row, and that a tap on the row starts an intent that resolves to
 * UserBillDetailActivity. After leaving the list, the message centre shows no unread count on the
 * payment row, while the system row keeps its count.
 */
package com.welvetec.sxtc.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.mine.UserBillDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 支付消息列表：列出付款的支付凭证，点开账单详情；离开时发已读回执，消息中心的未读数随之消失
 */
@RunWith(RobolectricTestRunner.class)
public class MsgListTest extends AppTestBase {

    @Test
    public void listsPayMessagesAndSendsReceipt() throws Exception {
        UserSteps.login("13800000002");
        UserSteps.pay(2001, "100");
        Activity list = StartApp.open(new Intent("com.caltefen.app.message.MsgListActivity")
                .putExtra("message_type", 3).putExtra("current_app_model", "C"));
        StartApp.settle(1000);
        assertEquals("支付消息", ((TextView) list.findViewById(R.id.titleView)).getText().toString());
        // The whole decor view is searched; with one message, the first tv_shopname and
        // tv_pay_money matches belong to it.
        View row = list.getWindow().getDecorView();
        TextView shop = UserSteps.<TextView>views(row, R.id.tv_shopname).get(0);
        assertEquals("老码头火锅", shop.getText().toString());
        assertEquals("￥100.00", UserSteps.<TextView>views(row, R.id.tv_pay_money).get(0).getText().toString());
        ((View) shop.getParent()).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        // The started intent is resolved through the package manager to get the activity class it
        // reaches.
        assertEquals(UserBillDetailActivity.class.getName(),
                list.getPackageManager().resolveActivity(detail, 0).activityInfo.name);

        // onBackPressed runs the list's leaving step, which sends the read receipt; the wait lets
        // it reach the backend before the centre is opened.
        list.onBackPressed();
        StartApp.settle(1000);
        StartApp.back();
        Activity centre = StartApp.open(new Intent(list, ChatListActivity.class).putExtra("current_app_model", "C"));
        StartApp.settle(1000);
        View pay = centre.getWindow().getDecorView().findViewWithTag("pay");
        View system = centre.getWindow().getDecorView().findViewWithTag("system");
        assertEquals(View.GONE, pay.findViewById(R.id.unread_msg_number_item_system).getVisibility());
        assertEquals(View.VISIBLE, system.findViewById(R.id.unread_msg_number_item_system).getVisibility());
    }
}
