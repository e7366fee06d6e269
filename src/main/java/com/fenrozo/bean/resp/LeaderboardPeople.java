/*
 * Describes one person on a leaderboard: user id, mobile, nickname, two achievement totals and two
 * referral counts. Achievement totals are BigDecimal, which holds exact decimal values, and the
 * counts are Integer. All fields are objects, so any unset field reads as null.
 */
package com.fenrozo.bean.resp;

import java.math.BigDecimal;

/**
 * 排行榜人员信息
 */

public class LeaderboardPeople {

    /**
     * 用户id
     */
    private String userId;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 个人达成业绩
     */
    private BigDecimal personAchievementTotal;
    /**
     * 达成业绩
     */
    private BigDecimal achievementTotal;
    /**
     * 推荐用户人数
     */
    private Integer referUserNum;
    /**
     * 推荐商家数量
     */
    private Integer referShopNum;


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

    /**
     * Counts of referred users and referred shops are kept separately; nothing here adds them
     * together, and a null count must be checked before it is unboxed to int.
     */
    public Integer getReferUserNum() {
        return referUserNum;
    }

    public void setReferUserNum(Integer referUserNum) {
        this.referUserNum = referUserNum;
    }

    public Integer getReferShopNum() {
        return referShopNum;
    }

    public void setReferShopNum(Integer referShopNum) {
        this.referShopNum = referShopNum;
    }

    /**
     * The two totals are stored independently, and nothing here derives one from the other;
     * compare BigDecimal values with compareTo, because equals treats 1.0 and 1.00 as different.
     */
    public BigDecimal getPersonAchievementTotal() {
        return personAchievementTotal;
    }

    public void setPersonAchievementTotal(BigDecimal personAchievementTotal) {
        this.personAchievementTotal = personAchievementTotal;
    }

    public BigDecimal getAchievementTotal() {
        return achievementTotal;
    }

    public void setAchievementTotal(BigDecimal achievementTotal) {
        this.achievementTotal = achievementTotal;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

}
