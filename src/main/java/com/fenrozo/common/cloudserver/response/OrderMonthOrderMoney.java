/*
 * Holds one month's order statistics: the month label as a String, the total order money as an
 * exact BigDecimal, and the number of orders. OrderListResp carries a list of these as its monthly
 * summary.
 */
package com.fenrozo.common.cloudserver.response;

import java.math.BigDecimal;

public class OrderMonthOrderMoney {

	private String  statMonth;
	
	private BigDecimal  orderMoneyTotal;
	
	private Integer orderNumTotal;

	/**
	 * When comparing totals, use compareTo, since BigDecimal equals also checks scale.
	 */
	public BigDecimal getOrderMoneyTotal() {
		return orderMoneyTotal;
	}

	public void setOrderMoneyTotal(BigDecimal orderMoneyTotal) {
		this.orderMoneyTotal = orderMoneyTotal;
	}

	public Integer getOrderNumTotal() {
		return orderNumTotal;
	}

	public void setOrderNumTotal(Integer orderNumTotal) {
		this.orderNumTotal = orderNumTotal;
	}

	public String getStatMonth() {
		return statMonth;
	}

	public void setStatMonth(String statMonth) {
		this.statMonth = statMonth;
	}
}
