/*
 * Carries a shop's profile: identity and status, column and sub-column, logo id, opening hours as
 * strings, an address split into province, city, district and town codes and names, contact and
 * manager data, coordinates, sales count, profit share, recommendation flag and image ids. Values
 * are stored as given through getters and setters. Only two derived checks exist, isSuppoutCoupon
 * on the coupon flag and isSelfMall on the shop id. isSupportCoupon is the one field with an
 * initializer, 0, so a fresh object reports no coupon support until it is set.
 */
package com.fenrozo.common.cloudserver.response.shop;

import java.io.Serializable;

public class ShopInfo implements Serializable {

    /**
     * 店铺id
     */
    private Long shopId;

    /**
     * 店铺名称
     */
    private String shopName;

    /**
     * 店铺状态
     */
    private Integer shopStatus;

    /**
     * 所属栏目id
     */
    private Integer columnId;


    /**
     * The column name sits next to columnId but is not derived from it; the two are set separately
     * and can disagree.
     */
    private String columnName;

    /**
     * 店铺图标
     */
    private Integer shopLogoId;

    /**
     * 店铺简称
     */
    private String shopShort;

    /**
     * 营业开始时间
     */
    private String startBTime;

    /**
     * 营业结束时间
     */
    private String stopBTime;

    /**
     * 营业时间
     */
    private String shopHours;

    /**
     * 店铺地址
     */
    private String address;

    /**
     * 店铺地址,不包含区的部分
     */
    private String addressPrefix;

    /**
     * 联系电话
     */
    private String telephone;

    /**
     * 商铺基础设施，比如wifi、停车位、包厢等
     */
    private String shopInfrastructure;

    /**
     * 经度
     */
    private String longitude;

    /**
     * 纬度
     */
    private String latitude;

    /**
     * 累计销售量
     */
    private String soldNumber;

    /**
     * 区级编号
     */
    private Integer districtCode;

    /**
     * 区级名称
     */
    private String districtName;

    /**
     * 店长姓名
     */
    private String shopManagerName;

    /**
     * 其他描述，店铺描述
     */
    private String shopDesc;

    /**
     * 子栏目id
     */
    private String subColumnId;

    /**
     * 省级编码
     */
    private Integer provinceCode;

    /**
     * 省级
     */
    private String provinceName;

    /**
     * 市级编码
     */
    private Integer cityCode;

    /**
     * 市级
     */
    private String cityName;

    /**
     * 镇级编码
     */
    private Integer townCode;

    /**
     * 镇级
     */
    private String townName;

    /**
     * 店长身份证号码
     */
    private String shopManagerIdentityCardNo;

    /**
     * 商家类型
     */
    private Integer shopClassify;

    /**
     * 法人身份证号码
     */
    private String principalIdentityCardNo;

    /**
     * 店铺分润比例
     */
    private String percentage;

    /**
     * 法人id
     */
    private Integer principalId;

    /**
     * 是否是平台推荐
     */

    private Integer recommendType;

    /**
     * 环信id
     */
    private String hxUserNo;

    /**
     * 店铺设置图片上传后返回的id
     */
    private String shopSettingImgIds;

    /**
     * 是否支持优惠券
     */
    private Integer isSupportCoupon = 0;

    /**
     * The prefix is a separate field, not computed from address; setting address leaves it
     * unchanged.
     */
    public String getAddressPrefix() {
        return addressPrefix;
    }

    public void setAddressPrefix(String addressPrefix) {
        this.addressPrefix = addressPrefix;
    }

    /**
     * shopId drives isSelfMall, so whatever is set here decides what that method reports.
     */
    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Status is a raw Integer; its allowed values are not listed or checked here.
     */
    public Integer getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(Integer shopStatus) {
        this.shopStatus = shopStatus;
    }

    public Integer getColumnId() {
        return columnId;
    }

    public void setColumnId(Integer columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    /**
     * The logo id is an Integer here, whereas ShopExtendDetailRespBody keeps its photo ids as
     * Long.
     */
    public Integer getShopLogoId() {
        return shopLogoId;
    }

    public void setShopLogoId(Integer shopLogoId) {
        this.shopLogoId = shopLogoId;
    }

    public String getShopShort() {
        return shopShort;
    }

    public void setShopShort(String shopShort) {
        this.shopShort = shopShort;
    }

    /**
     * Opening and closing times are Strings with no parsing, so their format and order are not
     * checked here; shopHours is a third, independent field.
     */
    public String getStartBTime() {
        return startBTime;
    }

    public void setStartBTime(String startBTime) {
        this.startBTime = startBTime;
    }

    public String getStopBTime() {
        return stopBTime;
    }

    public void setStopBTime(String stopBTime) {
        this.stopBTime = stopBTime;
    }

    public String getShopHours() {
        return shopHours;
    }

    public void setShopHours(String shopHours) {
        this.shopHours = shopHours;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The telephone is free text with no format check.
     */
    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getShopInfrastructure() {
        return shopInfrastructure;
    }

    public void setShopInfrastructure(String shopInfrastructure) {
        this.shopInfrastructure = shopInfrastructure;
    }

    /**
     * Coordinates are Strings, so callers must parse them into numbers; an unset or malformed
     * value reaches them unchanged.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * The sold count is a String rather than a number, so summing or comparing it needs a parse
     * first.
     */
    public String getSoldNumber() {
        return soldNumber;
    }

    public void setSoldNumber(String soldNumber) {
        this.soldNumber = soldNumber;
    }

    /**
     * Each address level keeps a numeric code and a name in separate fields; nothing keeps a code
     * and its name in step.
     */
    public Integer getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(Integer districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getShopManagerName() {
        return shopManagerName;
    }

    public void setShopManagerName(String shopManagerName) {
        this.shopManagerName = shopManagerName;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public void setShopDesc(String shopDesc) {
        this.shopDesc = shopDesc;
    }

    /**
     * The sub-column id is a String while columnId is an Integer, so the two are not directly
     * comparable.
     */
    public String getSubColumnId() {
        return subColumnId;
    }

    public void setSubColumnId(String subColumnId) {
        this.subColumnId = subColumnId;
    }

    public Integer getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(Integer provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public Integer getCityCode() {
        return cityCode;
    }

    public void setCityCode(Integer cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public Integer getTownCode() {
        return townCode;
    }

    public void setTownCode(Integer townCode) {
        this.townCode = townCode;
    }

    /**
     * Manager and principal identity card numbers are plain Strings with no masking, and both
     * appear in the toString output.
     */
    public String getShopManagerIdentityCardNo() {
        return shopManagerIdentityCardNo;
    }

    public void setShopManagerIdentityCardNo(String shopManagerIdentityCardNo) {
        this.shopManagerIdentityCardNo = shopManagerIdentityCardNo;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    /**
     * shopClassify is stored as given; this class defines no set of valid values.
     */
    public Integer getShopClassify() {
        return shopClassify;
    }

    public void setShopClassify(Integer shopClassify) {
        this.shopClassify = shopClassify;
    }

    public String getPrincipalIdentityCardNo() {
        return principalIdentityCardNo;
    }

    public void setPrincipalIdentityCardNo(String principalIdentityCardNo) {
        this.principalIdentityCardNo = principalIdentityCardNo;
    }

    /**
     * The profit share is a String; no range or format is enforced, so any conversion to a number
     * happens in callers.
     */
    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public Integer getPrincipalId() {
        return principalId;
    }

    /**
     * principalId is an Integer id kept apart from principalIdentityCardNo; nothing links the two.
     */
    public void setPrincipalId(Integer principalId) {
        this.principalId = principalId;
    }

    /**
     * recommendType is a raw Integer with no default, unlike isSupportCoupon, so an unset value
     * reads null.
     */
    public Integer getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(Integer recommendType) {
        this.recommendType = recommendType;
    }

    public String getHxUserNo() {
        return hxUserNo;
    }

    public void setHxUserNo(String hxUserNo) {
        this.hxUserNo = hxUserNo;
    }

    public String getShopSettingImgIds() {
        return shopSettingImgIds;
    }

    /**
     * Holds the image ids as one String; no separator or format is defined here.
     */
    public void setShopSettingImgIds(String shopSettingImgIds) {
        this.shopSettingImgIds = shopSettingImgIds;
    }

    /**
     * Returns the raw flag, which can be null if set that way, whereas isSuppoutCoupon folds null
     * into false.
     */
    public Integer getIsSupportCoupon() {
        return isSupportCoupon;
    }

    /**
     * Accepts null and any integer; only 1 later counts as support in isSuppoutCoupon.
     */
    public void setIsSupportCoupon(Integer isSupportCoupon) {
        this.isSupportCoupon = isSupportCoupon;
    }

    /**
     * True only when the flag is non-null and equal to 1. The int literal boxes to Integer, so
     * equals compares values: 1 gives true, while 0 (the default), 2 or null give false. Checking
     * null first avoids a NullPointerException.
     */
    public boolean isSuppoutCoupon(){
        return (isSupportCoupon != null && isSupportCoupon.equals(1));
    }

    /**
     * True only when shopId is exactly 1. The literal is 1L so it boxes to Long; Long.equals
     * returns false for an Integer argument, so the suffix is needed for a match. A null id gives
     * false.
     */
    public boolean isSelfMall() {
        return shopId != null && shopId.equals(1L);
    }

    @Override
    public String toString() {
        // Prints all 37 fields, with shopManagerIdentityCardNo placed before townName rather than
        // in declaration order; strings are quoted and null prints as null.
        return "ShopInfo{" +
                "shopId=" + shopId +
                ", shopName='" + shopName + '\'' +
                ", shopStatus=" + shopStatus +
                ", columnId=" + columnId +
                ", columnName='" + columnName + '\'' +
                ", shopLogoId=" + shopLogoId +
                ", shopShort='" + shopShort + '\'' +
                ", startBTime='" + startBTime + '\'' +
                ", stopBTime='" + stopBTime + '\'' +
                ", shopHours='" + shopHours + '\'' +
                ", address='" + address + '\'' +
                ", addressPrefix='" + addressPrefix + '\'' +
                ", telephone='" + telephone + '\'' +
                ", shopInfrastructure='" + shopInfrastructure + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", soldNumber='" + soldNumber + '\'' +
                ", districtCode=" + districtCode +
                ", districtName='" + districtName + '\'' +
                ", shopManagerName='" + shopManagerName + '\'' +
                ", shopDesc='" + shopDesc + '\'' +
                ", subColumnId='" + subColumnId + '\'' +
                ", provinceCode=" + provinceCode +
                ", provinceName='" + provinceName + '\'' +
                ", cityCode=" + cityCode +
                ", cityName='" + cityName + '\'' +
                ", townCode=" + townCode +
                ", shopManagerIdentityCardNo='" + shopManagerIdentityCardNo + '\'' +
                ", townName='" + townName + '\'' +
                ", shopClassify=" + shopClassify +
                ", principalIdentityCardNo='" + principalIdentityCardNo + '\'' +
                ", percentage='" + percentage + '\'' +
                ", principalId=" + principalId +
                ", recommendType=" + recommendType +
                ", hxUserNo='" + hxUserNo + '\'' +
                ", shopSettingImgIds='" + shopSettingImgIds + '\'' +
                ", isSupportCoupon=" + isSupportCoupon +
                '}';
    }
}
