/*
 * Carries one registration flag, set at construction and changeable later through setRegist.
 */
package com.fenrozo.bean.busiss;

/**
 * 用户注册事件
 */

public class UserRegistEvent {
    private boolean isRegist;

    public UserRegistEvent(boolean isRegist) {
        this.isRegist = isRegist;
    }

    public boolean isRegist() {
        return isRegist;
    }

    public void setRegist(boolean regist) {
        isRegist = regist;
    }
}
