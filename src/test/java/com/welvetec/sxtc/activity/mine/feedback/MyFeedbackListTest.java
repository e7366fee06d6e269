/*
 * Creates two feedback entries for one account and opens the list. It checks that both are listed
 * newest first, then taps the older one and expects its conversation page to hold only that
 * entry's text.
 */
package com.welvetec.sxtc.activity.mine.feedback;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.FeedBackDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * 我的反馈：列出自己提交过的反馈（新的在前），点一条打开它的对话
 */
@RunWith(RobolectricTestRunner.class)
public class MyFeedbackListTest extends AppTestBase {

    @Test
    public void listsOwnFeedbackAndOpensThread() throws Exception {
        UserSteps.login("13800000003");
        UserSteps.feedback("第一条", null);
        UserSteps.feedback("第二条", null);
        Activity list = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), MyFeedbackListActivity.class));
        StartApp.settle(1500);
        // views collects every TextView with the content id under the decor view, one per listed
        // feedback.
        List<TextView> rows = UserSteps.views(list.getWindow().getDecorView(), R.id.my_feedback_recyclerView_content);
        assertEquals(2, rows.size());
        assertEquals("第二条", rows.get(0).getText().toString());

        ((View) rows.get(1).getParent()).performClick();
        Activity thread = StartApp.awaitNext(2000);
        assertEquals(FeedBackDetailActivity.class, thread.getClass());
        StartApp.settle(1000);
        // The row list printing as [第一条] means the conversation holds just that one message.
        assertEquals("[第一条]", UserSteps.feedbackRows(thread).toString());
    }
}
