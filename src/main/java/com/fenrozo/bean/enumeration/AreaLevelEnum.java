package com.fenrozo.bean.enumeration;

/**
 * 地区级别 (AreaBill 默认 areaLevel 为 2, 即市级)
 */
public enum AreaLevelEnum {
    AREA_CITY(2),     //市
    AREA_DISTRICT(3); //区县

    private Integer value;

    AreaLevelEnum(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
