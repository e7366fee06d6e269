/*
 * Wraps the order endpoints: listing the current user's orders, reporting a payment status,
 * reading order details and placing an order. Each call goes through the inherited api with
 * ResultTransformer and forwards results to callbacks, skipping any callback that is null. The
 * error callbacks differ in argument order. getMyOrders, reportOrderPayStatus and placeOrder pass
 * the message and then the code, while getOrderDetail passes the code and then the message. No
 * state is kept between calls.
 */
package com.fenrozo.bll;

import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.cloudserver.request.order.PlaceOrderRequest;
import com.fenrozo.common.cloudserver.response.OrderListResp;
import com.fenrozo.common.cloudserver.response.order.OrderDetailResponse;
import com.fenrozo.common.cloudserver.response.order.PlaceOrderResponse;
import com.fenrozo.common.network.ApiSubscriber;
import com.fenrozo.common.network.ResultTransformer;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.AppUtils;
import com.fenrozo.common.utils.ApplicationUtil;
import com.fenrozo.common.enums.ClientPlatform;

public class OrderBll extends BaseBll {

    /**
     * Lists orders for the user from UserMsgManager, filtered by status, pay type, month and order
     * ID, using the paging values the caller supplies.
     */
    public void getMyOrders(Integer status, Integer payType, String month, String orderId,  Integer pageNo,Integer pageSize, final Action1<OrderListResp> success, final Action2<String, Integer> error) {
        api.getMyOrders(UserMsgManager.getSingleton().getUserId(),  status, payType, month, orderId,  pageNo, pageSize)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<OrderListResp>() {
                    @Override
                    protected void onSuccess(OrderListResp body) {

                        if (success != null) {
                            success.call(body);
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (error != null) {
                            error.call(msg,code);
                        }
                    }
                });
    }

    /**
     * Sends the given pay status for one order. The success body is untyped and passed on as it
     * is.
     */
    public void reportOrderPayStatus(String orderId, Integer payStatus, final Action1<Object> success, final Action2<String, Integer> error) {
        api.reportOrderPayStatus(orderId, payStatus).compose(ResultTransformer.resultTransformer()).subscribe(new ApiSubscriber<Object>() {
            @Override
            protected void onSuccess(Object o) {

                if (success != null) {
                    success.call(o);
                }
            }

            @Override
            protected void onError(int code, String msg) {
                if (error != null) {
                    error.call(msg, code);
                }
            }
        });
    }

    /**
     * Fetches the details of a single order and hands the response body to success.
     */
    public void getOrderDetail(String orderId, final Action1<OrderDetailResponse> success, final Action2<Integer,String> error) {
        api.getOrderDetail(orderId).compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<OrderDetailResponse>() {
                    @Override
                    protected void onSuccess(OrderDetailResponse body) {
                        if(success!=null){
                            success.call(body);
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if(error!=null){
                            error.call(code,msg);
                        }
                    }
                });
    }

    /**
     * Writes the app version and the Android platform onto the caller's request object before
     * sending. Callers need not set these fields, and any values they set are overwritten.
     */
    public void placeOrder(PlaceOrderRequest placeOrderRequest, final Action1<String> success, final Action2<String, Integer> error) {
        placeOrderRequest.setAppVersion(AppUtils.getVersionName(ApplicationUtil.getApplication()));
        placeOrderRequest.setClientSystemType(ClientPlatform.C_ANDROID.getValue());
        api.placeOrder(placeOrderRequest)
                .compose(ResultTransformer.resultTransformer())
                .subscribe(new ApiSubscriber<PlaceOrderResponse>() {
                    @Override
                    protected void onSuccess(PlaceOrderResponse response) {
                        if(success!=null){
                            // Only the order ID reaches the caller, and a null response becomes an
                            // empty string.
                            success.call(response!=null?response.getOrderId():"");
                        }
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if(error!=null){
                            error.call(msg,code);

                        }

                    }
                });
    }
}
