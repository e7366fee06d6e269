/*
 * Maps countdown purposes to the usage string that CountDownEvent carries.
 */
package com.fenrozo.bean.enumeration;

/**
 * 倒计时事件的用途类型
 */
public enum CountDownEventEnum {
    RECOMMEND_USER("recommendUser"); //帮人注册

    private String usage;

    CountDownEventEnum(String usage) {
        this.usage = usage;
    }

    public String getUsage() {
        return usage;
    }
}
