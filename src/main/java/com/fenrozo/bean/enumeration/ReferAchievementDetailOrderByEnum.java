/*
 * Sort options for referral performance details, each with a string value, a display name and a
 * flag marking the default choice.
 */
package com.fenrozo.bean.enumeration;

/**
 * 推荐业绩明细的排序方式 (orderBy)
 */
public enum ReferAchievementDetailOrderByEnum {
    ACHIEVEMENT_TOTAL("1", "团队业绩", true),
    PERSON_ACHIEVEMENT_TOTAL("2", "个人业绩", false);

    private String value;
    private String desc;
    //是否默认选中
    private boolean dltCheck;

    ReferAchievementDetailOrderByEnum(String value, String desc, boolean dltCheck) {
        this.value = value;
        this.desc = desc;
        this.dltCheck = dltCheck;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isDltCheck() {
        return dltCheck;
    }

    /**
     * 默认选中项的值
     */
    public static long getDefaultItem() {
        // Returns the first flagged option, which is currently ACHIEVEMENT_TOTAL, so the result is
        // 1. Long.valueOf requires every value to be a numeric string.
        for (ReferAchievementDetailOrderByEnum item : values()) {
            if (item.isDltCheck()) {
                return Long.valueOf(item.getValue());
            }
        }
        // Reached only if no option is flagged; it falls back to team performance, value 1.
        return Long.valueOf(ACHIEVEMENT_TOTAL.getValue());
    }
}
