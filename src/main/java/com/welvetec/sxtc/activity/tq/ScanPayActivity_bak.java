/*
 * Runs the payment screen where a signed-in user pays a merchant. loadData reads the entry mode
 * from the intent: a static code gives a shop id, a dynamic code gives an order code, and shop
 * detail gives a shop id and an amount. It then makes sure the user is logged in and calls
 * loadPayData, which fetches account, shop and, for dynamic codes, order data, picks a default pay
 * type and draws the amounts. On confirm, balance payments ask for the pay password, place the
 * order and pay from the wallet. WeChat or Alipay payments place the order, then launch the
 * payment app. Their outcome arrives through EventBus events or a dialog shown on resume, and both
 * end in a server query by transactionId. The fields selectedPayType, settlePrice, accountMoney,
 * shopInfo, order and paymentAmounts are shared state; refreshSettleUi must run after each change
 * to keep payEnabled and paymentAmounts consistent.
 */
package com.welvetec.sxtc.activity.tq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrozo.bean.busiss.ValidDlgData;
import com.fenrozo.bean.constant.Constant;
import com.fenrozo.bean.enumeration.CallbackStatusEnum;
import com.fenrozo.bean.enumeration.Pay3rdPayTypeEnum;
import com.fenrozo.bean.enumeration.PayReasonEnum;
import com.fenrozo.bean.enumeration.ScanPayTypeEnum;
import com.fenrozo.bean.enumeration.ValidPayPwdUsageEnum;
import com.fenrozo.bean.event.AliPayEvent;
import com.fenrozo.bean.event.ErrorPayEvent;
import com.fenrozo.bean.event.MineDataEvent;
import com.fenrozo.bean.event.PayEvent;
import com.fenrozo.bean.event.ValidPayPwdEvent;
import com.fenrozo.bll.OrderBll;
import com.fenrozo.bll.PayBll;
import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.PayType;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.cloudserver.request.order.PlaceOrderRequest;
import com.fenrozo.common.cloudserver.request.pay.PayBy3rdRequst;
import com.fenrozo.common.cloudserver.response.order.OrderDetailResponse;
import com.fenrozo.common.cloudserver.response.pay.PayBy3rdResponse;
import com.fenrozo.common.cloudserver.response.pay.PayData;
import com.fenrozo.common.cloudserver.response.shop.ShopInfo;
import com.fenrozo.common.cloudserver.response.transaction.GetPayResultResBody;
import com.fenrozo.common.cloudserver.response.user.GetUserAccountMoneyResBody;
import com.fenrozo.common.dialog.CommonDialog;
import com.fenrozo.common.enums.ImageSize;
import com.fenrozo.common.enums.OrderStatus;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.AppManager;
import com.fenrozo.common.utils.ApplicationUtil;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.MD5Utils;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.NumberUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.mine.login.LoginActivity;
import com.welvetec.sxtc.activity.mine.setting.PayPwdSettingActivity;
import com.welvetec.sxtc.alipay.AlipayResultCode;
import com.welvetec.sxtc.util.ImageLoader;
import com.welvetec.sxtc.util.ToastUtils2;
import com.welvetec.sxtc.util.pay.PayInfoUtils;
import com.welvetec.sxtc.util.pay.PayManager;
import com.welvetec.sxtc.view.PayPasswordValidActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:商家支付页
 */
public class ScanPayActivity_bak extends TitleBarActivity {

    /**
     * Views injected by ButterKnife from R.layout.activity_scan_pay_bak, the layout passed to
     * super.onCreate.
     */
    @BindView(R.id.pay_amount_tv)
    TextView pay_amount_tv;// 支付总金额
    @BindView(R.id.pay_shop_log_iv)
    CircleImageView pay_shop_log_iv;// 商户头像
    @BindView(R.id.pay_shop_name1_tv)
    TextView pay_shop_name1_tv;// 商户名称
    @BindView(R.id.pay_recharge_entrance_tv)
    TextView pay_recharge_entrance_tv;// 充值入口
    @BindView(R.id.pay_shop_name_ll)
    LinearLayout pay_shop_name_ll;// 待支付商户
    @BindView(R.id.pay_wallet_rbtn)
    RadioButton pay_wallet_rbtn;// 现金余额
    @BindView(R.id.pay_wx_rbtn)
    RadioButton pay_wx_rbtn;// 微信支付
    @BindView(R.id.pay_zfb_rbtn)
    RadioButton pay_zfb_rbtn;// 支付宝支付
    @BindView(R.id.pay_cash_amount_tv)
    TextView pay_cash_amount_tv;// 现金余额
    @BindView(R.id.pay_coupon_amount_tv)
    TextView pay_coupon_amount_tv;// 消费卡余额
    @BindView(R.id.pay_shop_info_ll)
    RelativeLayout pay_shop_info_ll;// 商户详情
    @BindView(R.id.pay_wallet_ll)
    RelativeLayout pay_wallet_ll;// 现金钱包
    @BindView(R.id.pay_wx_ll)
    RelativeLayout pay_wx_ll;// 微信
    @BindView(R.id.pay_zfb_ll)
    RelativeLayout pay_zfb_ll;// 支付宝
    @BindView(R.id.pay_confirm_ll)
    RelativeLayout pay_confirm_ll;// 提交支付
    @BindView(R.id.pay_settlt_acmount_tv)
    TextView pay_settlt_acmount_tv;// 结算金额
    @BindView(R.id.pay_layout_rl)
    RelativeLayout pay_layout_rl;

    /**
     * Stays null until selectDefaultPayType runs. It decides how fillPaymentAmounts splits the
     * amount, which branch onConfirmPay takes and whether WeChat or Alipay is launched.
     */
    private PayType selectedPayType;// 选中的支付类型

    private PayBll payBll;
    private UserBll userBll;
    private OrderBll orderBll;

    /**
     * Normally recomputed by refreshSettleUi; disableConfirmTemporarily also clears it for one
     * second after each confirm tap.
     */
    private boolean payEnabled = false;// 是否可以支付

    /**
     * Set in loadPayData and applied again in onActivityResult after a login round trip.
     */
    private String payTitle;// 页面标题
    /**
     * shopId comes from a static-code scan or the shop_id extra; orderCode is set only for dynamic
     * codes.
     */
    private Long shopId;
    private String orderCode;

    private ShopInfo shopInfo;
    /**
     * Its amount includes the consumer card balance, so the code treats amount minus couponAmount
     * as spendable cash.
     */
    GetUserAccountMoneyResBody accountMoney;// 用户账户金额
    /**
     * Loaded from the server only for dynamic codes. For the other entry modes onConfirmPay
     * creates an empty one, and onOrderPlaced later writes in the server order id.
     */
    private OrderDetailResponse order;// 订单详情

    /**
     * Starts from the order_status extra, is overwritten by a loaded order's status, and is sent
     * with PlaceOrderRequest.
     */
    private OrderStatus orderStatus = OrderStatus.OPEN;// 订单状态

    /**
     * Amount to pay. It keeps 0.00 unless the order_amount extra or a loaded order supplies a
     * value.
     */
    private BigDecimal settlePrice = new BigDecimal("0.00"); // 结算金额
    /**
     * Returned by the third-party pay request; queryPayResult sends it to ask the server for the
     * final outcome.
     */
    private Long transactionId;

    /**
     * MD5 of the password returned under request code 3; payByBalance sends it with the payment.
     */
    private String payPwdHash;

    // 支付方式及金额
    private Map<Integer, BigDecimal> paymentAmounts = new HashMap<>();

    /**
     * Built once in initView and reused each time the user returns from a payment app.
     */
    private CommonDialog payResultDialog = null;
    // 是否正在等待第三方支付结果
    private boolean awaitingThirdPayResult = false;

    /**
     * Compared against ScanPayTypeEnum names to choose the entry path.
     */
    private String payFrom;//支付入口：商详、静态码、动态码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_scan_pay_bak);
        // Needed for the @Subscribe handlers below to receive payment events; it is paired with
        // the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        userBll = new UserBll();
        orderBll = new OrderBll();
        payBll = new PayBll();

        Intent intent = getIntent();
        if (intent != null) {
            payFrom = intent.getStringExtra("pay_from");
            // A missing extra falls back to OPEN's value before being mapped to the enum.
            Integer orderStatusValue = intent.getIntExtra("order_status", OrderStatus.OPEN.getValue());
            orderStatus = OrderStatus.valueOf(orderStatusValue);

            LogUtil.e(TAG, "------------------formPay：" + payFrom + "，orderStatus：" + orderStatusValue);
            // When pay_from is empty, neither shopId nor orderCode is set, and isStaticOrShopPay
            // later sends loadPayData down the dynamic-code branch.
            if (!StringUtils.isEmpty(payFrom)) {

                String scanResult = intent.getStringExtra("scan_result");
                if (payFrom.equals(ScanPayTypeEnum.STATIC_CODE.getName()) || payFrom.equals(ScanPayTypeEnum.DYNAMIC_CODE.getName())) {
                    if (StringUtils.isEmpty(scanResult)) {
                        ToastUtils2.show("系统异常");
                        finish();
                        return;
                    }
                    // The scanned text must be numeric; Long.parseLong throws
                    // NumberFormatException otherwise.
                    if (payFrom.equals(ScanPayTypeEnum.STATIC_CODE.getName())) {
                        // 静态码，扫描店铺ID
                        shopId = Long.parseLong(scanResult);
                    } else {
                        // 动态码，扫描订单编号
                        orderCode = scanResult;
                    }
                } else if (payFrom.equals(ScanPayTypeEnum.SHOP_DETAIL.getName())) {
                    String orderAmount = intent.getStringExtra("order_amount");
                    // An empty extra keeps the 0.00 default. A malformed value makes the
                    // BigDecimal constructor throw NumberFormatException.
                    settlePrice = StringUtils.isEmpty(orderAmount) ? settlePrice : new BigDecimal(orderAmount);

                    // getLongExtra falls back to 0L when the extra is missing.
                    shopId = intent.getLongExtra("shop_id", 0L);
                    // Both failure branches show the same toast and finish; the return keeps the
                    // login check and data loading from starting on a finishing activity.
                    if (!NumberUtil.compareZero(settlePrice) || shopId == null) {
                        ToastUtils2.show("系统异常");
                        finish();
                        return;
                    }
                }
            }
        }

        LogUtil.e(TAG, "------------------order：" + order);
        LogUtil.e(TAG, "------------------shopInfo：" + shopInfo);
        // Login goes through request code 0. onActivityResult case 0 then loads pay data, or
        // closes the page if the user is still logged out.
        if (!UserMsgManager.getSingleton().isLogin()) {
            LogUtil.e(TAG, "-------------未登录，需要登录");
            goActivityForResult(LoginActivity.class, 0);
        } else {
            loadPayData();
        }
    }

    /**
     * 是否为静态码/商详支付
     */
    private boolean isStaticOrShopPay() {
        // Returns false for dynamic codes and for an empty payFrom, and both go to the order-based
        // loading branch.
        return !StringUtils.isEmpty(payFrom) && (payFrom.equals(ScanPayTypeEnum.STATIC_CODE.getName()) || payFrom.equals(ScanPayTypeEnum.SHOP_DETAIL.getName()));
    }

    private void loadPayData() {
        // Any loading dialog already showing is closed first, so a second call after login opens
        // only one.
        closeLoadingDlg();
        showLoadingDlg(UIUtils.getString(R.string.loading_tip));// 加载中
        if (isStaticOrShopPay()) {// 静态码支付或商户详情支付
            payTitle = UIUtils.getString(R.string.confirm_pay);

            // No order is fetched on this path, so order stays null until onConfirmPay creates
            // one.
            payBll.getAccountAndShopInfo(shopId, new Action1<PayData>() {
                @Override
                public void call(PayData payData) {
                    accountMoney = payData.getAccountMoney();
                    shopInfo = payData.getShopInfo();

                    // Both parts are required; either one being null closes the page instead of
                    // drawing a partial screen.
                    if (accountMoney != null && shopInfo != null) {
                        selectDefaultPayType();
                        refreshPayView();
                    } else {
                        ToastUtils2.show("数据异常，不能支付");
                        finish();
                    }
                }
            }, finishOnErrorCallback);
        } else {// 动态码支付
            payTitle = UIUtils.getString(R.string.online_pay);
            // This branch fetches the existing order along with the account and the shop.
            payBll.getOrderAndAccountAndShopInfo(orderCode, new Action1<PayData>() {
                @Override
                public void call(PayData payData) {
                    order = payData.getOrder();
                    accountMoney = payData.getAccountMoney();
                    shopInfo = payData.getShopInfo();

                    if (order != null && accountMoney != null && shopInfo != null) {
                        Integer orderStatus = order.getOrderStatus();
                        // The order counts as paid if its status is finished or the amounts
                        // already paid reach the settle price. For example, a settle price of
                        // 50.00 with payments of 20.00 and 30.00 gives 50.00 ≥ 50.00, so the page
                        // closes.
                        BigDecimal totalPaidAmount = PayInfoUtils.sumPaidAmount(order.getPayList());
                        if (OrderStatus.isFinish(orderStatus) || NumberUtil.compareGtAndEq(totalPaidAmount, order.getSettlePrice())) {
                            ToastUtils2.show("订单已经支付完成，不用重复支付");
                            finish();
                        } else {
                            if (order != null) {
                                settlePrice = order.getSettlePrice();
                                // The local Integer orderStatus shadows the field of the same
                                // name, so the enum is stored through
                                // ScanPayActivity_bak.this.orderStatus.
                                orderStatus = order.getOrderStatus();
                                OrderStatus orderStatusEnum = OrderStatus.valueOf(orderStatus);
                                ScanPayActivity_bak.this.orderStatus = orderStatusEnum;
                            }
                            selectDefaultPayType();
                            refreshPayView();
                        }
                    } else {
                        ToastUtils2.show("数据异常，不能支付");
                        finish();
                    }
                }
            }, finishOnErrorCallback);
        }
    }

    @Override
    protected void initView() {
        // Hidden until refreshPayView shows it once data has loaded.
        pay_layout_rl.setVisibility(View.GONE);
        // Uses whatever payTitle holds at this point; onActivityResult sets the title again after
        // login.
        setTitle(payTitle);
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));

        selectedPayType = null;
        UIUtils.setViewUnderline(pay_recharge_entrance_tv);// 充值
        pay_shop_info_ll.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // 隐藏充值
        pay_recharge_entrance_tv.setVisibility(View.GONE);

        // Creates the result dialog once here so showPayTimeoutDialog and dismissResultDialog can
        // reuse it.
        initResultDialog();
    }

    /**
     * Picks BALANCE when the wallet covers settlePrice and WECHAT otherwise. For shops that
     * support coupons, cash plus card must cover the price; otherwise cash alone must. Example:
     * amount 100 with card 30 and a settle price of 80 gives cash 70. A coupon shop gets 70 + 30 =
     * 100 ≥ 80, so BALANCE; other shops get 70 < 80, so WECHAT. The field is assigned before
     * selectPayType, so it keeps this choice even if selectPayType declines to switch.
     */
    private void selectDefaultPayType() {
        // 实际可用钱包金额
        BigDecimal amount = NumberUtil.getBigDecimal(accountMoney.getAmount().subtract(accountMoney.getCouponAmount()), Constant.AMOUNT_000);
        // 消费卡金额（抵扣券金额）
        BigDecimal couponAmount = NumberUtil.getBigDecimal(accountMoney.getCouponAmount(), Constant.AMOUNT_000);

        // 优先级：余额 > 微信
        if (isCouponSupported()) {
            if (NumberUtil.compareGtAndEq(amount.add(couponAmount), settlePrice)) {
                selectedPayType = PayType.BALANCE;
            } else {
                selectedPayType = PayType.WECHAT;
            }
        } else {
            if (NumberUtil.compareGtAndEq(amount, settlePrice)) {
                selectedPayType = PayType.BALANCE;
            } else {
                selectedPayType = PayType.WECHAT;
            }
        }
        selectPayType(selectedPayType, false);
    }

    @OnClick({R.id.pay_wx_ll, R.id.pay_wx_rbtn, R.id.pay_zfb_ll, R.id.pay_zfb_rbtn,
            R.id.pay_confirm_ll, R.id.pay_recharge_entrance_tv, R.id.pay_wallet_ll, R.id.pay_wallet_rbtn})
    void onClick(View v) {
        // The row and its radio button share a case. These calls pass isPrompt true, so choosing
        // an insufficient balance shows a toast.
        switch (v.getId()) {
            // 微信支付
            case R.id.pay_wx_ll:
            case R.id.pay_wx_rbtn:
                selectPayType(PayType.WECHAT, true);
                break;
            // 支付宝支付
            case R.id.pay_zfb_ll:
            case R.id.pay_zfb_rbtn:
                selectPayType(PayType.ALIPAY, true);
                break;
            // 充值
            case R.id.pay_recharge_entrance_tv:
                onRechargeClick();
                break;
            // 现金余额支付
            case R.id.pay_wallet_ll:
            case R.id.pay_wallet_rbtn:
                selectPayType(PayType.BALANCE, true);
                break;
            // 确认支付
            case R.id.pay_confirm_ll:
                onConfirmPay();
                break;
            default:
                break;
        }
    }

    /**
     * 是否够支付金额
     */
    private boolean isBalanceEnough() {
        // Checks in three steps. First, cash must be above zero. If not, and the shop supports
        // coupons, the card balance must be above zero instead. Finally the price is compared with
        // the full amount for coupon shops or with cash only for other shops. Example: amount 50,
        // card 50, price 30: cash is 0, the coupon shop passes on card 50 > 0, then 50 ≥ 30 gives
        // true. A non-coupon shop stops at cash 0 and returns false.
        boolean hasAccount = accountMoney != null;
        boolean isBalanceEnough = false;
        if (hasAccount) {
            isBalanceEnough = NumberUtil.compareGt(accountMoney.getAmount().subtract(accountMoney.getCouponAmount()), Constant.AMOUNT_000);
        }
        if (hasAccount && !isBalanceEnough && isCouponSupported()) {
            isBalanceEnough = NumberUtil.compareGt(accountMoney.getCouponAmount(), Constant.AMOUNT_000);
        }

        if (hasAccount && isBalanceEnough && !isCouponOnly()) {
            if (isCouponSupported()) {
                isBalanceEnough = NumberUtil.compareGtAndEq(accountMoney.getAmount(), settlePrice);
            } else {
                isBalanceEnough = NumberUtil.compareGtAndEq(accountMoney.getAmount().subtract(accountMoney.getCouponAmount()), settlePrice);
            }
        }
        return isBalanceEnough;
    }

    /**
     * 仅支持消费卡支付
     */
    private boolean isCouponOnly() {
        // Returns false, so the final price comparison in isBalanceEnough runs whenever the
        // earlier checks pass.
        return false;
    }

    /**
     * 填充 支付方式 和 支付金额
     */
    private void fillPaymentAmounts() {
        // Cleared first, so the map holds only the current selection. WeChat and Alipay each put
        // the full price under their own key.
        paymentAmounts.clear();
        if (selectedPayType != null) {
            if (selectedPayType == PayType.WECHAT || selectedPayType == PayType.ALIPAY) { // 微信支付 或 支付宝支付
                paymentAmounts.put(selectedPayType.getValue(), settlePrice);
            } else if (selectedPayType == PayType.BALANCE) { // 现金余额支付
                boolean isCouponSupported = isCouponSupported();
                boolean isNotEnough = false;
                if (isCouponSupported) { // 消费卡留着当抵扣券
                    // Coupon shops may spend the whole amount, card included; other shops may
                    // spend only cash. When funds fall short, the map stays empty.
                    isNotEnough = NumberUtil.compareGt(settlePrice, accountMoney.getAmount());
                } else { // 消费卡当钱来用
                    isNotEnough = NumberUtil.compareGt(settlePrice, accountMoney.getAmount().subtract(accountMoney.getCouponAmount()));
                }
                if (!isNotEnough) { // 够用
                    boolean hasCouponAmount = NumberUtil.compareZero(accountMoney.getCouponAmount());
                    boolean isCouponAmountEnough = NumberUtil.compareGtAndEq(accountMoney.getCouponAmount(), settlePrice);
                    if (isCouponSupported) { // 消费卡留着当抵扣券
                        // Example for a coupon shop with amount 100 and card 30. A price of 20 is
                        // paid as CONSUMER_CARD 20. A price of 80 is paid as CONSUMER_CARD 30 plus
                        // BALANCE 50. Without a card balance, BALANCE takes the whole price.
                        if (isCouponAmountEnough) {// 消费卡余额够用：优先使用消费卡（抵扣券）
                            paymentAmounts.put(PayType.CONSUMER_CARD.getValue(), settlePrice);
                        } else if (hasCouponAmount) {// 消费卡不够用，先消费完消费卡，然后使用余额支付
                            paymentAmounts.put(PayType.CONSUMER_CARD.getValue(), accountMoney.getCouponAmount());
                            paymentAmounts.put(PayType.BALANCE.getValue(), settlePrice.subtract(accountMoney.getCouponAmount()));
                        } else {// 不使用消费卡支付
                            paymentAmounts.put(PayType.BALANCE.getValue(), settlePrice);
                        }
                    } else { // 消费卡当钱来用
                        paymentAmounts.put(PayType.BALANCE.getValue(), settlePrice);
                    }
                }
            }
        }
    }

    private boolean isCouponSupported() {
        // Returns false while shopInfo has not loaded.
        return shopInfo != null && shopInfo.isSuppoutCoupon();
    }

    /**
     * Runs after data loads and after each successful pay-type switch. It ends with
     * refreshSettleUi, which recomputes payEnabled and paymentAmounts.
     */
    private void refreshPayView() {
        pay_layout_rl.setVisibility(View.VISIBLE);
        closeLoadingDlg();

        pay_amount_tv.setText("￥" + NumberFormatUtil.formatBigDecimal(NumberUtil.getBigDecimal(settlePrice, new BigDecimal(0))));

        // 商户信息
        pay_shop_name1_tv.setText(shopInfo.getShopName());

        // An empty account body stands in for a missing one so the balance labels can still be
        // formatted.
        if (accountMoney == null) {
            accountMoney = new GetUserAccountMoneyResBody();
        }
        // 账户信息
        BigDecimal amount = NumberUtil.getBigDecimal(accountMoney.getAmount(), new BigDecimal(0));
        BigDecimal couponAmt = NumberUtil.getBigDecimal(accountMoney.getCouponAmount(), new BigDecimal(0));
        pay_cash_amount_tv.setText(String.format(Locale.CHINA, UIUtils.getString(R.string.pay_available_balance), NumberFormatUtil.formatBigDecimal(amount)));
        String text = String.format(Locale.CHINA, UIUtils.getString(R.string.pay_consumer_card_balance), NumberFormatUtil.formatBigDecimal(couponAmt));
        // For coupon shops the text 不可用 ("unavailable") is removed from the card balance label.
        pay_coupon_amount_tv.setText(isCouponSupported() ? text.replace("不可用", "") : text);

        // 商户Logo
        if (shopInfo != null) {
            // Self-run malls show a bundled icon. Other shops load their logo by id, and nothing
            // is loaded when the id is null.
            if (shopInfo.isSelfMall()) {
                ImageLoader.loadResourceImage(this, R.mipmap.icon_self_mall_01, pay_shop_log_iv);
            } else {
                Integer shopLogoId = shopInfo.getShopLogoId();
                if (shopLogoId != null) {
                    ImageLoader.loadShopImage(this, pay_shop_log_iv, String.valueOf(shopLogoId), ImageSize.PICTURE_D.getSize(), R.mipmap.head_normal);
                }
            }
        }
        refreshSettleUi();
    }

    private void onRechargeClick() {
    }

    /**
     * Acts only when payEnabled is true and a payment split exists. Balance payments go through
     * the password screen before placeOrder; WeChat and Alipay call placeOrder directly once their
     * app is confirmed installed.
     */
    private void onConfirmPay() {
        if (payEnabled) {
            if (paymentAmounts.size() <= 0) {
                ToastUtils2.show("请选择支付方式");
            } else {
                // Blocks repeat taps before any network work starts.
                disableConfirmTemporarily();
                if (order == null) {
                    // Static-code and shop-detail payments have no order yet, and later steps
                    // write the shop name, price and server order id into this object.
                    order = new OrderDetailResponse();
                }
                order.setShopName(shopInfo.getShopName());
                order.setSettlePrice(settlePrice);

                if (selectedPayType == PayType.BALANCE) {
                    checkPayPwdAndPay();
                } else if (selectedPayType == PayType.WECHAT || selectedPayType == PayType.ALIPAY) {
                    // checkAppInstalled gets the app's package name, a download page and a prompt
                    // string. The flow continues only when it returns true.
                    boolean isAppInstalled = selectedPayType == PayType.WECHAT ?
                            PayManager.getInstance().checkAppInstalled(this, "com.tencent.mm", "http://weixin.qq.com/", getString(R.string.install_wx)) :
                            PayManager.getInstance().checkAppInstalled(this, "com.eg.android.AlipayGphone", "https://mobile.alipay.com/index.htm", getString(R.string.install_ali));
                    if (isAppInstalled) {
                        placeOrder();
                    }
                }
            }
        }
    }

    // 临时禁止点击确认按钮
    private void disableConfirmTemporarily() {
        // The posted Runnable runs on the UI thread about 1000 ms later and sets payEnabled to
        // true directly.
        payEnabled = false;
        pay_confirm_ll.postDelayed(new Runnable() {
            @Override
            public void run() {
                payEnabled = true;
            }
        }, 1000L);
    }

    // 支付密码检查，然后支付
    private void checkPayPwdAndPay() {
        // With a password set, PayPasswordValidActivity opens under request code 3, and its result
        // continues the payment in onActivityResult. Without one, the dialog leads to
        // PayPwdSettingActivity under request code 1. That case does nothing, so the user must tap
        // confirm again afterwards.
        if (UserMsgManager.getSingleton().isSetPayPwd()) {// 已设置支付密码
            ValidDlgData data = new ValidDlgData();
            data.setSettlePrice(order.getSettlePrice());
            data.setShopName(shopInfo.getShopName());
            data.setValidPayPwdUsageEnum(ValidPayPwdUsageEnum.SCAN_PAY);
            Intent intent = new Intent(this, PayPasswordValidActivity.class);
            intent.putExtra("data", data);
            startActivityForResult(intent, 3);
        } else {// 未设置支付密码
            new CommonDialog(this).setContent("你还没有设置支付密码\n快去设置支付密码吧").setLeftButtonText("取消").setRightButtonText("去设置").setButtonListener(new CommonDialog.ButtonListener() {
                @Override
                public void onLeftClick(Button button) {
                }

                @Override
                public void onRightClick(Button button) {
                    goActivityForResult(PayPwdSettingActivity.class, 1);
                }
            }).show();
        }
    }

    private void payByThirdParty() {
        // 刷新我的界面信息
        EventBus.getDefault().post(new MineDataEvent(false));
        // Built from the order id and title that placeOrder and onOrderPlaced have just stored.
        PayBy3rdRequst requst = createThirdPayRequest();

        payBll.payBy3rd(ApplicationUtil.getApplication(), requst, new Action1<PayBy3rdResponse>() {
            @Override
            public void call(PayBy3rdResponse response) {
                onPayResponse(response);
            }

            public void onPayResponse(PayBy3rdResponse response) {
                LogUtil.e(TAG, "-------------第三方支付响应：" + response);
                if (response != null) {
                    // Set before the app is launched so that onResume, on return, shows the
                    // confirmation dialog if no result event has cleared the flag first.
                    awaitingThirdPayResult = true;
                    transactionId = response.getTransactionId();
                    // Every type other than WECHAT launches Alipay; this is reached only for
                    // WECHAT or ALIPAY.
                    if (selectedPayType == PayType.WECHAT) {
                        launchWechatPay(response);
                    } else {
                        launchAlipayPay(response);
                    }
                } else {
                    ToastUtils2.show("请求第三方支付失败");
                }
            }
        }, toastOnErrorCallback);
    }

    private void initResultDialog() {
        payResultDialog = new CommonDialog(this);
        // The left button ("problem paying") queries the result at once. The right button
        // ("payment done") goes through the 500 ms delay first, and both end in queryPayResult.
        payResultDialog.setContent("付款是否完成？\n(在支付结果未确认前，请勿重复支付)").setLeftButtonText("付款遇到问题").setRightButtonText("支付完成");

        payResultDialog.setButtonListener(new CommonDialog.ButtonListener() {
            @Override
            public void onLeftClick(Button button) {
                queryPayResult();
            }

            @Override
            public void onRightClick(Button button) {
                delayThenQueryResult();
            }
        });
        payResultDialog.setDismissCallback(new CommonDialog.DismissCallback() {
            @Override
            public void onDismiss2() {
                closeLoadingDlg();
            }
        });
    }

    /**
     * Called from onResume after the user comes back from the payment app.
     */
    private void showPayTimeoutDialog() {
        LogUtil.e(TAG, "-------------支付超时，提示是否支付完成。" + payResultDialog);
        if (payResultDialog != null) {
            payResultDialog.show();
        }
    }

    private void dismissResultDialog() {
        // Clearing the flag here means a later onResume shows no second dialog.
        awaitingThirdPayResult = false;

        if (payResultDialog != null) {
            LogUtil.e(TAG, "-------------关闭提示。" + payResultDialog);
            payResultDialog.dismiss();
        }
    }

    private void launchWechatPay(PayBy3rdResponse response) {
        PayManager.getInstance().payByWechat(this, response, "webchart_pay");
    }

    private void launchAlipayPay(PayBy3rdResponse response) {
        // The AliPayEvent handler accepts only events carrying this same PAY type.
        PayManager.getInstance().payByAlipay(response, this, Pay3rdPayTypeEnum.PAY.getType());
    }

    private PayBy3rdRequst createThirdPayRequest() {
        // Requires order to hold the id set in onOrderPlaced and the title set in placeOrder. The
        // subject is the shop name followed by 订单 ("order").
        return payBll.createPayBy3rdReqBody(UserMsgManager.getSingleton().getUserId(), order.getOrderId(),
                PayReasonEnum.PAY_ORDER.getValue(), settlePrice, selectedPayType, order.getOrderTitle(), shopInfo.getShopName() + "订单");
    }

    /**
     * Reached from onConfirmPay for WeChat and Alipay, and from onActivityResult case 3 for
     * balance payments. It assumes order is non-null, which onConfirmPay guarantees. Dynamic-code
     * orders send their existing id; other modes send none and receive a new id from the server.
     */
    private void placeOrder() {
        showLoadingDlg(UIUtils.getString(R.string.order_pay_load_tip));// 支付中...

        PlaceOrderRequest request = new PlaceOrderRequest();
        request.setUserId(UserMsgManager.getSingleton().getUserId());
        request.setSettlePrice(settlePrice);
        request.setOrderTitle(shopInfo.getShopName());
        // The status field is left out of the request when the enum is null.
        if (orderStatus != null) {
            request.setOrderStatus(orderStatus.getValue());
        }
        request.setShopId(shopInfo.getShopId());
        request.setOrderId(order.getOrderId());

        // Stored on order so createThirdPayRequest can use it as the payment title.
        order.setOrderTitle(request.getOrderTitle());

        LogUtil.e(TAG, "--------下单：" + request);

        orderBll.placeOrder(request, new Action1<String>() {
            @Override
            public void call(String orderId) {
                onOrderPlaced(orderId);
            }

            public void onOrderPlaced(String orderId) {
                if (StringUtils.isEmpty(orderId)) {
                    ToastUtils2.show("支付异常：未生成订单信息");
                } else {
                    if (order == null) {
                        order = new OrderDetailResponse();
                    }
                    // Overwrites any existing id with the one the server returned before choosing
                    // the payment path.
                    order.setOrderId(orderId);
                    // 使用不同的支付方式
                    if (selectedPayType == PayType.BALANCE) { // 余额支付
                        payByBalance();
                    } else if (selectedPayType == PayType.ALIPAY || selectedPayType == PayType.WECHAT) {
                        payByThirdParty();
                    }
                }
            }
        }, toastOnErrorCallback);
    }

    private void payByBalance() {
        // Sends the order id, the price, the password hash from request code 3 and the split built
        // by fillPaymentAmounts. Success opens the success page; any other status only closes the
        // loading dialog.
        PayManager.getInstance().payByBalance(new Action1<CallbackStatusEnum>() {
            @Override
            public void call(CallbackStatusEnum callbackStatusEnum) {
                onBalanceResult(callbackStatusEnum);
            }

            public void onBalanceResult(CallbackStatusEnum cse) {
                if (CallbackStatusEnum.SUCCESS == cse) {
                    navigateToPaySuccess();
                } else {
                    closeLoadingDlg();
                }
            }
        }, order.getOrderId(), settlePrice, payPwdHash, paymentAmounts);
    }

    /**
     * Radio state is driven with setSelected. A BALANCE request is refused when isBalanceEnough is
     * false: the button gets the unpressed background, a toast shows only if isPrompt is true, and
     * selectedPayType and the screen stay unchanged. A null type clears all three buttons. Only an
     * accepted switch stores the type and redraws.
     */
    private void selectPayType(PayType payType, boolean isPrompt) {
        boolean needSwitch = true;
        if (payType == PayType.WECHAT) {// 微信支付
            pay_wallet_rbtn.setSelected(false);
            pay_zfb_rbtn.setSelected(false);
            pay_wx_rbtn.setSelected(true);
        } else if (payType == PayType.ALIPAY) {// 支付宝支付
            pay_wallet_rbtn.setSelected(false);
            pay_zfb_rbtn.setSelected(true);
            pay_wx_rbtn.setSelected(false);
        } else if (payType == PayType.BALANCE) {// 余额支付
            if (isBalanceEnough()) {
                pay_wallet_rbtn.setBackground(UIUtils.getDrawable(R.drawable.selector_common_radio_bg));
                pay_wallet_rbtn.setSelected(true);
                pay_zfb_rbtn.setSelected(false);
                pay_wx_rbtn.setSelected(false);
            } else {
                needSwitch = false;
                pay_wallet_rbtn.setBackgroundResource(R.mipmap.bg_radio_no_prssed);
                if (isPrompt) {
                    ToastUtils2.show("余额不足");
                }
            }
        } else {
            pay_wallet_rbtn.setSelected(false);
            pay_zfb_rbtn.setSelected(false);
            pay_wx_rbtn.setSelected(false);
        }
        if (needSwitch) {
            selectedPayType = payType;
            refreshPayView();
        }
    }

    /**
     * Enables paying only when the price is above zero, a type is chosen and, for BALANCE, funds
     * cover it. Coupon shops check the full amount; other shops check cash only. Example: price
     * 80, amount 100, card 30: enabled for a coupon shop, disabled otherwise because 80 > 70.
     * fillPaymentAmounts runs last so the split matches the final state.
     */
    private void refreshSettleUi() {// 刷新结算金额支付按钮
        pay_settlt_acmount_tv.setText(NumberFormatUtil.formatBigDecimal(settlePrice));
        payEnabled = settlePrice.compareTo(new BigDecimal(0)) > 0;
        if (payEnabled) {
            payEnabled = selectedPayType != null;
        }
        if (payEnabled) {
            if (accountMoney != null) {
                if (selectedPayType != null && selectedPayType == PayType.BALANCE) {// 选中余额
                    if (isCouponSupported()) {
                        payEnabled = !NumberUtil.compareGt(settlePrice, accountMoney.getAmount());
                    } else {
                        payEnabled = !NumberUtil.compareGt(settlePrice, accountMoney.getAmount().subtract(accountMoney.getCouponAmount()));
                    }
                }
            }
        }
        if (!payEnabled) {
            pay_confirm_ll.setBackgroundColor(UIUtils.getColor(R.color.color_dcdcdc));
        } else {
            pay_confirm_ll.setBackground(UIUtils.getDrawable(R.drawable.selector_blue_to_blue_bg));
        }
        fillPaymentAmounts();
    }

    private void delayThenQueryResult() {
        // Dismissing also clears awaitingThirdPayResult, so returning to the page does not reopen
        // the dialog.
        dismissResultDialog();
        closeLoadingDlg();
        showLoadingDlg(UIUtils.getString(R.string.order_pay_confirm_load_tip));// 确认付款中...
        // The 500 ms wait runs on a new thread so the UI thread stays free. The query is then
        // posted back through runOnUiThread because it touches dialogs.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeLoadingDlg();

                        queryPayResult();
                    }
                });
            }
        };
        new Thread(runnable).start();
    }

    private void queryPayResult() {
        // Depends on transactionId from the third-party response. Only a successful result
        // navigates; any other result leaves the user on this page, and request errors show a
        // toast.
        payBll.getPayResult(transactionId, new Action1<GetPayResultResBody>() {
            @Override
            public void call(GetPayResultResBody getPayResultResBody) {
                onPayResult(getPayResultResBody);
            }

            public void onPayResult(GetPayResultResBody resBody) {
                if (resBody != null && resBody.isSuccess()) {
                    navigateToPaySuccess();
                }
            }
        }, toastOnErrorCallback);
    }

    /**
     * Finishing after starting PaySuccessActivity keeps Back from returning to the payment screen.
     */
    public void navigateToPaySuccess() {
        closeLoadingDlg();
        LogUtil.e(TAG, "-------------订单编号：" + order.getOrderId());
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("order_id", order.getOrderId());
        goActivity(intent);
        finish();
    }

    /**
     * 支付异常处理
     */
    private Action2<Integer, String> finishOnErrorCallback = new Action2<Integer, String>() {
        @Override
        public void call(Integer status, String message) {
            onError(status, message);
        }

        public void onError(Integer status, String message) {
            closeLoadingDlg();
            ToastUtils2.show(message);
            finish();
        }
    };

    /**
     * Used for ordering and payment calls; it keeps the page open so the user can retry. Its
     * arguments come as message then status, the reverse of finishOnErrorCallback.
     */
    private Action2<String, Integer> toastOnErrorCallback = new Action2<String, Integer>() {
        @Override
        public void call(String message, Integer status) {
            onError(message, status);
        }

        public void onError(String message, Integer status) {
            closeLoadingDlg();
            ToastUtils2.show(message);
        }
    };

    @Override
    protected void setListener() {
        // The toolbar back button closes the page without any checks.
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliPayEvent aliPayEvent) {
        // The dialog is dismissed first because an event reports the outcome directly. Both the
        // success and the in-progress codes are confirmed with the server; cancel and failure only
        // show a toast.
        dismissResultDialog();

        closeLoadingDlg();
        LogUtil.e(TAG, "-----------------支付宝支付结果处理：" + aliPayEvent);
        if (aliPayEvent != null && StringUtils.equals(aliPayEvent.getType(), Pay3rdPayTypeEnum.PAY.getType())) {// 第三方支付结果处理
            String status = aliPayEvent.getStatus();
            if (AlipayResultCode.STATE_9000.getStatus().equals(status)) {// 支付成功
                delayThenQueryResult();
            } else if (AlipayResultCode.STATE_6001.getStatus().equals(status)) {// 支付取消
                ToastUtils2.show("取消支付");
            } else if (AlipayResultCode.STATE_8000.getStatus().equals(status)) {// 正在处理中
                LogUtil.e("支付结果确认中...");
                delayThenQueryResult();
            } else {// 支付失败
                ToastUtils2.show("支付失败");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent payEvent) {
        // Only eventType 0 triggers the server query; any other value just closes the dialog.
        dismissResultDialog();
        if (payEvent != null && payEvent.eventType == 0) {
            delayThenQueryResult();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorPayEvent errorPayEvent) {
        // The toast appears only when the event carries a non-empty message; the dialogs close
        // either way.
        if (errorPayEvent != null && errorPayEvent.getResultEnum() != null && StringUtils.isNotEmpty(errorPayEvent.getResultEnum().getMsg())) {
            ToastUtils2.show(errorPayEvent.getResultEnum().getMsg());
        }
        dismissResultDialog();
        closeLoadingDlg();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e(TAG, "-----------------requestCode：" + requestCode);
        // Every returning screen first closes the result dialog. Request codes are 0 for login, 1
        // for password setup, where nothing follows, and 3 for password entry.
        dismissResultDialog();
        switch (requestCode) {
            case 1:
                break;
            case 0:// 登录返回：未登录则关闭页面，否则加载支付数据
                if (!UserMsgManager.getSingleton().isLogin()) {
                    finish();
                    return;
                }
                loadPayData();
                setTitle(payTitle);
                break;
            case 3:
                // Cancelling the password screen returns no pwd extra, so the method returns
                // before placing an order.
                if (data == null || data.getStringExtra("pwd") == null) {
                    return;
                }
                // The MD5 hash is stored before placeOrder, which leads to payByBalance and sends
                // it.
                payPwdHash = MD5Utils.MD5(data.getStringExtra("pwd"));
                placeOrder();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forgetPayPwd(ValidPayPwdEvent event) {
        dismissResultDialog();
        // Reacts only to events from the scan-pay usage and opens password setup in forget mode
        // under request code 1.
        if (event != null && event.getUsage() == ValidPayPwdUsageEnum.SCAN_PAY.getUsage()) {// 支付页
            Intent intent = new Intent(this, PayPwdSettingActivity.class);
            intent.putExtra("forgetOpe", "forgetPwyPwd");
            goActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onResume() {
        LogUtil.e(TAG, "-------------------------onResume");
        // The flag is consumed before the dialog is shown, so the dialog appears once per launch
        // of a payment app.
        if (awaitingThirdPayResult) {
            awaitingThirdPayResult = false;
            showPayTimeoutDialog();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        LogUtil.e(TAG, "---------------------------------------onPause");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        LogUtil.e(TAG, "------------------------------onDestroy");
        super.onDestroy();
        // Unregistering here stops EventBus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);

        // 关闭可能未销毁的支付密码界面
        Activity valid = AppManager.getAppManager().getActivity(PayPasswordValidActivity.class);
        AppManager.getAppManager().removeActivity(valid);
        if (valid != null) valid.finish();

        closeLoadingDlg();
        dismissResultDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a loading dialog is showing, the first Back press only closes it; otherwise Back
        // finishes the page. The method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (getLoadDialog() != null && getLoadDialog().isShowing()) {
                closeLoadingDlg();
            } else {
                finish();
            }
        }
        return false;
    }
}
