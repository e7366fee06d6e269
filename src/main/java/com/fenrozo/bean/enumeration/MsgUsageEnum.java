/*
 * Maps SMS code purposes to the usage string sent with a request. Each string equals its
 * constant's name, so getName returns the same text as name().
 */
package com.fenrozo.bean.enumeration;

/**
 * 短信验证码用途 (usage)
 */
public enum MsgUsageEnum {
    REG("REG"),                       //注册
    HELP_REG("HELP_REG"),             //帮人注册
    LOGIN("LOGIN"),                   //验证码登录
    MODIFY_PWD("MODIFY_PWD"),         //修改/找回登录密码
    MODIFY_PAY_PWD("MODIFY_PAY_PWD"), //找回支付密码
    SET_PAY_PWD("SET_PAY_PWD");       //设置支付密码

    private String name;

    MsgUsageEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
