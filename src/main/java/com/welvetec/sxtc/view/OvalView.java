/*
 * Fills the full height of the view with a white anti-aliased ellipse whose left and right ends
 * reach 20 px past the view's edges, so the curve meets the sides less steeply than an oval fitted
 * to the view.
 */
package com.welvetec.sxtc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class OvalView extends View {

    private Paint paint;
    private RectF rect;

    public OvalView(Context context) {
        super(context);
        initPaint();
    }

    public OvalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public OvalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint(){
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xFFFFFFFF);
        rect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rect is reused across draws; a view 100 wide and 50 tall gives an oval from x -20 to
        // 120 and y 0 to 50.
        rect.set(-20, 0, getWidth()+20, getHeight());
        canvas.drawOval(rect, paint);
    }


}
