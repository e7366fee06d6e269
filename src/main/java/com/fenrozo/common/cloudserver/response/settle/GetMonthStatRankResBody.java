/*
 * Carries one user's row of a monthly statistics ranking: the user id and mobile, the counts of
 * users and shops that user referred, and two BigDecimal totals, one personal and one for the
 * team. It only holds values through plain getters and setters, with no checks, defaults or
 * derived fields, so every wrapper field stays null until a setter fills it.
 */
package com.fenrozo.common.cloudserver.response.settle;

import java.io.Serializable;
import java.math.BigDecimal;

public class GetMonthStatRankResBody implements Serializable {

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 推荐的用户数量
     */
    private Integer referUserNum;

    /**
     * 推荐的店铺数量
     */
    private Integer referShopNum;

    /**
     * Personal total, kept apart from the team-wide achievementTotal below; nothing here computes
     * either one from the other.
     */
    private BigDecimal personAchievementTotal;

    /**
     * 团队整体业绩累计
     */
    private BigDecimal achievementTotal;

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
}
