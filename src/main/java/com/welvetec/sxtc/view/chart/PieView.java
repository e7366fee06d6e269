/*
 * Draws a full background ring with a narrower front arc whose length is the share
 * freeCount/allCount of the circle, animated over one second and kept centred on 210 degrees, the
 * ring's upper left. setPercent runs a ValueAnimator that updates startAngle and sweepAngle and
 * calls invalidate; onDraw reads them each frame and lays out the ring from the current view size.
 * Two guide lines are added: one in the front colour from 210 degrees out to the upper left, and
 * one in the background colour from 30 degrees out to the lower right.
 */
package com.welvetec.sxtc.view.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.welvetec.sxtc.util.DimenUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 仪表view
 *
 */
public class PieView extends View{

    //前置弧
    private int frontArcColor = Color.parseColor("#fed246");
    //背景弧
    private int bgArcColor = Color.parseColor("#46b5ff");
    private int frontArcWidth;
    private int bgArcWidth;

    private Paint frontPaint;
    private Paint bgPaint;

    /**
     * Canvas degrees, 0 at the right and growing clockwise; stays 0 until the first animation
     * frame.
     */
    private float startAngle;
    private float sweepAngle = 0;
    private float animFraction = 0;


    //引导线画笔
    private Paint frontLinePaint;
    private Paint bgLinePaint;

    private ValueAnimator animator;

    /**
     * 线长
     */
    private int lineLength;
    /**
     * 引导线与界面点距离
     */
    private int lineMargin;

    private float[] center;
    private RectF arcRect;
    private Path arcPath;
    private PathMeasure pathMeasure;
    private float[] pos;
    private float[] tan;

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();

    }


    /**
     * Cancels a running animation first so two animators never write the angles at once. A zero
     * allCount draws no front arc, without animating. Otherwise the ratio is rounded to three
     * decimals (HALF_DOWN) and scaled to degrees: 1 of 3 gives 0.333 * 360 = 119.88. Exceptions,
     * such as a null argument, are printed and the angles keep their last values.
     */
    public void setPercent(final BigDecimal freeCount, final BigDecimal allCount) {
        try {
            if (animator != null) {
                animator.cancel();
            }
            if (allCount.compareTo(BigDecimal.ZERO) == 0) {
                sweepAngle = 0;
                invalidate();
            }else {
                //算出角度
                final float sweep = freeCount.divide(allCount, 3, RoundingMode.HALF_DOWN).floatValue() * 360; //角度
                animator = ValueAnimator.ofFloat(0, 1);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setDuration(1000);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        animFraction = (float) animation.getAnimatedValue();
                        sweepAngle = sweep * animFraction;
                        // Taking half the sweep off 210 grows the arc equally on both sides; at
                        // the end of the 119.88 example startAngle is 150.06 and the arc ends at
                        // 269.94.
                        startAngle = 210 - sweepAngle / 2;
                        invalidate();
                    }
                });
                animator.start();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public int getFrontArcColor() {
        return frontArcColor;
    }

    /**
     * Colour setters update both the arc paint and its guide-line paint so each line keeps its
     * arc's colour.
     */
    public void setFrontArcColor(int frontArcColor) {
        this.frontArcColor = frontArcColor;
        frontPaint.setColor(frontArcColor);
        frontLinePaint.setColor(frontArcColor);
        invalidate();
    }

    public int getBgArcColor() {
        return bgArcColor;
    }

    public void setBgArcColor(int bgArcColor) {
        this.bgArcColor = bgArcColor;
        bgPaint.setColor(bgArcColor);
        bgLinePaint.setColor(bgArcColor);
        invalidate();
    }

    public int getFrontArcWidth() {
        return frontArcWidth;
    }

    public void setFrontArcWidth(int frontArcWidth) {
        this.frontArcWidth = frontArcWidth;
        frontPaint.setStrokeWidth(frontArcWidth);
        invalidate();
    }

    public int getBgArcWidth() {
        return bgArcWidth;
    }

    /**
     * bgArcWidth also sets the ring radius and the guide-line distances in onDraw, so a wider
     * background stroke shrinks the ring.
     */
    public void setBgArcWidth(int bgArcWidth) {
        this.bgArcWidth = bgArcWidth;
        bgPaint.setStrokeWidth(bgArcWidth);
        invalidate();
    }



    /**
     * Geometry objects are created once here and reused by every onDraw.
     */
    private void initPaint() {
        lineMargin = DimenUtil.dp2px(getContext(),16);
        lineLength = DimenUtil.dp2px(getContext(),80);
        bgArcWidth = DimenUtil.dp2px(getContext(),23);
        frontArcWidth = DimenUtil.dp2px(getContext(),13);
        //初始化圆弧画笔
        bgPaint = new Paint();
        bgPaint.setColor(bgArcColor);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(bgArcWidth);
        bgPaint.setAntiAlias(true);
        frontPaint = new Paint();
        frontPaint.setColor(frontArcColor);
        frontPaint.setStyle(Paint.Style.STROKE);
        frontPaint.setStrokeWidth(frontArcWidth);
        frontPaint.setAntiAlias(true);
        //初始化线画笔
        frontLinePaint = new Paint();
        frontLinePaint.setColor(frontArcColor);
        frontLinePaint.setStyle(Paint.Style.STROKE);
        frontLinePaint.setStrokeWidth(2);
        frontLinePaint.setAntiAlias(true);
        //背景线画笔
        bgLinePaint = new Paint();
        bgLinePaint.setColor(bgArcColor);
        bgLinePaint.setStyle(Paint.Style.STROKE);
        bgLinePaint.setStrokeWidth(2);
        bgLinePaint.setAntiAlias(true);
        arcRect = new RectF();
        center = new float[2];
        arcPath = new Path();
        pathMeasure = new PathMeasure();
        pos = new float[2];
        tan = new float[2];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //初始化弧形
        int side = getWidth() > getHeight() ? getHeight() : getWidth();
        // Pulls the ring in by half the background stroke so the stroke stays inside the shorter
        // side; integer division applies, e.g. 300x400 px with a 69 px stroke gives 150 - 34 =
        // 116.
        float radius = side / 2 - bgArcWidth / 2;
        center[0] = getWidth() / 2;
        center[1] = getHeight() / 2;
        float left = center[0] - radius;
        float top = center[1] - radius;
        float right = center[0] + radius;
        float bottom = center[1] + radius;
        arcRect.set(left, top, right, bottom);
        arcPath.reset();
        arcPath.addArc(arcRect, 0, 360);
        //绘制圆弧
        canvas.drawArc(arcRect, 0, 360, false, bgPaint);
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, frontPaint);
        //测量弧上的位置
        pathMeasure.setPath(arcPath, false);
        // 7/12 of the circle, measured from 0 degrees, is the point at 210 degrees, where the
        // front arc is centred.
        float lineDistance = 7 * pathMeasure.getLength() / 12;
        pathMeasure.getPosTan(lineDistance, pos, tan);
        //绘制上面线
        float[] outerPoint = getOuterPoint(radius, true);
        float[] innerPoint = getInnerPoint(radius, true);
        canvas.drawLine(innerPoint[0], innerPoint[1], outerPoint[0], outerPoint[1], frontLinePaint);
        canvas.drawLine(outerPoint[0], outerPoint[1], outerPoint[0] - lineLength, outerPoint[1], frontLinePaint);
        //下面线
        outerPoint = getOuterPoint(radius, false);
        innerPoint = getInnerPoint(radius, false);
        canvas.drawLine(innerPoint[0], innerPoint[1], outerPoint[0], outerPoint[1], bgLinePaint);
        canvas.drawLine(outerPoint[0], outerPoint[1], outerPoint[0] + lineLength, outerPoint[1], bgLinePaint);
    }

    /**
     * 获取点击圆的点（最外围的点）
     */
    private float[] getOuterPoint(float radiu, boolean isUp) {
        // Starts lineMargin past the outer edge of the background stroke. Offsets are cos and sin
        // of 210 degrees (isUp) or 30 degrees: distance 200 moves x by about 173.2 and y by 100.
        float distance = bgArcWidth / 2 + radiu + lineMargin;
        float pointAx = 0;
        float pointAy = 0;
        if (isUp) {
            pointAx = center[0] - (float) (distance * Math.sqrt(3) / 2);
            pointAy = center[1] - distance / 2;

        } else {
            pointAx = center[0] + (float) (distance * Math.sqrt(3) / 2);
            pointAy = distance / 2 + center[1];

        }
        return new float[]{pointAx, pointAy};
    }

    /**
     * 获取点击圆的点（进圆的点）
     */
    private float[] getInnerPoint(float radiu, boolean isUp) {
        // Same directions as getOuterPoint but at the ring radius, so each guide line begins on
        // the middle of the stroke.
        float pointAx = 0;
        float pointAy = 0;
        if (isUp) {
            pointAx = center[0] - (float) (radiu * Math.sqrt(3) / 2);
            pointAy = center[1] - radiu / 2;
        } else {
            pointAx = center[0] + (float) (radiu * Math.sqrt(3) / 2);
            pointAy = center[1] + radiu / 2;
        }
        return new float[]{pointAx, pointAy};
    }
}
