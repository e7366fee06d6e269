/*
 * Catalogues account bill entries, each with a Chinese name, an integer code and a detail-page
 * title. Static helpers group the codes: isBack picks refund-like entries, getPerformanceBounds
 * and getDividend build comma-separated code lists, valueOf resolves a single code, and
 * isOpenBillDetail decides which codes have a detail view.
 */
package com.fenrozo.bean.enumeration;

public enum UserBillTypeEnum {
    MAKER_RECOMMEND_USER_DETAIL("创客模块推荐会员详情", 101, "会员详情"),
    MAKER_RECOMMEND_SHOP_DETAIL("创客模块推荐商家详情", 102, "商家详情"),
    MAKER_INCOME_DETAIL("创客模块预期收益详情", 103, "收益详情"),
    CONSUMER("消费", 1, "消费详情"),
    BACK_MONEY("退款", 2, "退款详情"),
    WITHDRAW("提现", 3, "提现详情"),
    /**
     * Reversal entries repeat the digit of the entry they undo: 33 for 3, 44 for 4 and 55 for 5.
     */
    WITHDRAW_BACK("提现退回", 33, "提现退回详情"),
    FREEZE_MONEY("冻结资金", 4, "冻结资金详情"),
    UNFREEZE_MONEY("解冻资金", 44, "解冻资金详情"),
    WITHDRAW_COMMISSION("提现手续费", 5, "提现手续费详情"),
    WITHDRAW_COMMISSION_BACK("提现手续费退回", 55, "提现手续费详情"),
    RECHARGE("充值", 6, "充值详情"),
    CONSUMER_REBATE("消费返利", 7, "消费返利详情"),
    RECOMMEND_USER("推荐会员消费奖励", 8, "推荐会员详情"),
    RECOMMEND_SHOP("推荐商家制单奖励", 9, "推荐商家详情"),
    CITY_AGENT("市级代理奖励", 10, "奖励详情"),
    COUNTY_AGENT("区县代理奖励", 11, "奖励详情"),
    PERFORMANCE_M1("绩效奖励M1", 12, "奖励详情"),
    PERFORMANCE_M2("绩效奖励M2", 13, "奖励详情"),
    PERFORMANCE_M3("绩效奖励M3", 14, "奖励详情"),
    DIVIDEND_M2("业绩分红M2", 15, "业绩分红详情"),
    DIVIDEND_M3("业绩分红M3", 16, "业绩分红详情"),
    GET_POINT("获得积分", 17, "积分详情"),
    CONSUMER_POINT("消费积分", 18, "积分详情"),
    RED_PACKET("红包返利", 19, "抢红包详情"),
    CONSUMER_RED_PACKET("消费领红包", 20, "消费领红包详情"),;


    private String name;
    private Integer value;
    private String title;

    private UserBillTypeEnum(String name, Integer value, String title) {
        this.name = name;
        this.value = value;
        this.title = title;
    }

    /**
     * True for codes 2, 33 and 55, with the Integer codes unboxed for the comparison;
     * UNFREEZE_MONEY (44) is not counted.
     */
    public static boolean isBack(int value) {
        return value == BACK_MONEY.getValue() || value == WITHDRAW_BACK.getValue() || value == WITHDRAW_COMMISSION_BACK.getValue();
    }

    public String getName() {
        return name;
    }

    public Integer getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Yields "12,13,14,15,16": the three performance awards followed by both dividend codes.
     */
    public static String getPerformanceBounds() {
        return new StringBuilder().append(PERFORMANCE_M1.getValue())
                .append(",").append(PERFORMANCE_M2.getValue())
                .append(",").append(PERFORMANCE_M3.getValue())
                .append(",").append(DIVIDEND_M2.getValue())
                .append(",").append(DIVIDEND_M3.getValue()).toString();
    }

    /**
     * Yields "15,16".
     */
    public static String getDividend() {
        return new StringBuilder().append(DIVIDEND_M2.getValue())
                .append(",").append(DIVIDEND_M3.getValue()).toString();
    }

    /**
     * Overloads the built-in valueOf(String) to look up by code using Integer.equals, so null or
     * an unknown code returns null; for example, 19 gives RED_PACKET.
     */
    public static UserBillTypeEnum valueOf(Integer type) {
        for (UserBillTypeEnum statusEnum : UserBillTypeEnum.values()) {
            if(statusEnum.getValue().equals(type)){
                return statusEnum;
            }
        }
        return null;
    }

    /**
     * True only for codes 3, 33, 1, 7, 6, 19 and 20; null gives false.
     */
    public static boolean isOpenBillDetail(Integer type) {
        return type != null && (type.equals(WITHDRAW.getValue())
                                || type.equals(WITHDRAW_BACK.getValue())
                                || type.equals(CONSUMER.getValue())
                                || type.equals(CONSUMER_REBATE.getValue())
                                || type.equals(RECHARGE.getValue())
                                || type.equals(RED_PACKET.getValue())
                                || type.equals(CONSUMER_RED_PACKET.getValue()));
    }
}
