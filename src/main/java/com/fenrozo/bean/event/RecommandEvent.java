/*
 * Mutable referral-message event whose three strings are filled through setters.
 */
package com.fenrozo.bean.event;

/**
 * 推荐消息事件: msg 为整句, arg1 为推荐人, arg2 为被推荐人或其级别
 */
public class RecommandEvent {

    private String msg;
    private String arg1;
    private String arg2;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getArg1() {
        return arg1;
    }

    public void setArg1(String arg1) {
        this.arg1 = arg1;
    }

    public String getArg2() {
        return arg2;
    }

    public void setArg2(String arg2) {
        this.arg2 = arg2;
    }
}
