/*
 * Holds referral counts for users and shops over three windows: today, this month, and a day
 * range. Each count is a boxed Integer with a plain getter and setter, so an unset count reads as
 * null. Nothing here computes the counts or checks that a today count is no larger than the month
 * count.
 */
package com.fenrozo.bean.resp;

/**
 * 推荐用户统计
 */
public class RecommandMemberStatistics {
    /**
     * 今日推荐用户数量
     */
    private Integer todayReferUserNum;
    /**
     * 今日推荐商家数量
     */
    private Integer todayReferShopNum;
    /**
     * 本月推荐用户数量
     */
    private Integer monthReferUserNum;
    /**
     * 本月推荐商家数量
     */
    private Integer monthReferShopNum;
    /**
     * 时间段的推荐用户数量
     */
    private Integer dayZonesReferUserNum;
    /**
     * 时间段的推荐商家数量
     */
    private Integer dayZonesReferShopNum;

    /**
     * Each window has a user count and a shop count, and a total needs both: 3 users plus 2 shops
     * gives 5.
     */
    public Integer getTodayReferUserNum() {
        return todayReferUserNum;
    }

    public void setTodayReferUserNum(Integer todayReferUserNum) {
        this.todayReferUserNum = todayReferUserNum;
    }

    public Integer getTodayReferShopNum() {
        return todayReferShopNum;
    }

    public void setTodayReferShopNum(Integer todayReferShopNum) {
        this.todayReferShopNum = todayReferShopNum;
    }

    public Integer getMonthReferUserNum() {
        return monthReferUserNum;
    }

    public void setMonthReferUserNum(Integer monthReferUserNum) {
        this.monthReferUserNum = monthReferUserNum;
    }

    public Integer getMonthReferShopNum() {
        return monthReferShopNum;
    }

    public void setMonthReferShopNum(Integer monthReferShopNum) {
        this.monthReferShopNum = monthReferShopNum;
    }

    /**
     * The day-range counts cover whatever range the data was produced for; this class keeps no
     * start or end date.
     */
    public Integer getDayZonesReferUserNum() {
        return dayZonesReferUserNum;
    }

    public void setDayZonesReferUserNum(Integer dayZonesReferUserNum) {
        this.dayZonesReferUserNum = dayZonesReferUserNum;
    }

    public Integer getDayZonesReferShopNum() {
        return dayZonesReferShopNum;
    }

    public void setDayZonesReferShopNum(Integer dayZonesReferShopNum) {
        this.dayZonesReferShopNum = dayZonesReferShopNum;
    }
}
