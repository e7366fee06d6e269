/*
 * Bundles an order detail, an account balance body and shop information in one object that is not
 * Serializable. The shop and order ids are read through the held objects.
 */
package com.fenrozo.common.cloudserver.response.pay;

import com.fenrozo.common.cloudserver.response.order.OrderDetailResponse;
import com.fenrozo.common.cloudserver.response.shop.ShopInfo;
import com.fenrozo.common.cloudserver.response.user.GetUserAccountMoneyResBody;

/**
 * 支付聚合数据
 */
public class PayData {
    private OrderDetailResponse order;//收款单
    private GetUserAccountMoneyResBody accountMoney;//账户余额
    private ShopInfo shopInfo;//收款信息

    public OrderDetailResponse getOrder() {
        return order;
    }

    public void setOrder(OrderDetailResponse order) {
        this.order = order;
    }

    public GetUserAccountMoneyResBody getAccountMoney() {
        return accountMoney;
    }

    public void setAccountMoney(GetUserAccountMoneyResBody accountMoney) {
        this.accountMoney = accountMoney;
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    /**
     * Returns null instead of throwing NullPointerException when shopInfo has not been set.
     * getOrderId below follows the same rule for order.
     */
    public Long getShopId(){
        return shopInfo !=null ? shopInfo.getShopId() : null;
    }
    public String getOrderId(){
        return order !=null ? order.getOrderId() : null;
    }
}
