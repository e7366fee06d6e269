/*
 * Keeps management settings as BigDecimal amounts and ratios, an Integer day count, a date string
 * and three picture URLs. Every field except the URLs has a preset default; the URLs start null.
 * Each getter and setter is plain with no checks, so a setter can replace a default with null or
 * any value.
 */
package com.fenrozo.bean.busiss;

import java.math.BigDecimal;

/**
 * 管理相关一些配置
 */

public class SqtManagerConfig {
    //会员成为合伙人的月消费
    private BigDecimal member_partner_month_consume = new BigDecimal("200");
    //推客多久内成为合伙人，默认是30天
    private Integer maker_to_partner_max_day = 30;
    //合伙人折扣有效日期，默认是2017-04-30
    private String partner_discount_valid_day = "2017-04-30";
    //购买推客的金额
    private BigDecimal buy_maker_money = new BigDecimal(100);
    //购买合伙人的金额
    private BigDecimal buy_partner_money = new BigDecimal(2000);
    //充值优惠券金额
    private BigDecimal charge_coupon_amount = new BigDecimal(1000);
    //成为合伙人的图片地址
    private String as_partner_picture_url;
    //推客的 成为推客的 图片地址
    private String maker_page_maker_picture_url;
    //推客页面的合伙人图片地址
    private String maker_page_partner_picture_url;
    //用户提现比例,默认70%
    private BigDecimal user_withdraw_radio = new BigDecimal("0.70");
    //用户提现手续费比例,默认3%
    private BigDecimal user_withdraw_service_radio = new BigDecimal("0.03");

    /**
     * Defaults to 200, built from a string.
     */
    public BigDecimal getMember_partner_month_consume() {
        return member_partner_month_consume;
    }

    public void setMember_partner_month_consume(BigDecimal member_partner_month_consume) {
        this.member_partner_month_consume = member_partner_month_consume;
    }

    /**
     * Integer rather than int, so null can be set, and unboxing a null later would throw a
     * NullPointerException.
     */
    public Integer getMaker_to_partner_max_day() {
        return maker_to_partner_max_day;
    }

    public void setMaker_to_partner_max_day(Integer maker_to_partner_max_day) {
        this.maker_to_partner_max_day = maker_to_partner_max_day;
    }

    /**
     * Returned as the raw string; nothing here parses or checks its format.
     */
    public String getPartner_discount_valid_day() {
        return partner_discount_valid_day;
    }

    public void setPartner_discount_valid_day(String partner_discount_valid_day) {
        this.partner_discount_valid_day = partner_discount_valid_day;
    }

    /**
     * Null until set, like the other two picture URL fields.
     */
    public String getAs_partner_picture_url() {
        return as_partner_picture_url;
    }

    public void setAs_partner_picture_url(String as_partner_picture_url) {
        this.as_partner_picture_url = as_partner_picture_url;
    }

    /**
     * The buy amounts start at 100 and 2000, built from ints, so their scale is 0.
     */
    public BigDecimal getBuy_maker_money() {
        return buy_maker_money;
    }

    public void setBuy_maker_money(BigDecimal buy_maker_money) {
        this.buy_maker_money = buy_maker_money;
    }

    public BigDecimal getBuy_partner_money() {
        return buy_partner_money;
    }

    public void setBuy_partner_money(BigDecimal buy_partner_money) {
        this.buy_partner_money = buy_partner_money;
    }

    /**
     * Defaults to 1000 with scale 0.
     */
    public BigDecimal getCharge_coupon_amount() {
        return charge_coupon_amount;
    }

    public void setCharge_coupon_amount(BigDecimal charge_coupon_amount) {
        this.charge_coupon_amount = charge_coupon_amount;
    }

    public String getMaker_page_maker_picture_url() {
        return maker_page_maker_picture_url;
    }

    public void setMaker_page_maker_picture_url(String maker_page_maker_picture_url) {
        this.maker_page_maker_picture_url = maker_page_maker_picture_url;
    }

    public String getMaker_page_partner_picture_url() {
        return maker_page_partner_picture_url;
    }

    public void setMaker_page_partner_picture_url(String maker_page_partner_picture_url) {
        this.maker_page_partner_picture_url = maker_page_partner_picture_url;
    }

    /**
     * Defaults to 0.70, built from a string, so its scale is 2. Compare it with compareTo rather
     * than equals, since 0.7 and 0.70 are not equal under BigDecimal.equals.
     */
    public BigDecimal getUser_withdraw_radio() {
        return user_withdraw_radio;
    }

    public void setUser_withdraw_radio(BigDecimal user_withdraw_radio) {
        this.user_withdraw_radio = user_withdraw_radio;
    }

    /**
     * Defaults to 0.03 with scale 2. For example, 100 multiplied by this ratio gives 3.00.
     */
    public BigDecimal getUser_withdraw_service_radio() {
        return user_withdraw_service_radio;
    }

    public void setUser_withdraw_service_radio(BigDecimal user_withdraw_service_radio) {
        this.user_withdraw_service_radio = user_withdraw_service_radio;
    }
}
