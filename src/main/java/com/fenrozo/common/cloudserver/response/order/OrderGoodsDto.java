/*
 * Serializable holder for one line of an order, linked to its order through orderId. Setters and
 * getters pass each value through untouched, with no checks.
 */
package com.fenrozo.common.cloudserver.response.order;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderGoodsDto implements Serializable {
	private Long orderGoodsId;
	private String orderId;
	private Long shopId;
	private Long goodsId;
	private String goodsName;
	/**
	 * Prices are BigDecimal while the quantity is a double. Converting the quantity with
	 * BigDecimal.valueOf(goodsNumber) gives 0.1 for 0.1, whereas new BigDecimal(0.1) keeps the
	 * full binary expansion of the double.
	 */
	private BigDecimal standardPrice;
	/**
	 * Unlike the other fields, this is a primitive double: it reads 0.0 when never set and can
	 * never be null. It holds fractional quantities with binary rounding, e.g. 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	private double goodsNumber;
	private BigDecimal goodsSettlePrice;
	private Integer goodsIndex;
	private String userRemark;
	private String unitName;

	public void setOrderGoodsId(Long orderGoodsId){
		this.orderGoodsId=orderGoodsId;
	}
	public Long getOrderGoodsId(){
		return orderGoodsId;
	}

	public void setOrderId(String orderId){
		this.orderId=orderId;
	}
	public String getOrderId(){
		return orderId;
	}

	public void setShopId(Long shopId){
		this.shopId=shopId;
	}
	public Long getShopId(){
		return shopId;
	}

	public void setGoodsId(Long goodsId){
		this.goodsId=goodsId;
	}
	public Long getGoodsId(){
		return goodsId;
	}

	public void setGoodsName(String goodsName){
		this.goodsName=goodsName;
	}
	public String getGoodsName(){
		return goodsName;
	}

	public void setStandardPrice(BigDecimal standardPrice){
		this.standardPrice=standardPrice;
	}
	public BigDecimal getStandardPrice(){
		return standardPrice;
	}

	public void setGoodsNumber(double goodsNumber){
		this.goodsNumber=goodsNumber;
	}
	public double getGoodsNumber(){
		return goodsNumber;
	}

	public void setGoodsSettlePrice(BigDecimal goodsSettlePrice){
		this.goodsSettlePrice=goodsSettlePrice;
	}
	public BigDecimal getGoodsSettlePrice(){
		return goodsSettlePrice;
	}

	public void setGoodsIndex(Integer goodsIndex){
		this.goodsIndex=goodsIndex;
	}
	public Integer getGoodsIndex(){
		return goodsIndex;
	}

	public void setUserRemark(String userRemark){
		this.userRemark=userRemark;
	}
	public String getUserRemark(){
		return userRemark;
	}
	public void setUnitName(String unitName){
		this.unitName=unitName;
	}
	public String getUnitName(){
		return unitName;
	}
}
