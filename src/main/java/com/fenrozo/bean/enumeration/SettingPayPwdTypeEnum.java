/*
 * Describes the steps of setting, confirming, changing and verifying a payment password, each with
 * an integer code, a header title and a prompt line. Both texts are looked up by code through the
 * two static helpers.
 */
package com.fenrozo.bean.enumeration;

public enum SettingPayPwdTypeEnum {

    /**
     * Codes are 0, 1, 2, 4 and 5; 3 has no constant, so looking it up yields empty strings.
     */
    SETTING(0, "设置支付密码", "请设置支付密码"),
    CONFIRM(1, "确认支付密码", "请确认支付密码"),
    UPDATE(2, "修改支付密码", "请输入旧支付密码"),
    CHECK_ID(4, "身份验证", "请输入支付密码验证身份"),
    CONFIRM_PAY_PW(5, "身份验证", "请输入支付密码验证身份");
    ;
    int value;

    String headTitle;

    String contentTitle;

    SettingPayPwdTypeEnum(int value, String headTitle, String contentTitle) {
        this.value = value;
        this.headTitle = headTitle;
        this.contentTitle = contentTitle;
    }

    public int getValue() {
        return value;
    }

    public String getHeadTitle() {
        return headTitle;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    /**
     * Linear scan for the constant whose value equals the argument; an unmatched code returns an
     * empty string, not null. CHECK_ID and CONFIRM_PAY_PW share the same texts, so either code
     * gives the same result.
     */
    public static String getHeadTitleByValue(int value) {
        SettingPayPwdTypeEnum[] settingPayPwdTypeEnums = values();
        if (settingPayPwdTypeEnums != null && settingPayPwdTypeEnums.length > 0) {
            for (int i = 0; i < settingPayPwdTypeEnums.length; i++) {
                SettingPayPwdTypeEnum settingPayPwdTypeEnum = settingPayPwdTypeEnums[i];
                if (settingPayPwdTypeEnum.getValue() == value) {
                    return settingPayPwdTypeEnum.getHeadTitle();
                }
            }
        }
        return "";
    }

    /**
     * Same scan as getHeadTitleByValue but returns the prompt text; for example, 2 gives the
     * old-password prompt.
     */
    public static String getContentTitleByValue(int value) {
        SettingPayPwdTypeEnum[] settingPayPwdTypeEnums = values();
        if (settingPayPwdTypeEnums != null && settingPayPwdTypeEnums.length > 0) {
            for (int i = 0; i < settingPayPwdTypeEnums.length; i++) {
                SettingPayPwdTypeEnum settingPayPwdTypeEnum = settingPayPwdTypeEnums[i];
                if (settingPayPwdTypeEnum.getValue() == value) {
                    return settingPayPwdTypeEnum.getContentTitle();
                }
            }
        }
        return "";
    }

}
