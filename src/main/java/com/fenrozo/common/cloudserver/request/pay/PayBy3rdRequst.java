/*
 * Request body for starting a payment through an outside payment channel: who pays (userId), why
 * and for what (payReason, targetId, orderTitle), how much (payAmount), and through which channel,
 * sub-mode and channel parameters. It extends BaseReqBody and adds only plain accessors and a
 * toString listing its own fields.
 */
package com.fenrozo.common.cloudserver.request.pay;

import com.fenrozo.common.cloudserver.request.BaseReqBody;

import java.math.BigDecimal;

public class PayBy3rdRequst extends BaseReqBody {

    private static final long serialVersionUID = -5005838727703161618L;
    private String orderTitle;
    private Long userId;
    private Integer payReason;
    private String targetId;
    /**
     * BigDecimal keeps the amount exact in decimal. Compare amounts with compareTo, because equals
     * also compares scale, so 1.0 and 1.00 are not equal.
     */
    private BigDecimal payAmount;
    private Integer payChannel;
    private Integer subPayModel; //子支付方式  0：无子支付方式  1：微信小程序
    private Integer parameterType;  //参数类型
    /**
     * The channel request parameters travel as one opaque String; nothing in this class parses or
     * validates them.
     */
    private String channelParameter; //渠道请求参数
    /** 通知收银机手机号*/
    private String notifyCashierMobile;//C端下单时使用

    public String getOrderTitle() {
        return orderTitle;
    }
    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }
    public Long getUserId() {
        return userId;
    }
    public void setUserId(Long userId) {
        this.userId = userId;
    }
    public Integer getPayReason() {
        return payReason;
    }

    public void setPayReason(Integer payReason) {
        this.payReason = payReason;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }
    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }
    public Integer getPayChannel() {
        return payChannel;
    }
    public void setPayChannel(Integer payChannel) {
        this.payChannel = payChannel;
    }

    public Integer getSubPayModel() {
        return subPayModel;
    }

    public void setSubPayModel(Integer subPayModel) {
        this.subPayModel = subPayModel;
    }

    public Integer getParameterType() {
        return parameterType;
    }

    public void setParameterType(Integer parameterType) {
        this.parameterType = parameterType;
    }

    public String getChannelParameter() {
        return channelParameter;
    }

    public void setChannelParameter(String channelParameter) {
        this.channelParameter = channelParameter;
    }
    
 	public String getNotifyCashierMobile() {
		return notifyCashierMobile;
	}

	public void setNotifyCashierMobile(String notifyCashierMobile) {
		this.notifyCashierMobile = notifyCashierMobile;
	}

	/**
	 * Builds a one-line summary of the ten fields declared in this class and puts single quotes
	 * around the String values. Null fields print as null, and fields inherited from BaseReqBody
	 * are not included.
	 */
	@Override
    public String toString() {
        return "PayBy3rdRequst{" +
                "userId=" + userId +
                ", payReason=" + payReason +
                ", targetId='" + targetId + '\'' +
                ", payAmount=" + payAmount +
                ", payChannel=" + payChannel +
                ", subPayModel=" + subPayModel +
                ", parameterType=" + parameterType +
                ", channelParameter='" + channelParameter + '\'' +
                ", notifyCashierMobile='" + notifyCashierMobile + '\'' +
                ", orderTitle='" + orderTitle + '\'' +
                '}';
    }
}
