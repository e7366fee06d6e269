/*
 * Holds one shop account-change record as plain fields, each set and returned unchanged by its
 * accessor with no checks or conversion. Amounts use BigDecimal, while type, direction and account
 * type are Integer codes whose meanings are not defined here. The creation time and the temp order
 * date are kept as strings, unparsed. All fields are boxed types, so any of them is null until its
 * setter is called.
 */
package com.fenrozo.common.cloudserver.response.bill;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 店铺账户变动流水检索记录输出体
 * 
 */
public class GetShopBillRespBody implements Serializable {
	
	 
	/** 交易订单号 */
	private String orderId;
	/** 交易流水号 */
	private Long transactionId;
	/** 流水ID */
	private Long billId;
	/** 交易金额 */
	private BigDecimal money;
	 
	/**
	 * 交易后账户余额
	 */
	private BigDecimal accountAfterAmount;
	/**
	 * 交易日志标题
	 */
	private String billTitle;
	/**
	 * 交易日志描述
	 */
	private String billDesc;
	/**
	 * 账户变动流水类型
	 */
	private Integer shopBillType;
	/**
	 * 账户方向
	 */
	private Integer billDirection;
	/**
	 * 交易日志账户类型
	 */
	private Integer shopAccountType;
	/**
	 * 交易日志创建时间
	 */
	private String createTime;
	/** 顾客 */
	private String consumerUserId;
	/** 顾客 */
	private String consumerMobile;
	
	/**
	 * Unlike money and accountAfterAmount, this total is a binary Double, so a decimal amount such
	 * as 0.1 may not be held exactly.
	 */
	private Double settlePriceTotalTemp;//结算总价
	/**
	 * Kept as a raw string, so no date format is enforced here.
	 */
	private String orderDateTemp;//	订单时间
	
	
	
	/**
	 * @return the consumerUserId
	 */
	public String getConsumerUserId() {
		return consumerUserId;
	}

	/**
	 * @param consumerUserId the consumerUserId to set
	 */
	public void setConsumerUserId(String consumerUserId) {
		this.consumerUserId = consumerUserId;
	}

	/**
	 * @return the consumerMobile
	 */
	public String getConsumerMobile() {
		return consumerMobile;
	}

	/**
	 * @param consumerMobile the consumerMobile to set
	 */
	public void setConsumerMobile(String consumerMobile) {
		this.consumerMobile = consumerMobile;
	}

	public Double getSettlePriceTotalTemp() {
		return settlePriceTotalTemp;
	}

	public void setSettlePriceTotalTemp(Double settlePriceTotalTemp) {
		this.settlePriceTotalTemp = settlePriceTotalTemp;
	}

	public String getOrderDateTemp() {
		return orderDateTemp;
	}

	public void setOrderDateTemp(String orderDateTemp) {
		this.orderDateTemp = orderDateTemp;
	}

	public void setBillId(Long billId){
		this.billId= billId;
    }
	
	public Long getBillId(){
        return this.billId;
    }
	
	public void setShopBillType(Integer shopBillType){
		this.shopBillType= shopBillType;
    }
	
	public Integer getShopBillType(){
        return this.shopBillType;
    }
	
	public void setBillDirection(Integer billDirection){
		this.billDirection= billDirection;
    }
	
	public Integer getBillDirection(){
        return this.billDirection;
    }
	
	/**
	 * Stores the BigDecimal as given, with no rounding or scale change, so 10.5 and 10.50 stay
	 * distinct values.
	 */
	public void setMoney(BigDecimal money){
		this.money= money;
    }
	
	public BigDecimal getMoney(){
        return this.money;
    }
	
	 
	public void setAccountAfterAmount(BigDecimal accountAfterAmount) {
		this.accountAfterAmount = accountAfterAmount;
	}

	public BigDecimal getAccountAfterAmount() {
		return accountAfterAmount;
	}

	public void setTransactionId(Long transactionId){
		this.transactionId= transactionId;
    }
	
	public Long getTransactionId(){
        return this.transactionId;
    }
	
	public void setOrderId(String orderId){
		this.orderId= orderId;
    }
	
	public String getOrderId(){
		return this.orderId;
    }
	
	/**
	 * Any string is accepted, including null or an empty string.
	 */
	public void setCreateTime(String createTime){
		this.createTime= createTime;
    }
	
	public String getCreateTime(){
        return this.createTime;
    }
	
	 
	public void setBillTitle(String billTitle) {
		this.billTitle = billTitle;
	}

	public String getBillTitle() {
		return billTitle;
	}

	public void setBillDesc(String billDesc) {
		this.billDesc = billDesc;
	}

	public String getBillDesc() {
		return billDesc;
	}

	public void setShopAccountType(Integer shopAccountType) {
		this.shopAccountType = shopAccountType;
	}

	public Integer getShopAccountType() {
		return shopAccountType;
	}
    	
	/**
	 * Prints only the bill fields. consumerUserId, consumerMobile and both temp fields are left
	 * out. String fields are wrapped in single quotes, and a null field prints as null, for
	 * example orderId='null'.
	 */
	@Override
	public String toString() {
		return "GetShopBillRespBody{billId=" + billId + ", shopBillType="
				+ shopBillType + ", billDirection=" + billDirection
				+ ", money=" + money + ", accountAfterAmount="
				+ accountAfterAmount + ", transactionId=" + transactionId
				+ ", orderId='" + orderId + "', createTime=" + createTime
				+ ", billTitle='" + billTitle + "', billDesc='" + billDesc
				+ "', shopAccountType=" + shopAccountType + "}";
	}
}
