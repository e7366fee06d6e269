/*
 * Checks two feedback rules against the test server. Submitting an empty form shows the
 * feedback_empty toast and starts nothing. A conversation of twelve messages first shows the
 * newest ten, then loads the two older ones when the list is pulled.
 */
package com.welvetec.sxtc.activity.mine.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.FeedBackDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * 反馈的规则：没写内容不提交；对话一页 10 条，往下拉加载更早的
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackRulesTest extends AppTestBase {

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        UserSteps.login("13800000003");
        Activity form = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        form.findViewById(R.id.feedback_submit).performClick();
        StartApp.settle(500);
        assertEquals(form.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        // A null next started activity means no conversation page was opened for the empty submit.
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void olderRepliesLoadOnPull() throws Exception {
        UserSteps.login("13800000003");
        // The root is created first and eleven follow-ups are attached to its id, giving twelve
        // messages in order: 问题, 补充1 … 补充11.
        int root = UserSteps.feedback("问题", null);
        for (int i = 1; i <= 11; i++) {
            UserSteps.feedback("补充" + i, root);
        }
        Activity thread = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), FeedBackDetailActivity.class)
                .putExtra("feedbackInfoId", root));
        StartApp.settle(1000);
        List<String> rows = UserSteps.feedbackRows(thread);
        // At ten per page the first load holds the latest ten, 补充2 through 补充11, listed oldest
        // first.
        assertEquals(10, rows.size());
        assertEquals("补充2", rows.get(0));
        assertEquals("补充11", rows.get(9));

        // Pulling loads the earlier page with the remaining two, so the rows grow from 10 to 12
        // with 问题 and 补充1 at the top.
        UserSteps.pull((ListView) thread.findViewById(R.id.lv_feedback));
        rows = UserSteps.feedbackRows(thread);
        assertEquals(12, rows.size());
        assertEquals("问题", rows.get(0));
        assertEquals("补充1", rows.get(1));
    }
}
