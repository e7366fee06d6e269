/*
 * Defines bill-list filter categories whose value is the matching UserBillTypeEnum code turned
 * into a string, so each filter code follows that enum. valueOf maps an integer type back to its
 * category.
 */
package com.fenrozo.bean.enumeration;

public enum UserBillQueryTypeEnum {

    CONSUMER("消费", UserBillTypeEnum.CONSUMER.getValue() + ""),
    CONSUMER_REBATE("消费返利", UserBillTypeEnum.CONSUMER_REBATE.getValue() + ""),
    RECOMMEND_USER("推荐会员消费奖励", UserBillTypeEnum.RECOMMEND_USER.getValue() + ""),
    RECOMMEND_SHOP("推荐商家制单奖励", UserBillTypeEnum.RECOMMEND_SHOP.getValue() + ""),
    /**
     * Carries the comma-joined list "12,13,14,15,16" instead of a single code.
     */
    PERFORMANCE_BONUS("业绩分红", UserBillTypeEnum.getPerformanceBounds()),
    WITHDRAW("提现", UserBillTypeEnum.WITHDRAW.getValue() + ""),
    WITHDRAW_BACK("提现退回", UserBillTypeEnum.WITHDRAW_BACK.getValue() + ""),
    RED_PACKET("抢红包", UserBillTypeEnum.RED_PACKET.getValue() + ""),
    RECHARGE("充值", UserBillTypeEnum.RECHARGE.getValue() + "");

    private String name;
    private String value;

    private UserBillQueryTypeEnum(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    /**
     * Setters change the shared constant, so a new value affects every later getValue and valueOf
     * call in the process.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Compares the decimal text of type with each value, for example 7 matches CONSUMER_REBATE;
     * null becomes "null" and matches nothing, and PERFORMANCE_BONUS is never found because its
     * value holds commas.
     */
    public static UserBillQueryTypeEnum valueOf(Integer type) {
        for (UserBillQueryTypeEnum statusEnum : UserBillQueryTypeEnum.values()) {
            if(statusEnum.getValue().equals(String.valueOf(type))){
                return statusEnum;
            }
        }
        return null;
    }
}
