/*
 * Builds two Android Path outlines from the same bubble geometry: a closed bubble shape, and a
 * mask that is the whole width×height rectangle with that bubble cut out. The bubble's left edge
 * runs down from (left, top), a cubic curve forms the bottom, the right edge sits at width minus
 * the inset, and the top closes it.
 */
package com.welvetec.sxtc.view;

import android.graphics.Path;

public class BubblePathFactory {

    /**
     * The bottom curve starts and ends at y = height - arrowHeight - bottomBorder, and its second
     * control point dips to height - bottomBorder. For width 200, height 100, arrow 10, borders 5
     * and inset 5, the curve runs from (5,80) to (195,80), pulled toward (95,95).
     */
    static Path buildBubblePath(int mWidth, int mHeight, int mArrowHeight, int mTopBorder, int mBottomBorder, int mLeftBorder, int mModalInRound){
        Path mPath = new Path();
        mPath.moveTo(mLeftBorder, mTopBorder);
        mPath.lineTo(mLeftBorder, mHeight - mArrowHeight - mBottomBorder);
        mPath.cubicTo(mLeftBorder, mHeight - mArrowHeight - mBottomBorder, mWidth / 2 - mModalInRound, mHeight - mBottomBorder, mWidth - mModalInRound, mHeight - mArrowHeight - mBottomBorder);
        mPath.lineTo(mWidth - mModalInRound, mTopBorder);
        mPath.lineTo(mWidth - mModalInRound, mTopBorder);
        mPath.lineTo(mLeftBorder, mTopBorder);
        mPath.close();
        return mPath;
    }

    static Path buildBubbleMaskPath(int mWidth, int mHeight, int mArrowHeight, int mTopBorder, int mBottomBorder, int mLeftBorder, int mModalInRound) {
        Path mMaskInPath = new Path();
        // The bubble is traced from a spur at (0,0), which is retraced back below, so the two spur
        // segments cancel.
        mMaskInPath.moveTo(0, 0);
        mMaskInPath.lineTo(mLeftBorder, mTopBorder);
        mMaskInPath.lineTo(mLeftBorder, mHeight - mArrowHeight - mBottomBorder);// 左边
        mMaskInPath.cubicTo(mLeftBorder, mHeight - mArrowHeight - mBottomBorder, mWidth / 2 - mModalInRound, mHeight - mBottomBorder, mWidth - mModalInRound, mHeight - mArrowHeight - mBottomBorder);
        mMaskInPath.lineTo(mWidth - mModalInRound, mTopBorder);
        mMaskInPath.lineTo(mLeftBorder, mTopBorder);
        // 外框，与气泡区域一起构成遮罩
        mMaskInPath.lineTo(0, 0);
        // The outer rectangle runs the opposite way round to the bubble, so under either fill rule
        // the bubble's inside stays unfilled and only the frame around it is painted.
        mMaskInPath.lineTo(mWidth, 0);
        mMaskInPath.lineTo(mWidth, mHeight);
        mMaskInPath.lineTo(0, mHeight);
        mMaskInPath.close();
        return mMaskInPath;
    }

}
