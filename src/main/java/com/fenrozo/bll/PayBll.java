/*
 * Wraps the payment calls made through api: combined fetches of account balance, order and shop
 * detail, account and third-party payment, and payment-result lookups. Most requests compose
 * ResultTransformer, which turns a ResultData<T> stream into T, and hand the result to an
 * ApiSubscriber that forwards it to the caller's Action callbacks. Result polling and the static
 * processed() filter share one "id@status@createTime" string stored through SharePreferenceUtil,
 * so a result already seen is not delivered twice; the three static parsers read that string back.
 * Error callbacks differ in argument order: some take (code, message), others (message, code).
 */
package com.fenrozo.bll;

import android.content.Context;

import com.fenrozo.bean.busiss.ChannelParameter;
import com.fenrozo.bean.enumeration.SubPayModelEnum;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.PayType;
import com.fenrozo.common.ResultData;
import com.fenrozo.common.cloudserver.request.pay.AccountPayRequest;
import com.fenrozo.common.cloudserver.request.pay.PayBy3rdRequst;
import com.fenrozo.common.cloudserver.response.order.OrderDetailResponse;
import com.fenrozo.common.cloudserver.response.pay.PayBy3rdResponse;
import com.fenrozo.common.cloudserver.response.pay.PayData;
import com.fenrozo.common.cloudserver.response.shop.ShopInfo;
import com.fenrozo.common.cloudserver.response.transaction.GetPayResultResBody;
import com.fenrozo.common.cloudserver.response.user.GetUserAccountMoneyResBody;
import com.fenrozo.common.enums.ClientPlatform;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.network.ApiSubscriber;
import com.fenrozo.common.network.ResultTransformer;
import com.fenrozo.common.utils.AppUtils;
import com.fenrozo.common.utils.ApplicationUtil;
import com.fenrozo.common.utils.InetAddressUtils;
import com.fenrozo.common.utils.JsonUtils;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.SharePreferenceUtil;
import com.fenrozo.common.utils.StringUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

public class PayBll extends BaseBll {

    private static String orderId;

    private static int payStatus;

    /**
     * Returns the part before the first '@', e.g. "42@1@500" gives "42"; empty input gives "".
     */
    public static String getOrderId(String orderId) {
        return !StringUtils.isEmpty(orderId) ? orderId.split("@")[0] : "";
    }

    /**
     * Parses the second '@' field, e.g. "42@1@500" gives 1; empty input, a missing field or a
     * non-number gives -1, the exception being caught and printed.
     */
    public static int getPayStatus(String orderId) {
        int ret = -1;

        if (!StringUtils.isEmpty(orderId)) {
            try {
                ret = Integer.parseInt(orderId.split("@")[1]);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return ret;
    }

    /**
     * Parses the third '@' field, e.g. "42@1@500" gives 500. Empty input gives 0 and a missing or
     * malformed field gives -1, so neither compares as later than a positive createTime in
     * processed().
     */
    public static long getCreateTime(String orderId) {
        long ret = -1;

        if (!StringUtils.isEmpty(orderId)) {
            try {
                ret = Long.parseLong(orderId.split("@")[2]);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            ret = 0;
        }
        return ret;
    }

    /**
     * 获取会员最新余额、订单及店铺信息并合并
     *
     * @param tradeNo
     */
    public void getOrderAndAccountAndShopInfo(String tradeNo, final Action1<PayData> forSuccess, final Action2<Integer, String> forError) {
        // One PayData is shared by the zip combiner and the final onSuccess, which adds full shop
        // detail to the same object before calling forSuccess. Neither callback is null-checked,
        // so both must be supplied.
        final PayData payData = new PayData();
        Long userId = UserMsgManager.getSingleton().getUserId();
        // Balance and order detail are requested together; zip waits for both, and an error in
        // either ends the chain before the shop request is made.
        Observable.zip(api.getAccountMoney(userId), api.getOrderDetail(tradeNo), new Func2<ResultData<GetUserAccountMoneyResBody>, ResultData<OrderDetailResponse>, PayData>() {
            @Override
            public PayData call(ResultData<GetUserAccountMoneyResBody> accountRes, ResultData<OrderDetailResponse> orderRes) {
                if (accountRes != null) {
                    payData.setAccountMoney(accountRes.getData());
                }
                if (orderRes != null) {
                    payData.setOrder(orderRes.getData());
                    // 订单ID不为空则用订单的店铺ID设置店铺信息
                    if (payData.getOrderId() != null) {
                        // This placeholder ShopInfo carries only the order's shop id; onSuccess
                        // replaces it with the fetched record.
                        ShopInfo shopInfo = new ShopInfo();
                        shopInfo.setShopId(payData.getOrder().getShopId());
                        payData.setShopInfo(shopInfo);
                    }
                }
                return payData;
            }
        }).flatMap(new Func1<PayData, Observable<ResultData<ShopInfo>>>() {
            @Override
            public Observable<ResultData<ShopInfo>> call(PayData data) {
                // Runs only after zip emits, using the shop id held in the combined PayData.
                return api.getShopDetail(data.getShopId(), null, null, null);
            }
        }).compose(ResultTransformer.<ShopInfo>resultTransformer())
                // 最后执行订阅
                .subscribe(new ApiSubscriber<ShopInfo>() {
                    @Override
                    protected void onSuccess(ShopInfo shopInfo) {
                        payData.setShopInfo(shopInfo);
                        forSuccess.call(payData);
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        forError.call(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Fetches balance and shop detail in parallel into a new PayData, leaving a field unset when
     * its response is null. No ResultTransformer is composed, so getData unwraps the responses
     * here; subscription happens on the io scheduler and callbacks arrive on the Android main
     * thread. Neither callback is null-checked.
     */
    public void getAccountAndShopInfo(Long shopId, final Action1<PayData> forSuccess, final Action2<Integer, String> forError) {
        Long userId = UserMsgManager.getSingleton().getUserId();
        Observable.zip(api.getAccountMoney(userId), api.getShopDetail(shopId, null, null, null), new Func2<ResultData<GetUserAccountMoneyResBody>, ResultData<ShopInfo>, PayData>() {
            @Override
            public PayData call(ResultData<GetUserAccountMoneyResBody> accountRes, ResultData<ShopInfo> shopRes) {

                PayData payData = new PayData();
                if (accountRes != null) {
                    payData.setAccountMoney(accountRes.getData());
                }
                if (shopRes != null) {
                    payData.setShopInfo(shopRes.getData());
                }
                return payData;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<PayData>() {
                    @Override
                    protected void onSuccess(PayData payData) {
                        forSuccess.call(payData);
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        forError.call(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Stamps the Android platform value and app version name onto the request, so callers need not
     * set them; forError receives (message, code).
     */
    public void groupPayForAccount(AccountPayRequest payRequest, final Action1<Object> forSuccess, final Action2<String, Integer> forError) {
        payRequest.setClientSystemType(ClientPlatform.C_ANDROID.getValue());
        payRequest.setAppVersion(AppUtils.getVersionName(ApplicationUtil.getApplication()));
        api.groupPayForAccount(payRequest).compose(ResultTransformer.resultTransformer()).subscribe(
                new ApiSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        if (forSuccess != null) {
                            forSuccess.call(o);
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        if (forError != null) {
                            forError.call(errorMsg, errorCode);
                        }
                    }
                });
    }

    /**
     * 获取支付回调结果
     *
     * @param forSuccess
     * @param forError
     */
    public void getPayResult(Long orderId, final Action1<GetPayResultResBody> forSuccess, final Action2<String, Integer> forError) {

        // Looks up one result by order id, with the user id argument null. Null callbacks are
        // skipped.
        api.getPayResult(orderId, null).compose(ResultTransformer.resultTransformer()).subscribe(
                new ApiSubscriber<GetPayResultResBody>() {
                    @Override
                    protected void onSuccess(GetPayResultResBody getPayResultResBody) {
                        if (forSuccess != null) {
                            forSuccess.call(getPayResultResBody);
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        if (forError != null) {
                            forError.call(errorMsg, errorCode);
                        }
                    }
                });
    }

    /**
     * Polls the current user's payment result every 5 seconds, the first tick arriving after one
     * period, with ticks observed on the Android main thread. Each tick sends a fresh request, and
     * forSuccess sees a result only when processed() reports it as new. Polling continues until
     * the caller unsubscribes the returned Subscription.
     */
    public Subscription getPayResultByUserId(final Action1<GetPayResultResBody> forSuccess, final Action2<String, Integer> forError) {
        Subscription subscription = Observable.interval(5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The user id is read on every tick, so a change of logged-in user applies
                        // from the next poll.
                        api.getPayResult(null, UserMsgManager.getSingleton().getUserId())
                                .compose(ResultTransformer.resultTransformer())
                                .subscribe(new ApiSubscriber<GetPayResultResBody>() {
                                    @Override
                                    protected void onSuccess(GetPayResultResBody getPayResultResBody) {
                                        // Because of the && short-circuit a null forSuccess skips
                                        // processed(), so nothing is recorded; otherwise the
                                        // result is recorded even when it is suppressed.
                                        if (forSuccess != null && !processed(getPayResultResBody.getOrderId(), getPayResultResBody.getPayStatus(),
                                                getPayResultResBody.getCreateTime())) {
                                            forSuccess.call(getPayResultResBody);
                                        }
                                    }

                                    @Override
                                    protected void onError(int errorCode, String errorMsg) {
                                        if (forError != null) {
                                            forError.call(errorMsg, errorCode);
                                        }
                                    }
                                });
                    }
                });
        return subscription;
    }

    /**
     * Key under which the last seen result is stored as "id@status@createTime".
     */
    private static final String PAY_SUCCESS_ORDER_ID = "PAY_SUCCESS_ORDER_ID";

    /**
     * Returns true when a result counts as already handled. Example: cached "42@0@500" and new
     * (42, 1, 500): 500 is not later, the ids match but the statuses differ and the cached status
     * is not 1, so false and the result is delivered; the cache becomes "42@1@500" and the next
     * identical poll matches on status, returning true. A null orderId returns false and leaves
     * the cache untouched.
     */
    public static boolean processed(String orderId, int payStatus, long createTime) {
        boolean ret = false;

        if (orderId != null) {

            String lastOrderIdCashe = SharePreferenceUtil.getString(ApplicationUtil.getApplication(), PAY_SUCCESS_ORDER_ID);

            LogUtil.e(lastOrderIdCashe);

            // Written before comparing, so the cache always holds the latest result, even one
            // reported as processed; the old value was read first for the comparison.
            SharePreferenceUtil.setValue(ApplicationUtil.getApplication(), PAY_SUCCESS_ORDER_ID, orderId + "@" + payStatus + "@" + createTime);

            String lastOrderId = getOrderId(lastOrderIdCashe);
            int lastPayStatus = getPayStatus(lastOrderIdCashe);
            long lastCreateTime = getCreateTime(lastOrderIdCashe);

            // A later cached createTime marks the new result stale whatever its id; otherwise only
            // the same id counts, with an equal status or a cached status of 1.
            if (lastCreateTime > createTime || (lastOrderId != null && orderId.equals(lastOrderId) && (lastPayStatus == payStatus || lastPayStatus == 1))) {

                ret = true;
            }

            LogUtil.e(orderId + "@" + payStatus + "@" + createTime + "@" + ret);


        }
        return ret;

    }

    /**
     * 第三方支付
     *
     * @param context
     * @param payReq
     * @param forSuccess
     * @param forError
     */
    public void payBy3rd(Context context, PayBy3rdRequst payReq, final Action1<PayBy3rdResponse> forSuccess, final Action2<String, Integer> forError) {
        // The context is passed to the ApiSubscriber constructor; forError receives (message,
        // code).
        api.payByThirdParty(payReq).compose(ResultTransformer.resultTransformer()).subscribe(
                new ApiSubscriber<PayBy3rdResponse>(context) {
                    @Override
                    protected void onSuccess(PayBy3rdResponse payBy3rdResponse) {
                        if (forSuccess != null) {
                            forSuccess.call(payBy3rdResponse);
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        if (forError != null) {
                            forError.call(errorMsg, errorCode);
                        }
                    }
                });

    }

    /**
     * orderId becomes the target id, the sub pay model is fixed to APP_PAY, and platform and
     * version are stamped as in groupPayForAccount. payType must be non-null because its value is
     * read; body is used only for WECHAT.
     */
    public PayBy3rdRequst createPayBy3rdReqBody(Long userId, String orderId, int payReason, BigDecimal payMoney,
                                                PayType payType, String orderTitle, String body) {
        PayBy3rdRequst payByApyReq = new PayBy3rdRequst();
        payByApyReq.setPayReason(payReason);
        payByApyReq.setTargetId(orderId);
        payByApyReq.setUserId(userId);
        payByApyReq.setPayAmount(payMoney);
        payByApyReq.setPayChannel(payType.getValue());
        payByApyReq.setSubPayModel(SubPayModelEnum.APP_PAY.getValue());
        payByApyReq.setClientSystemType(ClientPlatform.C_ANDROID.getValue());
        payByApyReq.setAppVersion(AppUtils.getVersionName(ApplicationUtil.getApplication()));
        payByApyReq.setOrderTitle(orderTitle);

        if (payType == PayType.WECHAT) {
            // Only WECHAT gets a channel parameter, serialized to a JSON string, carrying body and
            // the address from InetAddressUtils.getWIFILocalIpAdress as spbill_create_ip.
            ChannelParameter channelParameter = new ChannelParameter();
            channelParameter.setAppcode("1");
            channelParameter.setBody(body);
            channelParameter.setSpbill_create_ip(InetAddressUtils.getWIFILocalIpAdress(ApplicationUtil.getApplication()));
            payByApyReq.setChannelParameter(JsonUtils.toJsonStr(channelParameter));
        }
        LogUtil.e("---------第三方支付请求参数：" + payByApyReq);
        return payByApyReq;

    }
}
