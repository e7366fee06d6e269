/*
 * Holds a user's achievement and reward totals plus three Integer flags for one response. Several
 * BigDecimal getters replace a null field with zero and store it, so once read they never return
 * null. The remaining getters return whatever was set, null included. Each Integer flag also has a
 * boolean companion that is true only for the value 1. There is no required call order: setters
 * fill values and getters read them.
 */
package com.fenrozo.common.cloudserver.response.user;

import java.io.Serializable;
import java.math.BigDecimal;

public class GetMyAchievementStatRespBody implements Serializable {

    /**
     * 我的账目总额
     */
    private BigDecimal achievementTotal;
    /**
     * 虚拟的总订单额
     */
    private BigDecimal virtualAchievementMoneyTotal;
    /**
     * 我的总业绩
     */
    private BigDecimal personAchievementTotal;
    /**
     * 虚拟用户的个人业绩总额
     */
    private BigDecimal virtualPersonAchievementMoneyTotal;
    /**
     * 绩效金额
     */
    private BigDecimal performanceMoney;
    /**
     * 代理商佣金总额
     */
    private BigDecimal agentCommissionMoneyTotal;
    /**
     * 奖金总额
     */
    private BigDecimal bonusMoneyTotal;
    /**
     * 返利积分
     */
    private BigDecimal consumerRebatePoints;

    /**
     * Rebate money, rebate points, the virtual totals and the commission total have plain getters
     * that return null when unset.
     */
    private BigDecimal consumerRebateMoney;

    private BigDecimal orderMoneyTotal;//订单收入总额

    private Long userId;

    /**
     * Primitive, so it reads 0 until set and can never be null.
     */
    private int weight;

    private Integer giveReferFlag;
    private Integer settleFlag;

    private Integer giveShareFlag;

    /**
     * Starts at 0, but the setter accepts null, so getGiveShareLevel can still return null after
     * setGiveShareLevel(null).
     */
    private Integer giveShareLevel = 0;

    public BigDecimal getAchievementTotal() {
        // Lazy default: a null field is replaced by new BigDecimal(0) and kept, so a second call
        // returns that same zero instance rather than a new one.
        if(achievementTotal==null){
            achievementTotal=new BigDecimal(0);
        }
        return achievementTotal;
    }

    public void setAchievementTotal(BigDecimal achievementTotal) {
        this.achievementTotal = achievementTotal;
    }

    public BigDecimal getPersonAchievementTotal() {
        if(personAchievementTotal==null){
            personAchievementTotal=new BigDecimal(0);
        }
        return personAchievementTotal;
    }

    public void setPersonAchievementTotal(BigDecimal personAchievementTotal) {
        this.personAchievementTotal = personAchievementTotal;
    }

    private BigDecimal referUserMoneyTotal;

    private BigDecimal referShopMoneyTotal;

    public BigDecimal getReferUserMoneyTotal() {
        // Same zero-on-read rule as getAchievementTotal; setting null afterwards makes the next
        // read create a fresh zero.
        if(referUserMoneyTotal==null){
            referUserMoneyTotal=new BigDecimal(0);
        }
        return referUserMoneyTotal;
    }

    public void setReferUserMoneyTotal(BigDecimal referUserMoneyTotal) {
        this.referUserMoneyTotal = referUserMoneyTotal;
    }

    public BigDecimal getReferShopMoneyTotal() {
        if(referShopMoneyTotal==null){
            referShopMoneyTotal=new BigDecimal(0);
        }
        return referShopMoneyTotal;
    }

    public void setReferShopMoneyTotal(BigDecimal referShopMoneyTotal) {
        this.referShopMoneyTotal = referShopMoneyTotal;
    }

    /**
     * No null check here, so an unset commission total comes back as null, unlike the bonus total
     * below.
     */
    public BigDecimal getAgentCommissionMoneyTotal() {
        return agentCommissionMoneyTotal;
    }

    public void setAgentCommissionMoneyTotal(BigDecimal agentCommissionMoneyTotal) {
        this.agentCommissionMoneyTotal = agentCommissionMoneyTotal;
    }

    public BigDecimal getBonusMoneyTotal() {
        if(bonusMoneyTotal==null){
            bonusMoneyTotal=new BigDecimal(0);
        }
        return bonusMoneyTotal;
    }

    public void setBonusMoneyTotal(BigDecimal bonusMoneyTotal) {
        this.bonusMoneyTotal = bonusMoneyTotal;
    }

    public BigDecimal getPerformanceMoney() {
        return performanceMoney;
    }

    public void setPerformanceMoney(BigDecimal performanceMoney) {
        this.performanceMoney = performanceMoney;
    }

    public Integer getGiveShareFlag() {
        return giveShareFlag;
    }

    public void setGiveShareFlag(Integer giveShareFlag) {
        this.giveShareFlag = giveShareFlag;
    }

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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public BigDecimal getConsumerRebateMoney() {
        return consumerRebateMoney;
    }

    public void setConsumerRebateMoney(BigDecimal consumerRebateMoney) {
        this.consumerRebateMoney = consumerRebateMoney;
    }

    public BigDecimal getConsumerRebatePoints() {
        return consumerRebatePoints;
    }

    public void setConsumerRebatePoints(BigDecimal consumerRebatePoints) {
        this.consumerRebatePoints = consumerRebatePoints;
    }

    /**
     * The zero created here has scale 0, so equals against a value such as 0.00 is false, while
     * compareTo treats the two as equal.
     */
    public BigDecimal getReferMoneyGrandTotal() {
        if(referMoneyGrandTotal==null){
            referMoneyGrandTotal=new BigDecimal(0);
        }
        return referMoneyGrandTotal;
    }

    public void setReferMoneyGrandTotal(BigDecimal referMoneyGrandTotal) {
        this.referMoneyGrandTotal = referMoneyGrandTotal;
    }

    public BigDecimal getOrderMoneyTotal() {
        if(orderMoneyTotal==null){
            orderMoneyTotal=new BigDecimal(0);
        }
        return orderMoneyTotal;
    }

    public void setOrderMoneyTotal(BigDecimal orderMoneyTotal) {
        this.orderMoneyTotal = orderMoneyTotal;
    }

    /**
     * Declared after its accessors; field order in Java does not affect access, and the getter
     * above lazily fills this field with zero.
     */
    private BigDecimal referMoneyGrandTotal;//推荐奖励总计

    public Integer getSettleFlag() {
        return settleFlag;
    }

    public void setSettleFlag(Integer settleFlag) {
        this.settleFlag = settleFlag;
    }

    public Integer getGiveReferFlag() {
        return giveReferFlag;
    }

    public void setGiveReferFlag(Integer giveReferFlag) {
        this.giveReferFlag = giveReferFlag;
    }
    /**
     * Null is checked first because comparing with the int literal 1 unboxes the Integer, which
     * would throw NullPointerException on null. Examples: null gives false, 2 gives false, 1 gives
     * true.
     */
    public boolean isGiveReferFlag(){
        return giveReferFlag != null && giveReferFlag == 1;
    }
   /**
    * Same rule for the share flag: the Integer getter exposes the raw value, while this boolean
    * one collapses every value except 1 to false.
    */
   public boolean isGiveShareFlag(){
        return giveShareFlag != null && giveShareFlag == 1;
   }
    /**
     * True only when settleFlag holds exactly 1; null and any other value give false.
     */
    public boolean isSettleFlag(){
        return settleFlag != null && settleFlag == 1;
    }

    public Integer getGiveShareLevel() {
        return giveShareLevel;
    }

    public void setGiveShareLevel(Integer giveShareLevel) {
        this.giveShareLevel = giveShareLevel;
    }

    private BigDecimal highShopConsumeMoneyTotal;

    /**
     * Same zero-on-read default as the other totals, so callers never receive null from this
     * getter.
     */
    public BigDecimal getHighShopConsumeMoneyTotal() {
        if(highShopConsumeMoneyTotal==null){
            highShopConsumeMoneyTotal=new BigDecimal(0);
        }
        return highShopConsumeMoneyTotal;
    }

    public void setHighShopConsumeMoneyTotal(BigDecimal highShopConsumeMoneyTotal) {
        this.highShopConsumeMoneyTotal = highShopConsumeMoneyTotal;
    }
}
