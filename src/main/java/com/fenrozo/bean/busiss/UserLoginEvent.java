/*
 * Immutable event reporting a login state change; isLogin gives the new state.
 */
package com.fenrozo.bean.busiss;

/**
 * 登录状态改变事件
 */
public class UserLoginEvent {

    private boolean login;

    public UserLoginEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
