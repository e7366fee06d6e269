/*
 * Describes the achievement breakdown of one referred user or shop as a serializable response:
 * identity fields (nick name, id, mobile, logo id) and a set of BigDecimal totals. Every getter
 * returns its field exactly as set, so unset totals come back as null rather than zero, unlike the
 * zero-on-read getters of GetMyAchievementStatRespBody. Callers that add or compare these totals
 * must handle null themselves.
 */
package com.fenrozo.common.cloudserver.response.user;

import java.io.Serializable;
import java.math.BigDecimal;

public class GetMyReferAchievementDetailRespBody implements Serializable {


    /**
     * Plain String with no trimming or validation; whatever the setter receives is returned.
     */
    private String nickName;
    /**
     * 用户或者店铺id
     */
    private Long userId;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 当前用户或者店铺总业绩
     */
    private BigDecimal achievementTotal;
    /**
     * 虚拟的总订单额
     */
    private BigDecimal virtualAchievementMoneyTotal;
    /**
     * 虚拟用户的个人业绩总额
     */
    private BigDecimal virtualPersonAchievementMoneyTotal;
    /**
     * 当前用户或者店铺自身业绩
     */
    private BigDecimal personAchievementTotal;

    /**
     * 当前用户的用户logoId
     */
    private Long userLogoId;


    /**
     * 绩效金额
     */
    private BigDecimal performanceMoney;

    /**
     * 订单总收益
     */
    private BigDecimal orderIncomeMoneyTotal;
    /**
     * 当前用户或者店铺推荐用户业绩
     */
    private BigDecimal referUserMoneyTotal;
    /**
     * 当前用户或者店铺推荐店铺业绩
     */
    private BigDecimal referShopMoneyTotal;
    /**
     * 代理商佣金总额
     */
    private BigDecimal agentCommissionMoneyTotal;

    /**
     * 奖金总额
     */
    private BigDecimal bonusMoneyTotal;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Holds either a user id or a shop id; nothing in the class records which kind it is.
     */
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns null when unset; a caller that sums this with personAchievementTotal, for example
     * through add, would throw NullPointerException on a null operand.
     */
    public BigDecimal getAchievementTotal() {
        return achievementTotal;
    }

    public void setAchievementTotal(BigDecimal achievementTotal) {
        this.achievementTotal = achievementTotal;
    }

    public BigDecimal getPersonAchievementTotal() {
        return personAchievementTotal;
    }

    public void setPersonAchievementTotal(BigDecimal personAchievementTotal) {
        this.personAchievementTotal = personAchievementTotal;
    }

    /**
     * The order income total is kept separate from the achievement totals; nothing here derives
     * one from the other.
     */
    public BigDecimal getOrderIncomeMoneyTotal() {
        return orderIncomeMoneyTotal;
    }

    public void setOrderIncomeMoneyTotal(BigDecimal orderIncomeMoneyTotal) {
        this.orderIncomeMoneyTotal = orderIncomeMoneyTotal;
    }

    /**
     * The refer user and refer shop totals are independent fields; no getter sums them, so any
     * combined figure must be computed by the caller.
     */
    public BigDecimal getReferUserMoneyTotal() {
        return referUserMoneyTotal;
    }

    public void setReferUserMoneyTotal(BigDecimal referUserMoneyTotal) {
        this.referUserMoneyTotal = referUserMoneyTotal;
    }

    public BigDecimal getReferShopMoneyTotal() {
        return referShopMoneyTotal;
    }

    public void setReferShopMoneyTotal(BigDecimal referShopMoneyTotal) {
        this.referShopMoneyTotal = referShopMoneyTotal;
    }

    public BigDecimal getAgentCommissionMoneyTotal() {
        return agentCommissionMoneyTotal;
    }

    public void setAgentCommissionMoneyTotal(BigDecimal agentCommissionMoneyTotal) {
        this.agentCommissionMoneyTotal = agentCommissionMoneyTotal;
    }

    public BigDecimal getBonusMoneyTotal() {
        return bonusMoneyTotal;
    }

    public void setBonusMoneyTotal(BigDecimal bonusMoneyTotal) {
        this.bonusMoneyTotal = bonusMoneyTotal;
    }

    /**
     * Performance money passes through unchanged, null included.
     */
    public BigDecimal getPerformanceMoney() {
        return performanceMoney;
    }

    public void setPerformanceMoney(BigDecimal performanceMoney) {
        this.performanceMoney = performanceMoney;
    }

    /**
     * The virtual totals are stored alongside the real ones and are never merged with them in this
     * class.
     */
    public BigDecimal getVirtualPersonAchievementMoneyTotal() {
        return virtualPersonAchievementMoneyTotal;
    }

    public void setVirtualPersonAchievementMoneyTotal(BigDecimal virtualPersonAchievementMoneyTotal) {
        this.virtualPersonAchievementMoneyTotal = virtualPersonAchievementMoneyTotal;
    }

    public BigDecimal getVirtualAchievementMoneyTotal() {
        return virtualAchievementMoneyTotal;
    }

    public void setVirtualAchievementMoneyTotal(BigDecimal virtualAchievementMoneyTotal) {
        this.virtualAchievementMoneyTotal = virtualAchievementMoneyTotal;
    }

    /**
     * The logo id is a Long reference, so null means no logo id was set.
     */
    public Long getUserLogoId() {
        return userLogoId;
    }

    public void setUserLogoId(Long userLogoId) {
        this.userLogoId = userLogoId;
    }
}
