/*
 * Lists string keys for stored preference values, each paired with a Chinese description that has
 * no getter; SQT_MANAGER's description is empty.
 */
package com.fenrozo.bean.enumeration;

public enum SharePreferenceKeyEnum {

    USER_ID_KEY("user_id_key", "用户编号"),
    USER_NAME_KEY("user_name_key", "用户名称"),
    EXEMPT_ALL("USER_INFO_ALL", "用户全部信息"),
    SQT_MANAGER("SQT_MANAGER", ""),
    LAST_READ_TIME("lastReadTime", "系统消息最后一次阅读时间"),
    RECHARGE_AMOUNT("rechargeAmount", "创客/合伙人充值");

    String key;

    String desc;

    SharePreferenceKeyEnum(String key, String desc) {
        this.key = key;
        this.desc = desc;
    }

    public String getKey() {
        return key;
    }

}
