/*
 * Submits feedback through the form. It checks the 300-character cap and its counter, then adds
 * one image by answering the image picker's result. After submitting, it expects the conversation
 * page for the new feedback to list the text and an image row. The image counter and the final
 * rows show that the attachment went through along with the text.
 */
package com.welvetec.sxtc.activity.mine.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrozo.common.img.ImageChangeActivity;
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
 * 提交反馈：文字最多 300 字，加一张图，图先上传，再带附件 id 提交文字，然后打开这条反馈的对话页
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends AppTestBase {

    @Test
    public void submitsTextWithImage() throws Exception {
        UserSteps.login("13800000003");
        Activity form = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)
                .putExtra("feedback_category_id", 3));
        // 最多 300 字：多打的字进不去
        EditText content = (EditText) form.findViewById(R.id.feedback_content_et);
        assertTrue(content.getHint().toString().contains("最多300字"));
        // new String(new char[320]) is 320 NUL characters, each replaced by 字, so 20 more than
        // allowed are set. The field keeps 300 and the counter reads 300/300.
        content.setText(new String(new char[320]).replace('\0', '字'));
        assertEquals(300, content.length());
        assertEquals("300/300", ((TextView) form.findViewById(R.id.feedback_number_tv)).getText().toString());
        // Seven characters give 7/300, so the counter follows replaced text as well as typed text.
        content.setText("扫码后余额没变");
        assertEquals("7/300", ((TextView) form.findViewById(R.id.feedback_number_tv)).getText().toString());

        RecyclerView grid = (RecyclerView) form.findViewById(R.id.feedback_recyclerView);
        // The first grid cell's image is the add slot. Tapping it starts ImageChangeActivity for a
        // result.
        grid.getChildAt(0).findViewById(R.id.feedback_recyclerView_im).performClick();
        Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(ImageChangeActivity.class.getName(), chooser.getComponent().getClassName());
        // receiveResult hands back an image under the "img" extra, as the picker would, and the
        // image counter moves to 1/3.
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra("img", UserSteps.image("feedback.jpg")));
        assertEquals("1/3", ((TextView) form.findViewById(R.id.feedback_img_number_tv)).getText().toString());

        form.findViewById(R.id.feedback_submit).performClick();
        // Five seconds allows for the upload and the text submit to finish before the conversation
        // page starts.
        Activity thread = StartApp.awaitNext(5000);
        assertEquals(FeedBackDetailActivity.class, thread.getClass());
        StartApp.settle(1000);
        List<String> rows = UserSteps.feedbackRows(thread);
        assertEquals(2, rows.size());
        assertEquals("扫码后余额没变", rows.get(0));
        // The second row is the attachment, shown as text starting with "img:".
        assertEquals(true, rows.get(1).startsWith("img:"));
    }
}
