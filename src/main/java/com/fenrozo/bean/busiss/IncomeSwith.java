/*
 * Immutable filter-change event built in one of two forms. The two-argument constructor fills the
 * time range and leaves groundBy null, and the one-argument form does the reverse, so receivers
 * can tell them apart by which fields are null.
 */
package com.fenrozo.bean.busiss;

/**
 * 收益明细的筛选切换事件: 按时间段 (startTime, endTime) 或按推荐类型 (groundBy)
 */
public class IncomeSwith {

    private String startTime;
    private String endTime;
    private String groundBy;

    public IncomeSwith(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public IncomeSwith(String groundBy) {
        this.groundBy = groundBy;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGroundBy() {
        return groundBy;
    }
}
