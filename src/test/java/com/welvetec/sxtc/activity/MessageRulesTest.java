/*
 * Tests paging of the payment message list. Seven payments of 1 to 7 yuan at shop 2002 give seven
 * messages; the first page shows six, and a pull down loads the remaining older one above them.
 * rows() reads the adapter and keeps only MessageRes entries, so other items in the list are not
 * counted.
 */
package com.welvetec.sxtc.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.fenrozo.common.cloudserver.response.MessageRes;
import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表的规则：一页 6 条，往下拉把更早的一页放在上面
 */
@RunWith(RobolectricTestRunner.class)
public class MessageRulesTest extends AppTestBase {

    @Test
    public void olderPageLoadsOnPull() throws Exception {
        UserSteps.login("13800000002");
        // Amounts 1 to 7 make each message tell which payment it came from.
        for (int i = 1; i <= 7; i++) {
            UserSteps.pay(2002, String.valueOf(i));
        }
        // Opened by an action string rather than by class.
        Activity list = StartApp.open(new Intent("com.caltefen.app.message.MsgListActivity")
                .putExtra("message_type", 3).putExtra("current_app_model", "C"));
        StartApp.settle(1000);
        List<String> rows = rows(list);
        assertEquals(6, rows.size());
        // Rows run from older to newer: the first page holds payments 2 to 7, and payment 1 is not
        // shown until the pull.
        assertEquals(true, rows.get(0).contains("消费2.00元") && rows.get(5).contains("消费7.00元"));
        UserSteps.pull((ListView) list.findViewById(R.id.listview));
        rows = rows(list);
        assertEquals(7, rows.size());
        // The older page goes on top, so payment 1 becomes row 0.
        assertEquals(true, rows.get(0).contains("消费1.00元"));
    }

    /** 列表各行的消息内容，从上到下 */
    private static List<String> rows(Activity list) {
        ListView view = (ListView) list.findViewById(R.id.listview);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            if (view.getAdapter().getItem(i) instanceof MessageRes) {
                shown.add(((MessageRes) view.getAdapter().getItem(i)).getContent());
            }
        }
        return shown;
    }
}
