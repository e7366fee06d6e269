/*
 * Tests a feedback conversation end to end. A feedback is created through the app and
 * FeedBackDetailActivity opens on its id. A text reply is sent, and an image reply is added by
 * feeding a cached image back as the chooser's result. The test then checks the row count, that
 * the input box was cleared, that tapping a shown image opens GalleryActivity with a download URL,
 * and that reopening the screen loads all three rows from the backend.
 */
package com.welvetec.sxtc.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fenrozo.common.img.gallery.GalleryActivity;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.LegendApplication;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * 反馈对话：显示这条反馈，回复文字和图片（点图片打开图库），后台的对话里有了这两条回复
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackThreadTest extends AppTestBase {

    @Test
    public void repliesWithTextAndImage() throws Exception {
        UserSteps.login("13800000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBackDetailActivity.class)
                .putExtra("feedbackInfoId", UserSteps.feedback("提现多久到账", null));
        Activity thread = StartApp.open(intent);
        StartApp.settle(1000);
        assertEquals("[提现多久到账]", UserSteps.feedbackRows(thread).toString());

        ((EditText) thread.findViewById(R.id.et_send_content)).setText("还没到账");
        thread.findViewById(R.id.btn_send).performClick();
        StartApp.settle(1000);
        thread.findViewById(R.id.iv_photo).performClick();
        // The photo button starts a chooser for a result; its intent is reused as the request when
        // the image path is fed back under the extra img.
        Intent chooser = shadowOf(thread).getNextStartedActivityForResult().intent;
        shadowOf(thread).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra("img", UserSteps.image("reply.jpg")));
        StartApp.settle(2000);
        // Three rows: the original feedback, the text reply and the image reply.
        assertEquals(3, UserSteps.feedbackRows(thread).size());
        assertEquals("", ((EditText) thread.findViewById(R.id.et_send_content)).getText().toString());
        // 点图片打开图库
        for (View image : UserSteps.views(thread.getWindow().getDecorView(), R.id.iv_content)) {
            if (image.getVisibility() == View.VISIBLE) {
                image.performClick();
            }
        }
        Intent gallery = shadowOf(thread).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(true, gallery.getStringArrayListExtra("datas").get(0).startsWith(
                LegendApplication.a.getAddress() + "public/common/downloadFile?attachementId="));

        // 重新打开：对话从后台读出
        StartApp.back();
        // Reuses the first intent, so the new screen opens the same feedback and reads it again
        // from the backend.
        Activity again = StartApp.open(intent);
        StartApp.settle(1000);
        List<String> rows = UserSteps.feedbackRows(again);
        assertEquals("提现多久到账", rows.get(0));
        assertEquals("还没到账", rows.get(1));
        assertEquals(true, rows.get(2).startsWith("img:"));
    }
}
