/*
 * One read-only detail entry with a title, time text and amount; no constructor or setter in this
 * class fills them.
 */
package com.fenrozo.bean.busiss;

/**
 * 积分明细二级列表的一项
 */
public class ConsumerCardDetail {

    private String title;
    private String dateTime;
    private double amount;

    public String getTitle() {
        return title;
    }

    public String getDateTime() {
        return dateTime;
    }

    public double getAmount() {
        return amount;
    }
}
