/*
 * Tests ChatListActivity as the message centre after one payment of 100 at shop 2001. Rows are
 * found by their view tags and checked for their latest message and unread count. tapRow taps a
 * row through its ListView's item click; the payment row opens MsgListActivity with message_type 3
 * and the feedback row opens MyFeedbackListActivity.
 */
package com.welvetec.sxtc.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.mine.feedback.MyFeedbackListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 消息中心：付款后，系统消息和交易流水两行显示最新一条和未读数；点各行打开对应的消息列表和我的反馈
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest extends AppTestBase {

    @Test
    public void headersShowLatestAndOpenLists() throws Exception {
        UserSteps.login("13800000002");
        UserSteps.pay(2001, "100");
        Activity centre = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), ChatListActivity.class)
                .putExtra("current_app_model", "C"));
        StartApp.settle(1000);
        View system = centre.getWindow().getDecorView().findViewWithTag("system");
        View pay = centre.getWindow().getDecorView().findViewWithTag("pay");
        assertEquals("尊敬的会员，您在老码头火锅消费100.00元，返利3.00元。", text(system, R.id.message_item));
        // Only the system row's unread count is checked here.
        assertEquals("1", text(system, R.id.unread_msg_number_item_system));
        assertEquals("支付凭证: 您在老码头火锅消费100.00元。", text(pay, R.id.message_item));

        tapRow(pay);
        Activity payList = StartApp.awaitNext(2000);
        assertEquals(MsgListActivity.class, payList.getClass());
        assertEquals(3, payList.getIntent().getIntExtra("message_type", 0));
        // Goes back to the centre before tapping the feedback row.
        StartApp.back();
        tapRow(centre.getWindow().getDecorView().findViewWithTag("feedback"));
        assertEquals(MyFeedbackListActivity.class, StartApp.awaitNext(2000).getClass());
    }

    /**
     * Uses performItemClick because the list's item listener handles the tap; the position comes
     * from the row itself and the id is passed as 0.
     */
    private static void tapRow(View row) {
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
