/*
 * Throttles repeated actions by remembering, per integer key, when one was last let through, and
 * rejects calls that come too soon with a toast. It also holds unrelated static helpers for
 * capturing, styling, focusing and hiding views. The click state sits in one static map, so all
 * callers that use the same key share its timestamp.
 */
package com.welvetec.sxtc.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;

import java.util.HashMap;
import java.util.Map;

public class RepeatClickFilter {
    /**
     * Maps an action key to the time in milliseconds when it was last recorded; a missing key or a
     * stored zero lets the next call through.
     */
    private static Map<Integer, Long> lastClickTimes = new HashMap<>();
    public static final Integer keyFirst = 1001;
    public static final Integer keySecond = 1002;
    private static RepeatClickFilter instance = new RepeatClickFilter();
    public static long intervalMillis = 1000;//毫秒

    private RepeatClickFilter() {
    }

    public static RepeatClickFilter getInstance() {
        return instance;
    }

    //是否允许点击
    public boolean isAllowed(Integer key, long intervalMillis) {
        // Trace with intervalMillis 1000: a first call at t=0 records 0 and returns true. Calls at
        // 600 or 1000 return false, because the gap must be strictly greater. A call at 1001
        // returns true and clears the entry instead of restamping it, so the call after that is
        // treated as a first call and allowed. Rejected calls never update the stored time.
        boolean b;
        if (!lastClickTimes.containsKey(key)) {
            b = true;
            recordClick(key);
        } else {
            Long time = lastClickTimes.get(key);
            if (time == null || time.equals(0L)) {
                b = true;
                recordClick(key);
            } else {
                long interval = System.currentTimeMillis() - time;
                LogUtil.e("-----------------间隔时长：" + interval + "毫秒");
                if (interval > intervalMillis) {
                    b = true;
                    remove(key);
                } else {
                    b = false;
                    ToastUtils2.showWithDuration("操作过于频繁", 1000);
                    LogUtil.e("--------------操作频繁");
                }
            }
        }
        return b;
    }

    //移除该code
    public void remove(Integer key) {
        if (lastClickTimes.containsKey(key)) {
            lastClickTimes.remove(key);
        }
    }

    //重新记录时间
    public void recordClick(Integer key) {
        lastClickTimes.put(key, System.currentTimeMillis());
    }


    public static Bitmap captureView(View view, int width, int height) {
        Log.e("h w", view.getWidth() + ":" + view.getHeight());
        Bitmap screenshot;
        // The bitmap has the requested width and height, not the view's own size, which is only
        // logged; any part of the view beyond that area is cut off.
        screenshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        view.draw(c);
        return screenshot;
    }

    //设置选中与未选中状态
    public static void setTextState(TextView view, boolean isSelect) {
        if (isSelect) {
            view.setTextColor(UIUtils.getColor(R.color.colorPrimary));
            view.setBackgroundResource(R.drawable.bg_blue_bor_white_bg_fillet_8);
        } else {
            view.setTextColor(UIUtils.getColor(R.color.color_bcbcbc));
            view.setBackgroundResource(R.drawable.bg_gray_stroke_fillet_8);
        }
    }

    //设置输入框可以编辑
    public static void requestEditFocus(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    public static void setViewVisible(View view, boolean isVisible) {
        if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
