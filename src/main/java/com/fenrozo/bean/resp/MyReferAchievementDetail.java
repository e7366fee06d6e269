/*
 * Holds the achievement figures of one referred person, identified by userId and mobile. It
 * carries the same money totals as MyAchievementStat, adds orderIncomeMoneyTotal and has no
 * giveShareFlag. Money totals are boxed Doubles and performanceMoney is an Integer, so any unset
 * field reads as null. Each field has a plain getter and setter, and nothing here computes one
 * figure from another or checks one against another.
 */
package com.fenrozo.bean.resp;

/**
 * 推荐人业绩信息
 */
public class MyReferAchievementDetail {
    /**
     * Identifies the referred person; apart from mobile, it is the only field that is not a
     * figure, and nothing here checks it for null or uniqueness.
     */
    private String userId;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 达成业绩总和
     */
    private Double achievementTotal;
    /**
     * 个人达成业绩
     */
    private Double personAchievementTotal;
    /**
     * 订单收益
     */
    private Double orderIncomeMoneyTotal;
    /**
     * 推荐用户金额
     */
    private Double referUserMoneyTotal;
    /**
     * 推荐商家收益
     */
    private Double referShopMoneyTotal;
    /**
     * 代理佣金金额
     */
    private Double agentCommissionMoneyTotal;
    /**
     * 团队奖励金额
     */
    private Double bonusMoneyTotal;
    /**
     * An Integer, unlike the Double money totals, so it carries whole numbers only; a null here
     * throws a NullPointerException when it is unboxed to int.
     */
    private Integer performanceMoney;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Double getAchievementTotal() {
        return achievementTotal;
    }

    public void setAchievementTotal(Double achievementTotal) {
        this.achievementTotal = achievementTotal;
    }

    public Double getPersonAchievementTotal() {
        return personAchievementTotal;
    }

    public void setPersonAchievementTotal(Double personAchievementTotal) {
        this.personAchievementTotal = personAchievementTotal;
    }

    /**
     * Order income is the figure this class has beyond the MyAchievementStat set; like the others,
     * it may be null.
     */
    public Double getOrderIncomeMoneyTotal() {
        return orderIncomeMoneyTotal;
    }

    public void setOrderIncomeMoneyTotal(Double orderIncomeMoneyTotal) {
        this.orderIncomeMoneyTotal = orderIncomeMoneyTotal;
    }

    public Double getReferUserMoneyTotal() {
        return referUserMoneyTotal;
    }

    public void setReferUserMoneyTotal(Double referUserMoneyTotal) {
        this.referUserMoneyTotal = referUserMoneyTotal;
    }

    public Double getReferShopMoneyTotal() {
        return referShopMoneyTotal;
    }

    public void setReferShopMoneyTotal(Double referShopMoneyTotal) {
        this.referShopMoneyTotal = referShopMoneyTotal;
    }

    public Double getAgentCommissionMoneyTotal() {
        return agentCommissionMoneyTotal;
    }

    public void setAgentCommissionMoneyTotal(Double agentCommissionMoneyTotal) {
        this.agentCommissionMoneyTotal = agentCommissionMoneyTotal;
    }

    public Double getBonusMoneyTotal() {
        return bonusMoneyTotal;
    }

    public void setBonusMoneyTotal(Double bonusMoneyTotal) {
        this.bonusMoneyTotal = bonusMoneyTotal;
    }

    public Integer getPerformanceMoney() {
        return performanceMoney;
    }

    public void setPerformanceMoney(Integer performanceMoney) {
        this.performanceMoney = performanceMoney;
    }

}
