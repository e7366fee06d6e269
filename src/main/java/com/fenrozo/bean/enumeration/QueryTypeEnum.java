/*
 * Query granularity for performance statistics: code 1 is by day and 2 is by month.
 */
package com.fenrozo.bean.enumeration;

/**
 * 业绩统计的查询方式
 */
public enum QueryTypeEnum {
    DAY(1),   //按日
    MONTH(2); //按月

    private Integer value;

    QueryTypeEnum(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
