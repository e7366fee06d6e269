/*
 * Immutable logout event carrying an integer type code.
 */
package com.fenrozo.bean.event;

/**
 * 退出登录事件
 */
public class LogoutEvent {

    private int type;

    public LogoutEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
