/*
 * Lists configuration keys, each tagged with a group and a Chinese description. Static helpers
 * join selected keys with commas into fixed lists: one for the password-free payment settings and
 * two sets named for login and start-up. isSqtManagerConfigProperty checks whether a group name
 * belongs to any key.
 */
package com.fenrozo.bean.enumeration;

public enum UserConfigKeyEnum {

    DATA_CACHE_CONFIG("data_cache_config", "USER_CONFIG", "缓存配置"),
    FREE_PAY_LIMIT("free_pay_limit", "USER_CONFIG", "免密额度"),
    FREE_PAY_SWITCH("free_pay_switch", "USER_CONFIG", "免密金额"),
    WITHDRAW_COMMISSION("withdraw_commission", "SQT_SYSTEM", "提现手续费"),
    BUY_MAKER_MONEY("buy_maker_money", "SQT_CHARGE", "购买创客金额x元"),
    BUY_PARTNER_MONEY("buy_partner_money", "SQT_CHARGE", "购买合伙人金额x元"),
    CHARGE_COUPON_AMOUNT("charge_coupon_amount", "SQT_CHARGE", "充值到消费卡金额x元"),
    MEMBER_PARTNER_MONTH_CONSUME("member_partner_month_consume", "SQT_MANAGER", "推广员(合伙人)每月至少通过平台线上消费金额"),
    MAKER_TO_PARTNER_MAX_DAY("maker_to_partner_max_day", "SQT_MANAGER", "成为创客后30天内必须要升级合伙人，可享终身消费分润"),
    PARTNER_DISCOUNT_VALID_DAY("partner_discount_valid_day", "SQT_MANAGER", "优惠期,充值2000元可成为合伙人,优惠截止到2017年4月30日,之后要成为合伙人需要充值6000元"),
    AS_PARTNER_PICTURE_URL("as_partner_picture_url", "SQT_MANAGER", "成为合伙人的图片URL"),
    MAKER_PAGE_MAKER_PICTURE_URL("maker_page_maker_picture_url", "SQT_MANAGER", "创客引导页创客图片URL"),
    MAKER_PAGE_PARTNER_PICTURE_URL("maker_page_partner_picture_url", "SQT_MANAGER", "创客引导页合伙人图片URL"),
    USER_WITHDRAW_RADIO("user_withdraw_radio", "SQT_REBATES", "创业者收益中可提现比例"),
    USER_WITHDRAW_SERVICE_RADIO("user_withdraw_service_radio", "SQT_REBATES", "创业者收益提现手续费");

    String key;

    String group;

    String desc;

    private UserConfigKeyEnum(String key, String group, String desc) {
        this.key = key;
        this.group = group;
        this.desc = desc;
    }

    public String getKey() {
        return key;
    }

    public String getGroup() {
        return group;
    }

    /**
     * Returns "free_pay_limit,free_pay_switch".
     */
    public static String getFreePayConfigs() {
        return FREE_PAY_LIMIT.getKey() + "," + FREE_PAY_SWITCH.getKey();
    }

    /**
     * Ten keys in fixed order, from "withdraw_commission" to "as_partner_picture_url". It shares
     * six keys with getStartAfterGetKeys but leaves out both guide-page picture URLs and
     * data_cache_config.
     */
    public static String getLoginAfterGetKeys() {
        return new StringBuffer().append(WITHDRAW_COMMISSION.getKey()).append(",").append(MEMBER_PARTNER_MONTH_CONSUME.getKey())
                .append(",").append(BUY_MAKER_MONEY.getKey()).append(",").append(BUY_PARTNER_MONEY.getKey())
                .append(",").append(CHARGE_COUPON_AMOUNT.getKey()).append(",").append(MAKER_TO_PARTNER_MAX_DAY.getKey())
                .append(",").append(PARTNER_DISCOUNT_VALID_DAY.getKey())
                .append(",").append(USER_WITHDRAW_SERVICE_RADIO.getKey())
                .append(",").append(USER_WITHDRAW_RADIO.getKey())
                .append(",").append(AS_PARTNER_PICTURE_URL.getKey()).toString();
    }

    /**
     * Nine keys, beginning with "maker_page_maker_picture_url". Unlike the login set, it includes
     * data_cache_config and both guide-page picture URLs but not withdraw_commission,
     * maker_to_partner_max_day, partner_discount_valid_day or as_partner_picture_url.
     */
    public static String getStartAfterGetKeys() {
        return new StringBuffer().append(MAKER_PAGE_MAKER_PICTURE_URL.getKey()).append(",")
                .append(MEMBER_PARTNER_MONTH_CONSUME.getKey()).append(",")
                .append(MAKER_PAGE_PARTNER_PICTURE_URL.getKey()).append(",").append(BUY_MAKER_MONEY.getKey())
                .append(",").append(BUY_PARTNER_MONEY.getKey()).append(",").append(CHARGE_COUPON_AMOUNT.getKey())
                .append(",").append(DATA_CACHE_CONFIG.getKey())
                .append(",").append(USER_WITHDRAW_SERVICE_RADIO.getKey())
                .append(",").append(USER_WITHDRAW_RADIO.getKey()).toString();
    }

    /**
     * Returns true when group equals, case-sensitively, the group of any constant, so USER_CONFIG,
     * SQT_SYSTEM, SQT_CHARGE, SQT_MANAGER and SQT_REBATES all pass; null and any other name give
     * false.
     */
    public static boolean isSqtManagerConfigProperty(String group) {
        boolean isSqtManagerConfigProperty = false;
        if (group != null) {
            for (UserConfigKeyEnum ucke : values()) {
                if (ucke.getGroup().equals(group)) {
                    return true;
                }
            }
        }
        return isSqtManagerConfigProperty;
    }
}
