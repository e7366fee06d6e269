/*
 * Holds referral counts for yesterday, this month and today, split into users and shops. Setters
 * store null as given, but every getter passes its field through getVal, so callers always receive
 * a number, which is 0 when unset.
 */
package com.fenrozo.common.cloudserver.response.user;

import java.io.Serializable;

public class GetMyReferStatRespBody implements Serializable {

    /**
     * 昨日推荐用户数
     */
    private Integer dayZonesReferUserNum;
    /**
     * 昨日推荐店铺数
     */
    private Integer dayZonesReferShopNum;
    /**
     * 本月推荐用户数
     */
    private Integer monthReferUserNum;
    /**
     * 本月推荐店铺数
     */
    private Integer monthReferShopNum;
    /**
     * 今日推荐用户数
     */
    private Integer todayReferUserNum;
    /**
     * 今日推荐店铺数
     */
    private Integer todayReferShopNum;

    /**
     * Reading never changes the stored field, unlike zero-on-read getters that write the zero
     * back.
     */
    public Integer getTodayReferUserNum() {
        return getVal(todayReferUserNum);
    }

    public void setTodayReferUserNum(Integer todayReferUserNum) {
        this.todayReferUserNum = todayReferUserNum;
    }

    public Integer getTodayReferShopNum() {
        return getVal(todayReferShopNum);
    }

    public void setTodayReferShopNum(Integer todayReferShopNum) {
        this.todayReferShopNum = todayReferShopNum;
    }

    public Integer getMonthReferUserNum() {
        return getVal(monthReferUserNum);
    }

    public void setMonthReferUserNum(Integer monthReferUserNum) {
        this.monthReferUserNum = monthReferUserNum;
    }

    public Integer getMonthReferShopNum() {
       return getVal(monthReferShopNum);
    }
    /**
     * Maps null to 0 and otherwise unboxes the value; the Integer getters then box the int result
     * again. Example: a field set to null reads 0, and a field set to 7 reads 7.
     */
    private int getVal(Integer integer){
        return integer == null ? 0 :integer;
    }
    public void setMonthReferShopNum(Integer monthReferShopNum) {
        this.monthReferShopNum = monthReferShopNum;
    }

    public Integer getDayZonesReferUserNum() {
        return getVal(dayZonesReferUserNum);
    }

    public void setDayZonesReferUserNum(Integer dayZonesReferUserNum) {
        this.dayZonesReferUserNum = dayZonesReferUserNum;
    }

    public Integer getDayZonesReferShopNum() {
       return getVal(dayZonesReferShopNum);
    }

    public void setDayZonesReferShopNum(Integer dayZonesReferShopNum) {
        this.dayZonesReferShopNum = dayZonesReferShopNum;
    }
}
