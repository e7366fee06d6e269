/*
 * Serializable value holder for one order's fields. Each private field is written only through its
 * setter and read back unchanged through its getter, with no validation, defaults or derived
 * values. Every field is a reference type, so any of them reads as null until set; there is no
 * shared state and no required order of calls.
 */
package com.fenrozo.common.cloudserver.response.order;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Serialization uses the default mechanism, and no serialVersionUID is declared, so the computed
 * one changes when fields are added or removed. Instances stored or shared in the older shape then
 * fail to deserialize.
 */
public class OrderDto implements Serializable {
	private String orderId;
	private Long userId;
	/**
	 * The Date getters return the stored instance itself, so a caller that calls setTime on the
	 * result also changes this order.
	 */
	private Date orderTime;
	/**
	 * Status and type codes are plain Integer values with no range check; unboxing a null one into
	 * an int throws NullPointerException.
	 */
	private Integer payStatus;
	/**
	 * BigDecimal equals counts scale: 5.0 and 5.00 are not equal under equals, but compareTo
	 * returns 0 for them, so amounts compare reliably only with compareTo.
	 */
	private BigDecimal settlePrice;
	private String remark;
	private String orderTitle;
	private Long shopId;
	private Integer orderStatus;
	private Date lastUpdateTime;
	private Date orderFinishTime;
	private Long cashierUserId;
	private String orderMobile;
	private BigDecimal percentage;
	private Integer isMember;
	private Integer clientSystemType;
	private String shopName;//店铺名称

	public void setOrderId(String orderId){
		this.orderId=orderId;
	}
	public String getOrderId(){
		return orderId;
	}

	public void setUserId(Long userId){
		this.userId=userId;
	}
	public Long getUserId(){
		return userId;
	}

	public void setOrderTime(Date orderTime){
		this.orderTime=orderTime;
	}
	public Date getOrderTime(){
		return orderTime;
	}

	public void setPayStatus(Integer payStatus){
		this.payStatus=payStatus;
	}
	public Integer getPayStatus(){
		return payStatus;
	}

	public void setSettlePrice(BigDecimal settlePrice){
		this.settlePrice=settlePrice;
	}
	public BigDecimal getSettlePrice(){
		return settlePrice;
	}

	public void setRemark(String remark){
		this.remark=remark;
	}
	public String getRemark(){
		return remark;
	}

	public void setOrderTitle(String orderTitle){
		this.orderTitle=orderTitle;
	}
	public String getOrderTitle(){
		return orderTitle;
	}
	public void setShopId(Long shopId){
		this.shopId=shopId;
	}
	public Long getShopId(){
		return shopId;
	}

	public void setOrderStatus(Integer orderStatus){
		this.orderStatus=orderStatus;
	}
	public Integer getOrderStatus(){
		return orderStatus;
	}

	public void setLastUpdateTime(Date lastUpdateTime){
		this.lastUpdateTime=lastUpdateTime;
	}
	public Date getLastUpdateTime(){
		return lastUpdateTime;
	}

	public void setOrderFinishTime(Date orderFinishTime){
		this.orderFinishTime=orderFinishTime;
	}
	public Date getOrderFinishTime(){
		return orderFinishTime;
	}

	public void setCashierUserId(Long cashierUserId){
		this.cashierUserId=cashierUserId;
	}
	public Long getCashierUserId(){
		return cashierUserId;
	}
	public void setOrderMobile(String orderMobile){
		this.orderMobile=orderMobile;
	}
	public String getOrderMobile(){
		return orderMobile;
	}
	public void setPercentage(BigDecimal percentage){
		this.percentage=percentage;
	}
	public BigDecimal getPercentage(){
		return percentage;
	}
	public void setIsMember(Integer isMember){
		this.isMember=isMember;
	}
	public Integer getIsMember(){
		return isMember;
	}
	public void setClientSystemType(Integer clientSystemType){
		this.clientSystemType=clientSystemType;
	}
	public Integer getClientSystemType(){
		return clientSystemType;
	}
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
}
