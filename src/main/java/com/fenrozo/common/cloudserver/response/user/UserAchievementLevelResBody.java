/*
 * Carries a user's achievement and star-level data to the client. It pairs amounts, such as the
 * high-shop consumption total and monthly member consumption, with display fields for an icon, a
 * heading text, two star flags and a bonus text. A list of per-department achievement records is
 * attached, and getListSize reports its length without exposing null. Two amounts,
 * otherAchievementDifference and mAchievementMoney, read as zero when unset; the other two amounts
 * can read as null.
 */
package com.fenrozo.common.cloudserver.response.user;

import java.math.BigDecimal;
import java.util.List;

public class UserAchievementLevelResBody {
    //用户id
    private Long userId;

    //赠送星级
    private int giveShareLevel;

    //高级商家的总消费
    private BigDecimal highShopConsumeMoneyTotal;

    //会员和创客的月消费
    private BigDecimal memberPartnerMonthConsume;

    //其他业绩的月消费
    private BigDecimal otherAchievementDifference;
    /**
     * Its accessors are getmAchievementMoney and setmAchievementMoney, with a lowercase m after
     * get and set, so java.beans introspection names the property mAchievementMoney to match this
     * field.
     */
    private BigDecimal mAchievementMoney;

    /**
     * May be null; getListSize returns 0 in that case instead of throwing.
     */
    private List<MyDepartAchievementResBody> myDepartAchievements;

    //小图标
    private int iconResId;
    //星级显示文字内容
    private String topDesc;
    /**
     * Both star flags are plain booleans, so they read false until set; their getters use the is
     * prefix.
     */
    private boolean leftStarVisibile;
    private boolean rightStarVisibile;
    //赠送分数
    private String bonusDesc;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public int getGiveShareLevel() {
        return giveShareLevel;
    }

    public void setGiveShareLevel(int giveShareLevel) {
        this.giveShareLevel = giveShareLevel;
    }

    public BigDecimal getHighShopConsumeMoneyTotal() {
        return highShopConsumeMoneyTotal;
    }

    public void setHighShopConsumeMoneyTotal(BigDecimal highShopConsumeMoneyTotal) {
        this.highShopConsumeMoneyTotal = highShopConsumeMoneyTotal;
    }

    public BigDecimal getMemberPartnerMonthConsume() {
        return memberPartnerMonthConsume;
    }

    public void setMemberPartnerMonthConsume(BigDecimal memberPartnerMonthConsume) {
        this.memberPartnerMonthConsume = memberPartnerMonthConsume;
    }

    public BigDecimal getOtherAchievementDifference() {
        return otherAchievementDifference == null ? new BigDecimal(0) : otherAchievementDifference;
    }

    public void setOtherAchievementDifference(BigDecimal otherAchievementDifference) {
        this.otherAchievementDifference = otherAchievementDifference;
    }

    public List<MyDepartAchievementResBody> getMyDepartAchievements() {
        return myDepartAchievements;
    }

    public void setMyDepartAchievements(List<MyDepartAchievementResBody> myDepartAchievements) {
        this.myDepartAchievements = myDepartAchievements;
    }

    public int getIconResId() {
        return iconResId;
    }


    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getTopDesc() {
        return topDesc;
    }

    public void setTopDesc(String topDesc) {
        this.topDesc = topDesc;
    }

    public boolean isLeftStarVisibile() {
        return leftStarVisibile;
    }

    public void setLeftStarVisibile(boolean leftStarVisibile) {
        this.leftStarVisibile = leftStarVisibile;
    }

    public boolean isRightStarVisibile() {
        return rightStarVisibile;
    }

    public void setRightStarVisibile(boolean rightStarVisibile) {
        this.rightStarVisibile = rightStarVisibile;
    }

    public String getBonusDesc() {
        return bonusDesc;
    }

    public void setBonusDesc(String bonusDesc) {
        this.bonusDesc = bonusDesc;
    }

    /**
     * Derived value with no backing field: a null list gives 0, and a list of three department
     * records gives 3.
     */
    public int getListSize() {
        return myDepartAchievements == null ? 0 : myDepartAchievements.size();
    }

    public BigDecimal getmAchievementMoney() {
        return mAchievementMoney == null ? new BigDecimal(0) : mAchievementMoney;
    }

    public void setmAchievementMoney(BigDecimal mAchievementMoney) {
        this.mAchievementMoney = mAchievementMoney;
    }
}
