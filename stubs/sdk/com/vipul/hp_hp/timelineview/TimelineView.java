package com.vipul.hp_hp.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Timeline-View's TimelineView (not served): a round marker on a vertical line.
 * initLine(viewType) says where the row sits in its list: the first row has no line above the
 * marker, the last none below, a lone row neither; any other type draws both.
 */
public class TimelineView extends View {
    private static final int BEGIN = 1;
    private static final int END = 2;
    private static final int ONLY_ONE = 3;
    private static final int LINE_COLOR = Color.parseColor("#CCCCCC");
    private static final int MARKER_COLOR = Color.parseColor("#FF6D3F");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean lineAbove = true;
    private boolean lineBelow = true;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void initLine(int viewType) {
        lineAbove = viewType != BEGIN && viewType != ONLY_ONE;
        lineBelow = viewType != END && viewType != ONLY_ONE;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 3f;
        paint.setColor(LINE_COLOR);
        if (lineAbove) {
            canvas.drawLine(centerX, 0, centerX, centerY - radius, paint);
        }
        if (lineBelow) {
            canvas.drawLine(centerX, centerY + radius, centerX, getHeight(), paint);
        }
        paint.setColor(MARKER_COLOR);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
