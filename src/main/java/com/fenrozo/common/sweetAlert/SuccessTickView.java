/*
 * Draws a success tick as two rounded bars on a canvas rotated 45 degrees about the view centre.
 * initValues converts the sizes from dp to pixels once, at construction. initPaint sets the colour
 * and copies the line sizes into the bar lengths. draw then places the short bar so that it ends
 * where the long bar starts, and the two bars form the check shape.
 */
package com.fenrozo.common.sweetAlert;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenrozo.common.R;

public class SuccessTickView extends View {
    private float cornerRadius;
    private float strokeWidth;
    private float shortLineDp;
    private float longLineDp;
    private boolean mirrored;
    private Paint paint;
    private float density = -1f;
    private float tipInset;
    private float tipOffset;
    private float tipX;
    private float longLength;
    private float shortLength;

    public SuccessTickView(Context context) {
        super(context);

        initValues();

        initPaint();
    }

    public SuccessTickView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initValues();

        initPaint();
    }

    //初始化默认值
    private void initValues() {
        cornerRadius = dpToPx(1.2f);
        strokeWidth = dpToPx(3);
        shortLineDp = dpToPx(15);
        longLineDp = dpToPx(25);
        tipInset = dpToPx(3.3f);
        tipOffset = longLineDp + dpToPx(6.7f);
    }

    //初始化画笔
    private void initPaint() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.success_stroke_color));
        shortLength = shortLineDp;
        longLength = longLineDp;

        mirrored = false;
    }

    @Override
    public void draw(Canvas canvas) {
        // The background is drawn before the rotation, so only the tick is turned.
        super.draw(canvas);

        int centerX = getWidth();
        int centerY = getHeight();

        //旋转45度
        canvas.rotate(45, centerX / 2, centerY / 2);
        // Compound division keeps these as ints, e.g. a 120 by 140 view gives centerX 100 and
        // centerY 100. At density 2, shortLineDp is 30.5 and strokeWidth is 6.5. The short bar
        // then spans x 40.25 to 70.75, and the long bar spans x 65.25 to 71.75, so the two bars
        // overlap at the corner.
        centerX /= 1.2;
        centerY /= 1.4;

        tipX = (centerX + shortLineDp) / 2f + strokeWidth - 1;

        //drawing the short line
        RectF shortR = new RectF();
        if (mirrored) {
            shortR.left = 0;
            shortR.right = shortLength;
            shortR.top = (centerY + longLineDp) / 2f;
            shortR.bottom = shortR.top + strokeWidth;
        } else {
            shortR.right = (centerX + shortLineDp) / 2f + strokeWidth - 1;
            shortR.left = shortR.right - shortLength;
            shortR.top = (centerY + longLineDp) / 2f;
            shortR.bottom = shortR.top + strokeWidth;
        }
        canvas.drawRoundRect(shortR, cornerRadius, cornerRadius, paint);

        //drawing the long line
        RectF longR = new RectF();
        longR.bottom = (centerY + longLineDp) / 2f + strokeWidth - 1;
        longR.left = (centerX + shortLineDp) / 2f;
        longR.right = longR.left + strokeWidth;
        longR.top = longR.bottom - longLength;
        canvas.drawRoundRect(longR, cornerRadius, cornerRadius, paint);
    }

    /**
     * @param valueInDp - value in dp, which will be converted in px
     * @return value in pixels
     */
    public float dpToPx(float valueInDp) {
        // Density is read once, on the first call, using -1 as the not-yet-read marker. Half a
        // pixel is added to the result, e.g. 3dp at density 2 gives 6.5.
        if (density == -1) {
            density = getResources().getDisplayMetrics().density;
        }
        return (valueInDp * density + 0.5f);
    }
}
