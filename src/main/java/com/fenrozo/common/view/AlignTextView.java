/*
 * setAlingText stores the text and also hands it to setText so TextView still measures the view.
 * onDraw then skips the normal drawing and places each character itself, spacing them by the
 * leftover width and centering the line vertically.
 */
package com.fenrozo.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * TextView whose aligned text (setAlingText) is spread over the whole width, first character at
 * the left edge and last at the right (两端对齐), so labels of different lengths line up.
 */
public class AlignTextView extends AppCompatTextView {
    /**
     * Null or empty makes onDraw fall back to normal TextView drawing.
     */
    private String alignText;

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAlingText(String text) {
        this.alignText = text;
        // 文字照常设置以便测量宽度，绘制由onDraw完成
        setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (alignText == null || alignText.length() == 0) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float textWidth = paint.measureText(alignText);
        int count = alignText.length();
        // Leftover width is shared among the gaps: width 300, text width 120 and 4 characters give
        // a gap of 60. Text wider than the view gets no gap, and a single character sits at the
        // left.
        float gap = count > 1 ? Math.max(0, width - textWidth) / (count - 1) : 0;
        // Ascent is negative, so subtracting it puts the baseline one ascent below the top
        // padding, and half the spare height then centers the line.
        float baseline = getPaddingTop() - paint.getFontMetrics().ascent
                + Math.max(0, (getHeight() - getPaddingTop() - getPaddingBottom() - paint.getFontSpacing()) / 2);
        float x = getPaddingLeft();
        for (int i = 0; i < count; i++) {
            String ch = String.valueOf(alignText.charAt(i));
            canvas.drawText(ch, x, baseline, paint);
            x += paint.measureText(ch) + gap;
        }
    }
}
