/*
 * Draws a 270-degree gauge open at the bottom, running clockwise from 135 to 45 degrees, with
 * seven scale labels outside it, a tick every 45 degrees and a progress arc on top. setIncome
 * turns an amount into degrees through getAngle and animates sweepProgress to it over one second,
 * calling invalidate each frame; onDraw recomputes all geometry from the view size and reads
 * sweepProgress. Animation callbacks are forwarded to listeners set with setListener. startAngle,
 * sweepAngle and labels are static, so all instances share them.
 */
package com.welvetec.sxtc.view.chart;

import android.animation.Animator;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RingView extends View{

    private RectF arcRect;
    private RectF innerRect;
    private float[] center;
    private Paint bgPaint;
    private Paint frontPaint;
    private Paint textPaint;
    private int color = Color.parseColor("#ffffff");//总体颜色
    private int padding = 0;
    private static float startAngle = 135;

    private int strokeWidth;
    //刻度线粗细
    private float strokeOffset;

    private Paint tickPaint;
    private static float sweepAngle = 270;

    private Path arcPath;
    private float sweepProgress = 0;
    private float animFraction = 0;
    private int tickOffset;

    private int textSize;
    /**
     * Seven entries for seven positions 45 degrees apart; the empty last one gives the scale's end
     * a tick but no text.
     */
    private static List<String> labels = Arrays.asList(new String[]{ "0", "10","100","500","1000","10000", ""});


    private ValueAnimator animator;
    private ValueAnimator.AnimatorUpdateListener externalUpdateListener;
    private Animator.AnimatorListener externalListener;


    // 返回测试字符串的宽度
    public static float measureStrWidth(String str){
        // Uses the UTF-8 byte count as the width, e.g. 5 for "10000"; on any exception, such as a
        // null string, returns 0.
        float width = 0;
        try {
            byte[] bytes = str.getBytes("UTF-8");
            width = bytes.length;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  width;
    }

    /**
     * Treats each byte as half of textSize wide and moves the point left by half that width and
     * down by half the text size to roughly centre the text: "100" at 39 px moves 29.25 left and
     * 19.5 down.
     */
    private static float[] getLabelPoint(String label,float textSize, float[] point) {
        float width = measureStrWidth(label)/2*textSize;
        float x = point[0] - width/2;
        float y = point[1] + textSize/2;
        float pointAx = x;
        float pointAy = y;
        return new float[]{pointAx, pointAy};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


    private void initPaint() {
        strokeWidth = DimenUtil.dp2px(getContext(), 10);//进度条的 线宽
        strokeOffset = DimenUtil.dp2px(getContext(), 1);//线条粗细
        tickOffset = DimenUtil.dp2px(getContext(), 5);//线条与进度条间隔
        textSize = DimenUtil.dp2px(getContext(), 13);//text大小

        center = new float[2];
        //背景弧度
        bgPaint = new Paint();
        bgPaint.setColor(color);
        bgPaint.setAlpha(150);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setAntiAlias(true);
        frontPaint = new Paint();
        frontPaint.setColor(Color.parseColor("#fed246"));
        frontPaint.setStyle(Paint.Style.STROKE);
        frontPaint.setStrokeWidth(strokeWidth);
        frontPaint.setAntiAlias(true);

        //刻度
        tickPaint = new Paint();
        tickPaint.setStrokeWidth(strokeOffset);
        tickPaint.setStyle(Paint.Style.FILL);
        tickPaint.setColor(color);
        tickPaint.setAlpha(150);

        //刻度文字
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(color);
        textPaint.setAlpha(150);
        textPaint.setTextSize(textSize);


        frontPaint.setAntiAlias(true);
        arcRect = new RectF();
        innerRect = new RectF();
        pathMeasure = new PathMeasure();
        arcPath = new Path();
        pos = new float[2];
        tan = new float[2];
    }


    private PathMeasure pathMeasure;
    private float[] pos;
    private float[] tan;

    /**
     * 获取所有标签字符串长度,返回最大的作为所有字符长度
     */
    private float getMaxStrLength() {
        // With the current labels this is round(5 / 2) = 3; onDraw multiplies it by textSize to
        // reserve label room.
        float length = 0;
        for (String label : labels) {
            float measure = measureStrWidth(label);
            length = measure > length ? measure : length;
        }
        return  Math.round(length/2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //canvas坐标
        canvas.save();

        //初始化弧形
        float side = getWidth() > getHeight() ? getHeight() : getWidth();
        int radius = (int) side / 2;

        float maxStrLen = getMaxStrLength();
        float angleOffset = 45;

        float fontWidth = maxStrLen * textSize;
        // arcRect reaches this far each side of the centre after taking off label room, padding,
        // tick length and half the stroke: a 600 px view, 39 px text, 15 px ticks and a 30 px
        // stroke give 300 - 117 - 0 - 15 - 15 = 153.
        float diameter = radius - fontWidth - padding - tickOffset - strokeWidth / 2;

        center[0] = getWidth() / 2;
        center[1] = getHeight() / 2;
        float left = center[0] - diameter;
        float top = center[1] - diameter;
        float right = center[0] + diameter;
        float bottom = center[1] + diameter;
        arcRect.set(left, top, right, bottom);
        // innerRect is larger, with half-size radius minus half of fontWidth (241.5 in the
        // example), and carries the labels outside the ticks.
        innerRect.set(center[0] -(radius - fontWidth/2), center[1] - (radius - fontWidth/2),
                center[0] + (radius - fontWidth/2),radius - fontWidth/2 + center[1]);
        arcPath.reset();
        arcPath.addArc(innerRect,startAngle,sweepAngle);

        pathMeasure.setPath(arcPath, false);
        //绘制圆弧
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, bgPaint);
        //绘制文字
        for (int i = 0; i < labels.size(); i++) {
            // Points at i/6 of the 270-degree path place the labels at 135, 180 and so on up to
            // 405 (that is 45) degrees.
            pathMeasure.getPosTan(pathMeasure.getLength() * i / 6, pos, tan);
            // 文字位置按字宽和字号偏移
            float[] labelPoint = getLabelPoint(labels.get(i),textSize, pos);
            canvas.drawText(labels.get(i), labelPoint[0], labelPoint[1], textPaint);

        }

        //绘制刻度
        for (int i = 1; i <= labels.size(); i++) {
            // Rotations accumulate and the unrotated line points straight down at 90 degrees, so
            // tick i lands at 90 + 45 * i: 135 for i = 1 up to 405 for i = 7.
            canvas.rotate(angleOffset, center[0], center[1]);
            // The end ticks start at the stroke's inner edge and cross it; the others run
            // tickOffset outward from its outer edge.
            if (i == 1 || i == 7) {
                canvas.drawLine(center[0], bottom - strokeWidth /2, center[0], bottom + strokeWidth /2 + tickOffset, tickPaint);

            } else {
                canvas.drawLine(center[0], bottom + strokeWidth / 2, center[0], bottom + strokeWidth / 2 + tickOffset, tickPaint);

            }

        }
        // Undoes the rotation so the progress arc is drawn unrotated, over the background arc and
        // end ticks.
        canvas.restore();
        //设置进度
        canvas.drawArc(arcRect, startAngle, sweepProgress , false, frontPaint);

    }


    //回调
    public void setListener(ValueAnimator.AnimatorUpdateListener listener) {
        // Each overload keeps one listener, replacing the last; it is read when a callback fires,
        // so setting it after setIncome still reaches the running animation.
        this.externalUpdateListener = listener;
    }

    public void setListener(Animator.AnimatorListener listener) {
        this.externalListener = listener;
    }

    /**
     * Inserts income into the sorted thresholds and uses its index to pick a segment. Values at or
     * below 0 give 0; values above 10000 give 250, 20 short of the full 270. Otherwise the angle
     * is income divided by the next higher entry, times 45, plus 45 per segment past the first: 5
     * gives 22.5, 50 gives 45 + 22.5 = 67.5, 750 gives 135 + 33.75 = 168.75. An equal value
     * resolves to the first copy, so 100 gives 90, on the "100" label.
     */
    public static float getAngle(double income) {
        List<Double> incList = new ArrayList<>(Arrays.asList(new Double[]{0.00, 10.00, 100.00, 500.00, 1000.00, 10000.00}));
        incList.add(income);
        Collections.sort(incList);
        int index = incList.indexOf(income);
        float angle = 0;
        if (index == 0) {//区间0
            angle = 0;
        } else if (index == incList.size() - 1) {//区间
            angle = sweepAngle - 20;
        } else {
            angle = (float) (income / incList.get(index + 1)) * 45;
            if ((index - 1) > 0) {
                angle += (index - 1) * 45;
            }
        }
        return angle;
    }

    /**
     * 动画
     */
    public void setIncome(BigDecimal income) {
        // income must not be null; the target angle is computed once before animating.
        final float angle = getAngle(income.doubleValue());
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animFraction = (float) animation.getAnimatedValue();
                sweepProgress = angle * animFraction;
                if (externalUpdateListener != null) {
                    externalUpdateListener.onAnimationUpdate(animation);
                }
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (externalListener != null) {
                    externalListener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (externalListener != null) {
                    externalListener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (externalListener != null) {
                    externalListener.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (externalListener != null) {
                    externalListener.onAnimationRepeat(animation);
                }
            }
        });
        animator.start();
    }




}
