package com.welvetec.sxtc.view.wheeltest;

/**
 * 转轮当前项改变的回调
 */
public interface OnWheelChangedListener {
    /**
     * @param wheel    当前项改变的转轮
     * @param newValue 新的当前项
     */
    void onChanged(WheelView wheel, int newValue);
}
