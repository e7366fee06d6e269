/*
 * Serializable holder for one payment made against an order, tied to it by orderId. Setters store
 * values untouched, and only the payType getter substitutes a default. Times are kept as strings
 * rather than Date, with no format check.
 */
package com.fenrozo.common.cloudserver.response.order;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderPayDto implements Serializable {
	private Long orderPayId;
	private String orderId;
	private Integer payType;
	private Long payId;
	private BigDecimal payAmount;
	/**
	 * Kept as a String, so any text is accepted, and sorting compares characters rather than
	 * instants.
	 */
	private String orderPayTime;
	private Integer payIndex;
	private String lastUpdateTime;
	private Integer payeeType;
	private Long shopId;
	private Integer payChannel;
	private Long userId;
	private Integer payStatus;
	private Integer subPayModel;
	private Integer clientSystemType;

	public void setOrderPayId(Long orderPayId){
		this.orderPayId=orderPayId;
	}
	public Long getOrderPayId(){
		return orderPayId;
	}

	public void setOrderId(String orderId){
		this.orderId=orderId;
	}
	public String getOrderId(){
		return orderId;
	}

	/**
	 * Passing null is allowed and is stored as null; only the getter turns it into 0, so anything
	 * reading the field directly still finds null.
	 */
	public void setPayType(Integer payType){
		this.payType=payType;
	}
	/**
	 * Returns 0 when payType is null, so callers never see null, but an explicitly stored 0 and an
	 * unset value read the same. For example, new OrderPayDto().getPayType() gives 0 while the
	 * field stays null.
	 */
	public Integer getPayType(){
		if(payType==null){
			return 0;
		}else{
			return payType;
		}
	}

	public void setPayId(Long payId){
		this.payId=payId;
	}
	public Long getPayId(){
		return payId;
	}

	public void setPayAmount(BigDecimal payAmount){
		this.payAmount=payAmount;
	}
	public BigDecimal getPayAmount(){
		return payAmount;
	}

	public void setOrderPayTime(String orderPayTime){
		this.orderPayTime=orderPayTime;
	}
	public String getOrderPayTime(){
		return orderPayTime;
	}

	public void setPayIndex(Integer payIndex){
		this.payIndex=payIndex;
	}
	public Integer getPayIndex(){
		return payIndex;
	}

	public void setLastUpdateTime(String lastUpdateTime){
		this.lastUpdateTime=lastUpdateTime;
	}
	public String getLastUpdateTime(){
		return lastUpdateTime;
	}
	public void setPayeeType(Integer payeeType){
		this.payeeType=payeeType;
	}
	public Integer getPayeeType(){
		return payeeType;
	}
	public void setShopId(Long shopId){
		this.shopId=shopId;
	}
	public Long getShopId(){
		return shopId;
	}
	public void setPayChannel(Integer payChannel){
		this.payChannel=payChannel;
	}
	public Integer getPayChannel(){
		return payChannel;
	}
	public void setUserId(Long userId){
		this.userId=userId;
	}
	public Long getUserId(){
		return userId;
	}
	public void setPayStatus(Integer payStatus){
		this.payStatus=payStatus;
	}
	public Integer getPayStatus(){
		return payStatus;
	}
	public void setSubPayModel(Integer subPayModel){
		this.subPayModel=subPayModel;
	}
	public Integer getSubPayModel(){
		return subPayModel;
	}
	public void setClientSystemType(Integer clientSystemType){
		this.clientSystemType=clientSystemType;
	}
	public Integer getClientSystemType(){
		return clientSystemType;
	}
}
