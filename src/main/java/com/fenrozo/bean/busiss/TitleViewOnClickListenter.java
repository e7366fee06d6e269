/*
 * Requires subclasses to implement back(); search, rightClick and msgClick do nothing unless
 * overridden.
 */
package com.fenrozo.bean.busiss;

public abstract class TitleViewOnClickListenter {
    public abstract void back();

    public void search() {

    }

    public void rightClick() {

    }

    public void msgClick() {

    }
}
