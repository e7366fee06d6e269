/*
 * Draws a vertical strip of index letters and reports which one the finger is over. The view's
 * height is split into 27 equal slots. onDraw places letters[i] in slot i, and dispatchTouchEvent
 * maps the touch y to the same slot, notifying the listener and highlighting that letter whenever
 * the slot changes; release clears the highlight. setData swaps the letters and redraws.
 */
package com.welvetec.sxtc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welvetec.sxtc.R;

/** 自定义右侧索引控件*/
public class SideLetterBar extends View {

    /**
     * Starts as a single empty entry, so drawing works before setData is called.
     */
    private String[] letters = {""};
    /**
     * -1 means no letter is highlighted; it is reset to -1 on release or cancel.
     */
    private int currentIndex = -1;
    private Paint paint = new Paint();
    private boolean touching = false;
    private LetterChangedListener listener;
    private TextView overlay;

    public SideLetterBar(Context context) {
        super(context);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideLetterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touching) {
            canvas.drawColor(Color.TRANSPARENT);
        }
        int height = getHeight();
        int width = getWidth();
        // Integer division: a view 550 px tall gives slots of 20 px, with the baseline of letter 0
        // at y 20 and of letter 3 at 80, and the 10 leftover pixels stay at the bottom.
        int singleHeight = height / 27;
        for (int i = 0; i < letters.length; i++) {
            // All paint settings are reapplied for each letter because paint.reset at the end of
            // each pass clears them.
            paint.setTextSize(getResources().getDimension(R.dimen.sp28));
            paint.setColor(getResources().getColor(R.color.color_6));
            paint.setFakeBoldText(true); // 设置是否使用粗体字
            paint.setAntiAlias(true); // 抗锯齿
            if (i == currentIndex) {
                paint.setColor(getResources().getColor(R.color.colorPrimary));
                paint.setTextSize(getResources().getDimension(R.dimen.sp40));
            }
            // Centers each letter by taking half its measured width off the middle; width / 2 is
            // integer division.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            float yPos = singleHeight * i + singleHeight;

            canvas.drawText(letters[i], xPos, yPos, paint);
            paint.reset();// 重置画笔
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = currentIndex;
        final LetterChangedListener listener = this.listener;
        // Uses the same 27-slot mapping as onDraw: on a view 540 px tall a touch at y 95 gives 95
        // / 540 * 27 = 4.75, truncated to slot 4. Slots outside 0 to letters.length - 1 are
        // ignored below.
        final int c = (int) (y / getHeight() * 27);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // The listener is told only when the slot differs from the current one; with no
                // listener set, the highlight does not move either.
                if (oldChoose != c && listener != null) {
                    if (c >= 0 && c < letters.length) {
                        listener.onLetterChanged(letters[c]);
                        currentIndex = c;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldChoose != c && listener != null) {
                    if (c >= 0 && c < letters.length) {
                        listener.onLetterChanged(letters[c]);
                        currentIndex = c;
                        invalidate();
                    }
                }
                break;
            // Release or cancel drops the highlight without notifying the listener.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                currentIndex = -1;
                invalidate();
                break;
        }
        // Every event is consumed, so the parent routes the rest of the gesture here after the
        // down event.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnLetterChangedListener(LetterChangedListener listener) {
        this.listener = listener;
    }

    public interface LetterChangedListener {
        public void onLetterChanged(String letter);
    }
}
