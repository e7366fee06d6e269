/*
 * Starts payments for orders. Balance payment can follow placing the order on the server, WeChat
 * payment goes through the SDK API holder, and Alipay payment runs on a worker thread whose result
 * returns through a Handler and is posted on EventBus. The class also works out a user's spendable
 * balance and the account cards shown for a shop, from the user's roles and the shop's recommend
 * type. The one instance holds the Alipay callback type, the activity reference and the Handler,
 * so all Alipay calls share that state.
 */
package com.welvetec.sxtc.util.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.fenrozo.bean.busiss.ConfirmDlgData;
import com.fenrozo.bean.busiss.PayAccountDetailData;
import com.fenrozo.bean.enumeration.CallbackStatusEnum;
import com.fenrozo.bean.enumeration.RecommendTypeEnum;
import com.fenrozo.bean.event.AliPayEvent;
import com.fenrozo.bean.event.MineDataEvent;
import com.fenrozo.bll.OrderBll;
import com.fenrozo.bll.PayBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.cloudserver.request.order.PlaceOrderRequest;
import com.fenrozo.common.cloudserver.request.pay.AccountPayInfoRequest;
import com.fenrozo.common.cloudserver.request.pay.AccountPayRequest;
import com.fenrozo.common.cloudserver.response.order.OrderDetailResponse;
import com.fenrozo.common.cloudserver.response.pay.PayBy3rdResponse;
import com.fenrozo.common.cloudserver.response.shop.ShopInfo;
import com.fenrozo.common.cloudserver.response.user.GetUserAccountMoneyResBody;
import com.fenrozo.common.enums.OrderStatus;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.AppUtils;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.NumberUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.alipay.AliPayResult;
import com.welvetec.sxtc.util.ToastUtils2;
import com.welvetec.sxtc.util.WXApiHolder;
import com.welvetec.sxtc.view.ConfirmDialog;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PayManager {
    private static final String TAG = PayManager.class.getSimpleName();
    /**
     * Created when the class loads. Because handler is built during construction, PayManager must
     * first be used on a thread with a Looper, and Alipay results are handled on that thread.
     */
    private static PayManager instance = new PayManager();
    /**
     * Set by payByAlipay and read by PayHandler when a result arrives, so it holds the type from
     * the most recent Alipay call.
     */
    private String callbackType;
    /**
     * Weak, so a pending Alipay thread does not keep a finished activity reachable. If the
     * activity is gone when the thread runs, no payment starts and no result is posted.
     */
    private WeakReference<Activity> activityRef;

    public static PayManager getInstance() {
        return instance;
    }

    private PayManager() {
    }

    private final PayHandler handler = new PayHandler();

    private PayBll payBll = new PayBll();
    private OrderBll orderBll = new OrderBll();

    // 余额支付

    public void placeOrder(BigDecimal totalFee, final String payPassword, String orderTitle, OrderStatus orderStatus, Long shopId, final OrderDetailResponse orderDetail, final Action1<CallbackStatusEnum> callback) {
        // Two-step balance payment: the order is placed first, and only the order id the server
        // returns is used for the payment; that id also overwrites orderDetail's id. orderDetail
        // must be non-null because its id is read here.
        PlaceOrderRequest orderRequest = new PlaceOrderRequest();
        orderRequest.setUserId(UserMsgManager.getSingleton().getUserId());
        orderRequest.setSettlePrice(totalFee);
        orderRequest.setOrderTitle(orderTitle);
        // orderStatus is optional; when it is null, the request's status is left unset.
        if (orderStatus != null)
            orderRequest.setOrderStatus(orderStatus.getValue());
        orderRequest.setShopId(shopId);
        orderRequest.setOrderId(orderDetail.getOrderId());

        LogUtil.e(TAG, "--------下单：" + orderRequest);

        orderBll.placeOrder(orderRequest, new Action1<String>() {
            @Override
            public void call(String orderId) {
                // An empty id ends the flow with only a toast; callback is not called in this
                // branch.
                if (StringUtils.isEmpty(orderId)) {
                    ToastUtils2.show("支付异常：未生成订单信息");
                    return;
                }
                orderDetail.setOrderId(orderId);
                // No per-type split is passed, so the balance payment carries only the total.
                payByBalance(callback, orderId, totalFee, payPassword, null);
            }
        }, new Action2<String, Integer>() {
            @Override
            public void call(String errorMsg, Integer errorCode) {
                ToastUtils2.show(errorMsg);
                callback.call(CallbackStatusEnum.ERROR);
            }
        });
    }

    /**
     * multiPayTypeAmount maps a pay type value to the amount charged to it. Each entry becomes one
     * AccountPayInfoRequest, in the map's iteration order; a null or empty map leaves payInfo
     * unset.
     */
    public void payByBalance(final Action1<CallbackStatusEnum> callback, final String orderId, BigDecimal totalFee, final String payPassword, Map<Integer, BigDecimal> multiPayTypeAmount) {
        AccountPayRequest request = new AccountPayRequest();
        request.setOrderId(orderId);
        request.setUserId(UserMsgManager.getSingleton().getUserId());
        request.setOrderAmount(totalFee);
        request.setPayPassword(payPassword);
        if (multiPayTypeAmount != null && multiPayTypeAmount.size() > 0) {
            List<AccountPayInfoRequest> accountPayInfoRequest = new ArrayList<>();
            for (Integer accountTypeValue : multiPayTypeAmount.keySet()) {
                AccountPayInfoRequest infoRequest = new AccountPayInfoRequest();
                infoRequest.setPayType(accountTypeValue);
                infoRequest.setPayAmount(multiPayTypeAmount.get(accountTypeValue));
                accountPayInfoRequest.add(infoRequest);
            }
            request.setPayInfo(accountPayInfoRequest);
        }

        LogUtil.e(TAG, "---余额支付：" + request);
        payBll.groupPayForAccount(request, new Action1() {
            @Override
            public void call(Object object) {
                LogUtil.e(TAG, "--------------------------余额支付成功");
                // On success, EventBus subscribers get MineDataEvent(false) before callback
                // receives SUCCESS. On failure, the server message is shown and callback receives
                // ERROR.
                EventBus.getDefault().post(new MineDataEvent(false));
                callback.call(CallbackStatusEnum.SUCCESS);
            }
        }, new Action2<String, Integer>() {
            @Override
            public void call(String errorMsg, Integer errorCode) {
                ToastUtils2.show(errorMsg);
                callback.call(CallbackStatusEnum.ERROR);
            }
        });

    }


    /**
     * 检查app是否安装
     */
    public boolean checkAppInstalled(final Activity activity, String packageName, final String url, String content) {
        // Returns at once: true when packageName is installed, otherwise false while a confirm
        // dialog showing content is open. The dialog's right button opens url with ACTION_VIEW and
        // its left button only closes it; the caller learns nothing about which one was pressed.
        boolean isInstalled;
        if (AppUtils.existPackage(activity, packageName)) {
            isInstalled = true;
        } else {
            isInstalled = false;
            ConfirmDlgData confirmDlgData = new ConfirmDlgData();
            confirmDlgData.setContent(content);
            confirmDlgData.setRightTitle(UIUtils.getString(R.string.install));
            final ConfirmDialog dialog = new ConfirmDialog(activity, confirmDlgData);
            dialog.setMyOnClickListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onLeftClick() {
                    dialog.dismiss();
                }

                @Override
                public void onRightClick() {
                    dialog.dismiss();
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                }
            });
            dialog.show();
        }
        return isInstalled;
    }


    /**
     * 封装微信支付请求所需数据
     */
    public PayReq buildWechatPayRequest(PayBy3rdResponse response) {
        // channelData must be a JSON object with the appid, partnerid, prepayid, noncestr,
        // timestamp, package and sign keys. If parsing fails or a key is missing, the error is
        // only logged and the partly filled request is still returned.
        PayReq request = new PayReq();
        try {
            JSONObject json = new JSONObject(response.getChannelData());
            request.appId = json.getString("appid");
            request.partnerId = json.getString("partnerid");
            request.prepayId = json.getString("prepayid");
            request.nonceStr = json.getString("noncestr");
            request.timeStamp = json.getString("timestamp");
            request.packageValue = json.getString("package");
            request.sign = json.getString("sign");
            request.extData = "app data";
        } catch (JSONException e) {
            LogUtil.e(TAG, "-----------------------解析第三方支付，封装微信支付请求body异常：" + e.getMessage());
        }
        return request;
    }


    /**
     * 微信支付
     */
    public void payByWechat(Context activity, PayBy3rdResponse response, String callbackType) {
        // callbackType is stored on the user manager before the request is sent. The method
        // returns once sendReq is called and reports no payment result itself.
        UserMsgManager.getSingleton().setWebchartPayType(callbackType);
        IWXAPI msgApi = WXApiHolder.getApi(activity);
        msgApi.sendReq(buildWechatPayRequest(response));
    }


    public void payByAlipay(PayBy3rdResponse payRequestResponse, final Activity activity, final String callbackType) {
        // Both fields are shared with PayHandler and the worker thread, and any later call
        // replaces them.
        PayManager.this.callbackType = callbackType;
        activityRef = new WeakReference<>(activity);
        final String channelData = payRequestResponse.getChannelData();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                Activity theActivity = activityRef.get();
                if (theActivity != null) {
                    // PayTask.pay blocks until the Alipay flow ends, which is why it runs on its
                    // own thread.
                    PayTask aliPay = new PayTask(theActivity);
                    String result = aliPay.pay(channelData, true);
                    LogUtil.e(TAG, "------------------------支付宝支付响应：" + result);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    // The raw result string goes out as message 1, so it is parsed on the
                    // handler's thread.
                    handler.sendMessage(msg);
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 获取可用余额
     */
    public BigDecimal getAvailableAmount(GetUserAccountMoneyResBody accountMoneyResBody, ShopInfo shopInfo) {
        // Starts from the universal amount and adds more by shop type and role. At a self shop, a
        // maker adds the high-grade amount, and a partner who is not a maker adds both the coupon
        // and high-grade amounts. At a good shop, a VIP adds the high-grade amount. With universal
        // 100, high-grade 50 and coupon 20, a partner at a self shop gets 170, a VIP at a good
        // shop 150, and anyone at a normal shop 100.
        BigDecimal available = null;
        if (accountMoneyResBody != null) {
            available = accountMoneyResBody.getUniversalAmount();//普通
            if (isSelfShop(shopInfo)) {
                //普通和高级，合伙人权益
                if (UserMsgManager.getSingleton().isMaker()) {
                    available = NumberUtil.add(accountMoneyResBody.getHighGradeAmount(), available);
                } else if (UserMsgManager.getSingleton().isPartner()) {
                    available = NumberUtil.add(accountMoneyResBody.getCouponAmount(), accountMoneyResBody.getHighGradeAmount(), available);
                }
            } else if (isGoodShop(shopInfo) && UserMsgManager.getSingleton().isVip()) {
                available = NumberUtil.add(available, accountMoneyResBody.getHighGradeAmount());
            }
        }
        // A null account body or a null sum yields zero, so the caller never gets null.
        if (available == null)
            return new BigDecimal("0");
        return available;
    }

    public  List<PayAccountDetailData> buildAccountDetails(GetUserAccountMoneyResBody accountMoney,ShopInfo shopInfo) {
        // The balance card always comes first with its own background, and accountMoney must be
        // non-null. Only partners also get store and boutique cards. Their backgrounds depend on
        // shop type: the store card gets one at good or self shops, the boutique card only at self
        // shops.
        List<PayAccountDetailData> list = new ArrayList<>();
        list.add(new PayAccountDetailData(UIUtils.getString(R.string.acount_balance), accountMoney.getUniversalAmount(), UIUtils.getString(R.string.acount_limit_balance), R.mipmap.pay_account_balance_bg));
        if (UserMsgManager.getSingleton().isPartner()) {
            PayAccountDetailData storeData = new PayAccountDetailData(UIUtils.getString(R.string.acount_store), accountMoney.getHighGradeAmount(), UIUtils.getString(R.string.acount_limit_store));
            PayAccountDetailData fineData = new PayAccountDetailData(UIUtils.getString(R.string.acount_boutique), accountMoney.getCouponAmount(), UIUtils.getString(R.string.acount_limit_boutique));
            if (PayManager.getInstance().isGoodShop(shopInfo)||PayManager.getInstance().isSelfShop(shopInfo)) {
                storeData.setResourceId(R.mipmap.pay_account_high_bg);
            }
            if (PayManager.getInstance().isSelfShop(shopInfo)) {
                fineData.setResourceId(R.mipmap.pay_account_self_bg);
            }
            list.add(storeData);
            list.add(fineData);
        }
        return list;
    }

    public boolean isNormalShop(ShopInfo shopInfo) {
        // A null shop or a null recommend type counts as no match; the other two shop-type checks
        // follow the same rule.
        if (shopInfo != null && shopInfo.getRecommendType() != null) {
            return shopInfo.getRecommendType() == RecommendTypeEnum.NORMAL.getValue();
        }
        return false;
    }

    public boolean isGoodShop(ShopInfo shopInfo) {
        if (shopInfo != null && shopInfo.getRecommendType() != null) {
            return shopInfo.getRecommendType() == RecommendTypeEnum.GOOD.getValue();
        }
        return false;
    }

    public boolean isSelfShop(ShopInfo shopInfo) {
        if (shopInfo != null && shopInfo.getRecommendType() != null) {
            return shopInfo.getRecommendType() == RecommendTypeEnum.SELF_SHOP.getValue();
        }
        return false;
    }


    // 支付宝支付结果处理
    private class PayHandler extends Handler {
        /**
         * Runs on the thread that created handler. Message 1 carries the raw Alipay result, whose
         * parsed status is posted with callbackType as an AliPayEvent; other message codes are
         * ignored.
         */
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    AliPayResult payResult = new AliPayResult((String) msg.obj);
                    LogUtil.e(TAG, "-----------------解析支付宝支付返回：" + payResult);
                    AliPayEvent event = new AliPayEvent();
                    event.setStatus(payResult.getStatus());
                    event.setType(callbackType);
                    EventBus.getDefault().post(event);
                    break;
                }
            }
        }
    }
}
