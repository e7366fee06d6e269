/*
 * Order list result built on ListResult of OrderDetailResponse. It adds a list of per-month order
 * count and money totals, carried alongside the inherited order entries in the same response.
 */
package com.fenrozo.common.cloudserver.response;

import com.fenrozo.common.cloudserver.response.order.OrderDetailResponse;
import com.fenrozo.common.ListResult;

import java.util.List;

public class OrderListResp extends ListResult<OrderDetailResponse>{

	private List<OrderMonthOrderMoney> monthOrderMoneys;

	public List<OrderMonthOrderMoney> getMonthOrderMoneys() {
		return monthOrderMoneys;
	}

	public void setMonthOrderMoneys(List<OrderMonthOrderMoney> monthOrderMoneys) {
		this.monthOrderMoneys = monthOrderMoneys;
	}
}
