/*
 * Share levels with integer codes 0 to 3, plus null-safe checks for each level.
 */
package com.fenrozo.bean.enumeration;

/**
 * 赠送星级 (分红级别)
 */
public enum GiveShareLevelEnum {
    NOT(0), //无
    M1(1),  //业务分红
    M2(2),  //培训分红
    M3(3);  //管理分红

    private Integer value;

    GiveShareLevelEnum(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    public static boolean isNotM(Integer level) {
        // A null level returns false. equals compares boxed values by number, so isNotM(0) is true
        // and isNotM(null) is false.
        return level != null && NOT.value.equals(level);
    }

    public static boolean isM1(Integer level) {
        return level != null && M1.value.equals(level);
    }

    public static boolean isM2(Integer level) {
        return level != null && M2.value.equals(level);
    }

    public static boolean isM3(Integer level) {
        return level != null && M3.value.equals(level);
    }
}
