/*
 * Tags user account fields with string codes: balance "1", frozen "2" and points "3".
 */
package com.fenrozo.bean.enumeration;

/**
 * @pro 用户账户信息类型定义
 */
public enum UserAccountTypeEnum {
    Balance("1"),//余额
    FREEZE("2"),//冻结
    INTEGRAL("3");//积分

    private String valuse;

    private UserAccountTypeEnum(String n) {
        this.valuse = n;
    }

    public String getValuse() {
        return valuse;
    }

    /**
     * Returns the constant whose code equals value, for example "2" gives FREEZE; an unknown or
     * null value leaves the result null.
     */
    public static UserAccountTypeEnum getInstanceByVal(String value) {
        UserAccountTypeEnum userAccountTypeEnum = null;
        for (int i = 0; i < UserAccountTypeEnum.values().length; i++) {
            if (UserAccountTypeEnum.values()[i].getValuse().equals(value)) {
                userAccountTypeEnum = UserAccountTypeEnum.values()[i];
                break;
            }
        }
        return userAccountTypeEnum;
    }
}
