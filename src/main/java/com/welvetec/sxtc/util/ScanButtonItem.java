/*
 * Holds a view together with two pixel offsets, all set once in the constructor and only read
 * through getters afterwards; nothing here applies the offsets to the view.
 */
package com.welvetec.sxtc.util;

import android.view.View;

/**
 * 扫一扫菜单中的一项：控件及其展开后的位移(px)
 */
public class ScanButtonItem {
    private int translationX;
    private int translationY;
    private View view;

    public ScanButtonItem(int translationX, int translationY, View view) {
        this.translationX = translationX;
        this.translationY = translationY;
        this.view = view;
    }

    public int getTranslationX() {
        return translationX;
    }

    public int getTranslationY() {
        return translationY;
    }

    public View getView() {
        return view;
    }
}
