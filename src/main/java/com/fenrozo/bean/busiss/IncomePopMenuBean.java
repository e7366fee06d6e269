/*
 * Extends the menu entry with a start date string, an end string and an order-by type, all kept as
 * plain strings. The four constructors chain down to two that call super(key, value). That call
 * sets isCheck to false and leaves fullValue null unless it is set afterwards.
 */
package com.fenrozo.bean.busiss;

public class IncomePopMenuBean extends BasePopMenuBean {
    private String dateStr;
    private String orderByType;
    private String endStr;

    /**
     * Overwrites the false that super(key, value) gave isCheck, and sets the inherited leftImResId
     * field directly.
     */
    public IncomePopMenuBean(Long key, String value, String dateStr, String endStr, String orderByType, boolean isCheck, int leftImResId) {
        super(key, value);
        this.dateStr = dateStr;
        this.orderByType = orderByType;
        this.endStr = endStr;
        this.isCheck = isCheck;
        this.leftImResId = leftImResId;
    }

    public IncomePopMenuBean(Long key, String value, String dateStr, String endStr, String orderByType, boolean isCheck) {
        this(key, value, dateStr, endStr, orderByType, isCheck, 0);
    }

    /**
     * Leaves isCheck at the false set by super(key, value).
     */
    public IncomePopMenuBean(Long key, String value, String dateStr, String endStr, String orderByType, int leftImResId) {
        super(key, value);
        this.dateStr = dateStr;
        this.orderByType = orderByType;
        this.endStr = endStr;
        this.leftImResId = leftImResId;
    }

    /**
     * Chains with leftImResId 0, the same as the field's default.
     */
    public IncomePopMenuBean(Long key, String value, String dateStr, String endStr, String orderByType) {
        this(key, value, dateStr, endStr, orderByType, 0);
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getOrderByType() {
        return orderByType;
    }

    public void setOrderByType(String orderByType) {
        this.orderByType = orderByType;
    }

    public String getEndStr() {
        return endStr;
    }

    public void setEndStr(String endStr) {
        this.endStr = endStr;
    }

}
