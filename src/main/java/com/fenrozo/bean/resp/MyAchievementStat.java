/*
 * Holds one user's achievement statistics: achievement totals and income from referring users,
 * referring shops, agent commission and team bonus. Money totals are boxed Doubles, while
 * performanceMoney and giveShareFlag are Integers. Every field is an object, so an unset value
 * reads as null, and unboxing it, as in double d = stat.getBonusMoneyTotal(), throws a
 * NullPointerException.
 */
package com.fenrozo.bean.resp;

public class MyAchievementStat {
    /**
     * 达成业绩总和
     */
    private Double achievementTotal;
    /**
     * 个人达成业绩
     */
    private Double personAchievementTotal;
    /**
     * 推荐用户收益金额
     */
    private Double referUserMoneyTotal;
    /**
     * 推荐商家收益金额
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
     * Unlike the other money fields, this is an Integer, so it holds whole numbers only; a value
     * such as 12.5 can't be stored.
     */
    private Integer performanceMoney;
    /**
     * An Integer flag with no range check, so any int or null can be set.
     */
    private Integer giveShareFlag;

    /**
     * Returns the boxed value itself; a caller reading it into a double must handle null first.
     */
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

    public Integer getGiveShareFlag() {
        return giveShareFlag;
    }

    public void setGiveShareFlag(Integer giveShareFlag) {
        this.giveShareFlag = giveShareFlag;
    }

}
