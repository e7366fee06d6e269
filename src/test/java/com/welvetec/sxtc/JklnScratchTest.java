package com.welvetec.sxtc;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.welvetec.sxtc.activity.FeedBackDetailActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JklnScratchTest {
    @ClassRule
    public static ExternalResource server = JklnSupport.server();

    @Test
    public void look() throws Exception {
        JklnSupport.login("13800000003");
        int root = JklnSupport.feedback("问题", null);
        for (int i = 1; i <= 11; i++) {
            JklnSupport.feedback("补充" + i, root);
        }
        Activity thread = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), FeedBackDetailActivity.class)
                .putExtra("feedbackInfoId", root));
        StartApp.settle(1000);
        ListView list = (ListView) thread.findViewById(R.id.lv_feedback);
        list.setSelection(0);
        StartApp.settle(100);
        System.out.println("first " + list.getFirstVisiblePosition() + " h=" + list.getHeight() + " children " + list.getChildCount());
        long t = SystemClock.uptimeMillis();
        System.out.println(list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        System.out.println(list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 900, 0)));
        System.out.println("header: " + ((TextView) list.getChildAt(0)).getText());
        System.out.println(list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 900, 0)));
        System.out.println("header: " + ((TextView) list.getChildAt(0)).getText());
        StartApp.settle(1000);
        System.out.println(JklnSupport.feedbackRows(thread));
    }
}
