/*
 * Carries one city row. The full constructor sets all seven fields together, while the no-argument
 * constructor leaves them at their defaults. Only the city name and pinyin are exposed through
 * getters.
 */
package com.fenrozo.bean.busiss;

/**
 * 城市信息 (本地城市库 cities 表的一行)
 */
public class CityInfo {

    private int id;
    private String cityName;
    private String provinceName;
    private String cityCode;
    private int parentId;
    private String level;
    private String cityPinyin;

    public CityInfo() {
    }

    public CityInfo(int id, String cityName, String provinceName, String cityCode, int parentId, String level, String cityPinyin) {
        this.id = id;
        this.cityName = cityName;
        this.provinceName = provinceName;
        this.cityCode = cityCode;
        this.parentId = parentId;
        this.level = level;
        this.cityPinyin = cityPinyin;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityPinyin() {
        return cityPinyin;
    }
}
