/*
 * Animates a fan of three buttons outward from a shared origin and back again. createItems pairs
 * each view with its target offset. playOpenAnimation moves the views from wherever they are to
 * those offsets while rotating them to 0, scaling them to 1 and fading them in. playCloseAnimation
 * moves them back to offset 0 while they spin, shrink and fade, and then hides them. Every holder
 * gives only an end value, so each animation starts from the view's current properties.
 */
package com.welvetec.sxtc.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.fenrozo.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单动画辅助类
 */
public class MenuAnimator {
    public static void playOpenAnimation(List<ScanButtonItem> clickItems) {
        // Each holder sets only an end value, so the start value comes from the view's current
        // property when the animation starts.
        final PropertyValuesHolder rotationWholeValuesHolder = PropertyValuesHolder.ofFloat(View.ROTATION, 0.0F);
        final PropertyValuesHolder scaleXValuesHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0F);
        final PropertyValuesHolder scaleYValuesHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0F);
        final PropertyValuesHolder alphaValuesHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 1.0F);
        List<ObjectAnimator> animators = new ArrayList<ObjectAnimator>();

        for (final ScanButtonItem item : clickItems) {
            // Before starting, each button is made visible, nearly transparent and turned back 90
            // degrees, so it swings and fades in from that pose.
            item.getView().setVisibility(View.VISIBLE);
            item.getView().setAlpha(0.1F);
            item.getView().setRotation(-90);
            PropertyValuesHolder translationXValuesHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, item.getTranslationX());
            PropertyValuesHolder translationYValuesHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, item.getTranslationY());
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(item.getView(), translationXValuesHolder, translationYValuesHolder,
                    rotationWholeValuesHolder, scaleXValuesHolder, scaleYValuesHolder, alphaValuesHolder);
            animator.setDuration(500);
            // A tension of 2 makes the buttons pull back slightly before moving, then overshoot
            // their target before settling.
            animator.setInterpolator(new AnticipateOvershootInterpolator(2.0F));
            animators.add(animator);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Visibility is set again on every frame, so the view stays visible for the
                    // whole animation even if something hides it in the meantime.
                    item.getView().setVisibility(View.VISIBLE);//动画过程中保持可见
                }
            });

        }
        // All animators are built first and then started in one loop, so the buttons begin moving
        // within the same pass.
        for (ObjectAnimator animator : animators) {
            animator.start();
            LogUtil.e("start");
        }
    }

    public static void playCloseAnimation(List<ScanButtonItem> clickItems) {
        // Rotation ends at -360 degrees, one full turn, while the button shrinks to zero scale and
        // fades to 0.1 alpha.
        final PropertyValuesHolder rotationValuesHolder = PropertyValuesHolder.ofFloat(View.ROTATION, -360.0F);
        final PropertyValuesHolder scaleXValuesHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0F);
        final PropertyValuesHolder scaleYValuesHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0F);
        final PropertyValuesHolder alphaValuesHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 0.1F);
        List<ObjectAnimator> animators = new ArrayList<ObjectAnimator>();

        for (final ScanButtonItem item : clickItems) {
            // Alpha starts from fully opaque, so the fade-out is visible.
            item.getView().setAlpha(1F);
            PropertyValuesHolder translationXValuesHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0.0F);
            PropertyValuesHolder translationYValuesHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0.0F);

            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(item.getView(), translationXValuesHolder, translationYValuesHolder,
                    rotationValuesHolder, scaleXValuesHolder, scaleYValuesHolder, alphaValuesHolder);
            animator.setDuration(500);
            animator.setInterpolator(new DecelerateInterpolator(2.0F));
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The view is hidden at the end, so a button shrunk to zero scale is also
                    // invisible and stops receiving touches.
                    item.getView().setVisibility(View.INVISIBLE);
                    LogUtil.e("close@INVISIBLE");
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animators.add(animator);
        }
        for (ObjectAnimator animator : animators) {
            animator.start();
        }

    }


    /**
     * 根据传进来的view创建菜单项
     *
     * @param ctx        Context
     * @param leftView   左边的View
     * @param centerView 中间的View
     * @param rightView  右边的View
     * @return 创建好的菜单项集合
     */
    public static List<ScanButtonItem> createItems(Context ctx, View leftView, View centerView, View rightView) {
        // The tags left, center and right are set on the views themselves, so each view alone
        // identifies its slot.
        leftView.setTag("left");
        centerView.setTag("center");
        rightView.setTag("right");

        List<ScanButtonItem> items = new ArrayList<ScanButtonItem>();

        // Offsets are pixel values converted from dp. The left and right buttons end 50 dp to the
        // side and 50 dp up, and the center button ends 90 dp straight up; negative Y points up.
        ScanButtonItem leftItem = new ScanButtonItem(-DimenUtil.dp2px(ctx, 50), -DimenUtil.dp2px(ctx, 50), leftView);
        ScanButtonItem centerItem = new ScanButtonItem(0, -DimenUtil.dp2px(ctx, 90), centerView);
        ScanButtonItem rightItem = new ScanButtonItem(DimenUtil.dp2px(ctx, 50), -DimenUtil.dp2px(ctx, 50), rightView);

        // The returned order is left, right, center, not the visual order, so callers should not
        // rely on list positions for layout.
        items.add(leftItem);
        items.add(rightItem);
        items.add(centerItem);
        return items;
    }

}
