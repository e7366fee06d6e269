/*
 * Serializable holder for a payment entry in list form. It has the same kinds of fields as
 * OrderPayDto but different types: amount, channel and sub-model are strings, the ids are Integer
 * and the time is a Date. Accessors store and return values unchanged, and payType gets no null
 * default here.
 */
package com.fenrozo.common.cloudserver.response.order;

import java.io.Serializable;
import java.util.Date;

public class OrderPayListResponse  implements Serializable {
    private Integer payType;
    /**
     * The amount is text, so no numeric check happens on set. new BigDecimal(payAmount) throws
     * NumberFormatException for text such as an empty string or "abc".
     */
    private String payAmount;
    private Integer payIndex;
    private Date orderPayTime;
    /**
     * payId and userId are Integer here but Long in OrderPayDto. Copying one over with intValue()
     * wraps values above 2147483647, e.g. 2147483648 becomes -2147483648.
     */
    private Integer payId;
    private String payChannel;
    private String subPayModel;
    private Integer payeeType;
    private Integer userId;
    private Integer payStatus;

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public Integer getPayIndex() {
        return payIndex;
    }

    public void setPayIndex(Integer payIndex) {
        this.payIndex = payIndex;
    }

    public Date getOrderPayTime() {
        return orderPayTime;
    }

    public void setOrderPayTime(Date orderPayTime) {
        this.orderPayTime = orderPayTime;
    }

    public Integer getPayId() {
        return payId;
    }

    public void setPayId(Integer payId) {
        this.payId = payId;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getSubPayModel() {
        return subPayModel;
    }

    public void setSubPayModel(String subPayModel) {
        this.subPayModel = subPayModel;
    }

    public Integer getPayeeType() {
        return payeeType;
    }

    public void setPayeeType(Integer payeeType) {
        this.payeeType = payeeType;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }
}
