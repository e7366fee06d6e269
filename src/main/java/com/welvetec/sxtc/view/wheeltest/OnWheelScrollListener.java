/*
 * WheelView calls onScrollingFinished only after onScrollingStarted for the same scroll.
 */
package com.welvetec.sxtc.view.wheeltest;

/**
 * 转轮滚动开始和结束的回调
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
