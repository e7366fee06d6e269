/*
 * Describes one user's statistics detail for the client: identity, mobile, registration time,
 * member level, personal and team achievement amounts, the money contributed by directly referred
 * users and shops with its total, and the counts of those referrals. Every money getter turns null
 * into a new zero. The two counts are primitive ints that start at 0, so a sparsely filled record
 * still reads as numbers.
 */
package com.fenrozo.common.cloudserver.response.user;

import java.math.BigDecimal;

public class UserDataStatDetailRespBody {
    //用户ID
    private Long userId;
    //用户昵称
    private String nickName;
    //用户手机
    private String mobile;
    //用户注册时间
    private String userRegisterTime;
    //用户会员级别
    private Integer memberLevel;
    //个人业绩金额
    private BigDecimal personAchievementMoney;
    //团队业绩金额
    private BigDecimal achievementMoney;
    //直接推广用户贡献金额
    private BigDecimal referUserMoney;
    //直接推广商家贡献金额
    private BigDecimal referShopMoney;
    //推广贡献总金额
    private BigDecimal referMoneyTotal;
    //直接推广用户数量
    private int referUserNumTotal;
    //直接推广商家数量
    private int referShopNumTotal;

    /**
     * Unlike the amounts, userId and memberLevel are boxed and have no fallback, so they can come
     * back null.
     */
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserRegisterTime() {
        return userRegisterTime;
    }

    public void setUserRegisterTime(String userRegisterTime) {
        this.userRegisterTime = userRegisterTime;
    }

    /**
     * Returns a fresh zero of scale 0 each call when unset; use compareTo rather than equals when
     * checking for an empty amount.
     */
    public BigDecimal getAchievementMoney() {
        return achievementMoney == null ? new BigDecimal(0) : achievementMoney;
    }

    public void setAchievementMoney(BigDecimal achievementMoney) {
        this.achievementMoney = achievementMoney;
    }

    public BigDecimal getPersonAchievementMoney() {
        return personAchievementMoney == null ? new BigDecimal(0) : personAchievementMoney;
    }

    public void setPersonAchievementMoney(BigDecimal personAchievementMoney) {
        this.personAchievementMoney = personAchievementMoney;
    }

    public BigDecimal getReferUserMoney() {
        return referUserMoney == null ? new BigDecimal(0) : referUserMoney;
    }

    public void setReferUserMoney(BigDecimal referUserMoney) {
        this.referUserMoney = referUserMoney;
    }

    public BigDecimal getReferShopMoney() {
        return referShopMoney == null ? new BigDecimal(0) : referShopMoney;
    }

    public void setReferShopMoney(BigDecimal referShopMoney) {
        this.referShopMoney = referShopMoney;
    }

    /**
     * Returns the stored total as given, not computed from getReferUserMoney and
     * getReferShopMoney. If only those two parts are set, say to 30 and 20, this still reads 0.
     */
    public BigDecimal getReferMoneyTotal() {
        return referMoneyTotal == null ? new BigDecimal(0) : referMoneyTotal;
    }

    public void setReferMoneyTotal(BigDecimal referMoneyTotal) {
        this.referMoneyTotal = referMoneyTotal;
    }

    /**
     * A primitive, so an unset count reads 0 and cannot be told apart from a real count of zero.
     */
    public int getReferUserNumTotal() {
        return referUserNumTotal;
    }

    public void setReferUserNumTotal(int referUserNumTotal) {
        this.referUserNumTotal = referUserNumTotal;
    }

    public int getReferShopNumTotal() {
        return referShopNumTotal;
    }

    public void setReferShopNumTotal(int referShopNumTotal) {
        this.referShopNumTotal = referShopNumTotal;
    }

    public Integer getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(Integer memberLevel) {
        this.memberLevel = memberLevel;
    }
}
