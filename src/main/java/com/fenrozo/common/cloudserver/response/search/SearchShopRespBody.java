/*
 * One shop found by a search, as received from the server. It holds identity, category,
 * recommendation type, sales count, distance, coordinates and contact details. Every field has a
 * setter, so the list can be changed after parsing, except columnName, which is read-only. All
 * numeric fields are boxed, so any of them is null when the server omits it.
 */
package com.fenrozo.common.cloudserver.response.search;

import java.io.Serializable;

/**
 * 搜索到的商家
 */
public class SearchShopRespBody implements Serializable {

    private Long shopId;
    private String shopName;
    private Long shopLogoId;
    /**
     * Category id; columnName below is its display text.
     */
    private Integer columnId;
    private String columnName;
    //RecommendTypeEnum
    private Integer recommendType;
    //已售单数
    private Integer soldNumber;
    //距离(米)
    private Integer distance;
    /**
     * Boxed coordinates. Unboxing them to double while they are null throws, so check them before
     * using them on a map.
     */
    private Double latitude;
    private Double longitude;
    private String telephone;
    private String address;
    private String townName;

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

    public Long getShopLogoId() {
        return shopLogoId;
    }

    public void setShopLogoId(Long shopLogoId) {
        this.shopLogoId = shopLogoId;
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

    public Integer getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(Integer recommendType) {
        this.recommendType = recommendType;
    }

    public Integer getSoldNumber() {
        return soldNumber;
    }

    public void setSoldNumber(Integer soldNumber) {
        this.soldNumber = soldNumber;
    }

    /**
     * Metres, as an Integer, so a null distance must be handled before formatting.
     */
    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }
}
