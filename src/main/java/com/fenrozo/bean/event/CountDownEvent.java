/*
 * Immutable event signalling that a countdown ended, for the purpose named by usage.
 */
package com.fenrozo.bean.event;

/**
 * 倒计时结束事件, usage 为 CountDownEventEnum 的用途
 */
public class CountDownEvent {

    private String usage;

    public CountDownEvent(String usage) {
        this.usage = usage;
    }

    public String getUsage() {
        return usage;
    }
}
