/*
 * Query conditions for a merchant search, serializable so they can be passed along whole. Every
 * field is boxed, so any field not set stays null.
 */
package com.fenrozo.bll;

import java.io.Serializable;

/**
 * 搜索商家的查询条件 (public/shop/searchShop 的参数)
 */
public class SearchBillBean implements Serializable {

    //栏目id
    private Integer columnId;
    /**
     * Like columnId, townCode and searchSource, userId has a getter but no setter in this class,
     * so it is null after plain construction.
     */
    private Long userId;
    //城市编码
    private Long cityCode;
    //区县编码
    private Integer districtCode;
    private Integer townCode;
    //搜索半径(米)
    private Integer searchRadius;
    //排序方式
    private Integer orderBy;
    //搜索关键字
    private String searchKey;
    /**
     * Longitude and latitude are set separately; a caller wanting a location search must set both.
     */
    private Double longitude;
    private Double latitude;
    private Integer searchSource;
    //分类id
    private Integer classifyId;
    //推荐类型, 2 为优质商家
    private Integer recommendType;
    /**
     * Paging values are null until set, so callers fill pageNo and pageSize before each request.
     */
    private Integer pageNo;
    private Integer pageSize;
    private String provinceName;
    private String cityName;

    public Integer getColumnId() {
        return columnId;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * The city code is a Long, matching Constant.SZ_CITY_CODE, while districtCode and townCode are
     * Integers.
     */
    public Long getCityCode() {
        return cityCode;
    }

    public void setCityCode(Long cityCode) {
        this.cityCode = cityCode;
    }

    public Integer getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(Integer districtCode) {
        this.districtCode = districtCode;
    }

    public Integer getTownCode() {
        return townCode;
    }

    public Integer getSearchRadius() {
        return searchRadius;
    }

    public void setSearchRadius(Integer searchRadius) {
        this.searchRadius = searchRadius;
    }

    public Integer getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(Integer orderBy) {
        this.orderBy = orderBy;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Integer getSearchSource() {
        return searchSource;
    }

    public Integer getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(Integer classifyId) {
        this.classifyId = classifyId;
    }

    public Integer getRecommendType() {
        return recommendType;
    }

    /**
     * Holds the raw code of RecommendTypeEnum, and RecommendTypeEnum.valueOf(Integer) maps a null
     * or unknown code to NORMAL.
     */
    public void setRecommendType(Integer recommendType) {
        this.recommendType = recommendType;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
