/*
 * Holds one selectable menu entry: a Long key, display text, a checked flag, an optional full
 * text, an icon resource id and a default-checked flag. Each constructor fills a subset of these,
 * and the rest keep Java defaults (null, false or 0). The class is marked Serializable.
 */
package com.fenrozo.bean.busiss;

import java.io.Serializable;

public class BasePopMenuBean implements Serializable {
    public Long key;
    public String value;
    /**
     * Public and also assigned directly by the IncomePopMenuBean constructor, so it can change
     * without going through setCheck.
     */
    public boolean isCheck;
    public String fullValue;
    /**
     * No constructor here assigns it, so it stays 0 until setLeftImResId or a subclass sets it.
     */
    public int leftImResId;
    public boolean isDefaultCheck = false;

    /**
     * allValue is stored as fullValue; every other constructor leaves fullValue null.
     */
    public BasePopMenuBean(Long key, String value, boolean isCheck, String allValue) {
        this.key = key;
        this.value = value;
        this.isCheck = isCheck;
        this.fullValue = allValue;
    }

    public BasePopMenuBean() {

    }

    public BasePopMenuBean(Long key, String value, boolean isCheck) {
        this.key = key;
        this.value = value;
        this.isCheck = isCheck;
    }

    /**
     * Delegates with isCheck false, so fullValue stays null and leftImResId stays 0.
     */
    public BasePopMenuBean(Long key, String value) {
        this(key, value, false);
    }

    public Long getKey() {
        return key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * There is no setter, so fullValue comes only from the four-argument constructor or direct
     * field access.
     */
    public String getFullValue() {
        return fullValue;
    }


    public int getLeftImResId() {
        return leftImResId;
    }

    public void setLeftImResId(int leftImResId) {
        this.leftImResId = leftImResId;
    }

    public boolean isDefaultCheck() {
        return isDefaultCheck;
    }

    public void setIsDefaultCheck(boolean isDefaultCheck) {
        this.isDefaultCheck = isDefaultCheck;
    }

    @Override
    public String toString() {
        return "BasePopMenuBean{" +
                "key=" + key +
                ", value='" + value + '\'' +
                ", isCheck=" + isCheck +
                ", fullValue='" + fullValue + '\'' +
                ", leftImResId=" + leftImResId +
                ", isDefaultCheck=" + isDefaultCheck +
                '}';
    }
}
