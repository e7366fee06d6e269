/*
 * Holds one statistic row made up of a direction code, a bill type code and a BigDecimal amount.
 * Each value is set and read unchanged through plain accessors. All three fields are boxed, so
 * each is null when unset.
 */
package com.fenrozo.common.cloudserver.response.bill;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @Description 统计返回体
 * 
 */
public class GetUserBillStatRespBody implements Serializable {
	
    //方向
    private Integer billDirection;
    //交易类型
    private Integer userBillType;
    //金额
    private BigDecimal money;
    
	public Integer getBillDirection() {
		return billDirection;
	}
	public void setBillDirection(Integer billDirection) {
		this.billDirection = billDirection;
	}
	public Integer getUserBillType() {
		return userBillType;
	}
	public void setUserBillType(Integer userBillType) {
		this.userBillType = userBillType;
	}
	public BigDecimal getMoney() {
		return money;
	}
	public void setMoney(BigDecimal money) {
		this.money = money;
	}
    
    
}
