/*
 * Runs the payment screen for a scanned code or a shop-initiated payment. It reads intent extras
 * to get either a shop id plus an amount, or a scan result that identifies an order, and it
 * requires a login first. It then fetches the balance, the shop and, for orders, the order through
 * PayBll, fills in the amount, shop and balance breakdown, and enables the confirm button only for
 * a payable amount. Confirming opens password entry; the returned password is MD5-hashed and
 * passed to PayManager.placeOrder, and a success opens the success screen. Request codes 0
 * (login), 1 (password setup) and 3 (password entry) link the launched screens back to
 * onActivityResult.
 */
package com.welvetec.sxtc.activity.tq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrozo.bean.busiss.PayAccountDetailData;
import com.fenrozo.bean.busiss.ValidDlgData;
import com.fenrozo.bean.enumeration.CallbackStatusEnum;
import com.fenrozo.bean.enumeration.ScanPayTypeEnum;
import com.fenrozo.bean.enumeration.ValidPayPwdUsageEnum;
import com.fenrozo.bean.event.ValidPayPwdEvent;
import com.fenrozo.bll.PayBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.cloudserver.response.order.OrderDetailResponse;
import com.fenrozo.common.cloudserver.response.pay.PayData;
import com.fenrozo.common.cloudserver.response.shop.ShopInfo;
import com.fenrozo.common.cloudserver.response.user.GetUserAccountMoneyResBody;
import com.fenrozo.common.dialog.CommonDialog;
import com.fenrozo.common.enums.ImageSize;
import com.fenrozo.common.enums.OrderStatus;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.AppManager;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.MD5Utils;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.NumberUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.mine.login.LoginActivity;
import com.welvetec.sxtc.activity.mine.setting.PayPwdSettingActivity;
import com.welvetec.sxtc.adapter.tq.PayAccountDetailAdapter;
import com.welvetec.sxtc.util.ImageLoader;
import com.welvetec.sxtc.util.ToastUtils2;
import com.welvetec.sxtc.util.pay.PayInfoUtils;
import com.welvetec.sxtc.util.pay.PayManager;
import com.welvetec.sxtc.view.PayPasswordValidActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫码支付页面
 */
public class ScanPayActivity extends TitleBarActivity {
    /**-----------------------------------------------------控件对象--------------------------------------------------*/
    @BindView(R.id.pay_shop_info_ll)
    RelativeLayout pay_shop_info_ll;
    @BindView(R.id.pay_shop_log_iv)
    CircleImageView pay_shop_log_iv;
    @BindView(R.id.pay_amount_tv)
    TextView pay_amount_tv;
    @BindView(R.id.pay_shop_name_tv)
    TextView pay_shop_name_tv;
    @BindView(R.id.pay_shop_type_tv)
    TextView pay_shop_type_tv;
    @BindView(R.id.pay_wallet_ll)
    RelativeLayout pay_wallet_ll;
    @BindView(R.id.pay_balance_detail_lv)
    ListView balanceDetailLv;
    @BindView(R.id.pay_cash_amount_tv)
    TextView pay_cash_amount_tv;
    @BindView(R.id.pay_confirm_ll)
    RelativeLayout pay_confirm_ll;
    @BindView(R.id.pay_settlt_acmount_tv)
    TextView pay_settlt_acmount_tv;
    @BindView(R.id.pay_confirm_title_tv)
    TextView pay_confirm_title_tv;
    @BindView(R.id.pay_layout_rl)
    RelativeLayout pay_layout_rl;
    @BindView(R.id.pay_hide_detail_iv)
    ImageView hideView;
    @BindView(R.id.pay_show_detail_tv)
    LinearLayout showView;

    /**-----------------------------------------------------本地变量--------------------------------------------------*/
    //余额详情
    private List<PayAccountDetailData> accountDetails;
    //余额详情适配器
    private PayAccountDetailAdapter adapter;
    //业务管理类
    private PayBll payBll;
    //是否可以支付
    private boolean canPay = false;
    //订单状态
    private OrderStatus orderStatus = OrderStatus.OPEN;
    //扫码结果
    private String scanResult;
    //支付界面的框架标题
    private String payTitle;
    //商家编号
    private Long shopId;
    //支付来源
    private String payFrom;
    //支付类型
    private ScanPayTypeEnum payType;
    //支付金额
    private BigDecimal settleAmount=new BigDecimal("0.00");
    //支付密码
    private String payPwd;
    /**-----------------------------------------------------服务器返回数据--------------------------------------------------*/
    //商户数据
    private ShopInfo shopInfo;
    //钱袋子返回信息
    private GetUserAccountMoneyResBody accountMoney;
    //订单数据
    private OrderDetailResponse order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_scan_pay);
        // Pairs with the unregister in onDestroy; without it, forgetPayPwd never receives
        // ValidPayPwdEvent.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void loadData(Bundle savedInstanceState) {
        payBll = new PayBll();
        // Fills shopId, scanResult, settleAmount, payType and orderStatus, which loadPayData and
        // the later payment steps read.
        parseIntent();
        //检查是否登录
        if (!UserMsgManager.getSingleton().isLogin()) {
            LogUtil.e(TAG,"-------------未登录，需要登录");
            // Request code 0 is handled in onActivityResult, which loads the payment data after a
            // login or closes the screen if the user is still logged out.
            goActivityForResult(LoginActivity.class,0);
        }else{
            loadPayData();
        }
    }

    /**
     * 解析intent
     */
    private void parseIntent(){
        // Tracks whether the intent has enough data to pay; any false path ends with a toast and
        // finish().
        boolean result=true;
        Intent intent=getIntent();
        if(intent!=null){
            // A missing order_status extra falls back to OPEN's value.
            final Integer statusValue=intent.getIntExtra("order_status",OrderStatus.OPEN.getValue());
            payFrom=intent.getStringExtra("pay_from");
            payType=ScanPayTypeEnum.getEnumByName(payFrom);
            orderStatus=OrderStatus.valueOf(statusValue);
            // For online pay types the scan_result extra must be non-empty, or parsing fails.
            if(ScanPayTypeEnum.isOnlinePay(payType)){
                String sr= intent.getStringExtra("scan_result");
                result=!StringUtils.isEmpty(sr);
                if(payFrom.equals(ScanPayTypeEnum.STATIC_CODE.getName())){
                    //扫码结果为空时不解析商家编号
                    if(result){
                        // Long.parseLong throws NumberFormatException when the scan result is not
                        // a decimal number.
                        shopId=Long.parseLong(sr);
                    }
                    String orderAmount=intent.getStringExtra("order_amount");
                    // A missing or empty order_amount keeps the current value (0.00); "12.50"
                    // becomes BigDecimal 12.50.
                    settleAmount= StringUtils.isEmpty(orderAmount)?settleAmount:new BigDecimal(orderAmount);
                }else{
                    // For the other online sources, the raw scan result is kept so that
                    // loadPayData can look up the order with it.
                    scanResult=sr;
                }
            }else{
                String orderAmount=intent.getStringExtra("order_amount");
                settleAmount= StringUtils.isEmpty(orderAmount)?settleAmount:new BigDecimal(orderAmount);
                // getLongExtra yields 0 when shop_id is absent, so shopId is never null here.
                // Validity then depends on what NumberUtil.compareZero says about the amount.
                shopId=intent.getLongExtra("shop_id",0L);
                result= NumberUtil.compareZero(settleAmount)&&shopId!=null;
            }
        }else{
            result=false;
        }
        if(!result){
            ToastUtils2.show("数据异常，不能进行支付");
            finish();
        }else{
            LogUtil.e(TAG,"------------------order："+order);
            LogUtil.e(TAG,"------------------shopInfo："+shopInfo);
        }
    }
    /**
     * True only when payFrom is STATIC_CODE or SHOP_DETAIL. A null or empty payFrom gives false,
     * which sends loadPayData down the order branch.
     */
    private boolean isOfflinePayType(){
        return !StringUtils.isEmpty(payFrom)&&(payFrom.equals(ScanPayTypeEnum.STATIC_CODE.getName())||payFrom.equals(ScanPayTypeEnum.SHOP_DETAIL.getName()));
    }

    /**
     * 加载支付数据
     */
    private void loadPayData() {
        closeLoadingDlg();
        showLoadingDlg(UIUtils.getString(R.string.loading_tip), false);
        if(isOfflinePayType()){
            // payTitle is known only here. That is why the login branch of onActivityResult calls
            // setTitle again after loading.
            payTitle=UIUtils.getString(R.string.confirm_pay);
            // The fixed-amount branch needs both the balance and the shop info. If either is null,
            // the screen closes instead of showing a partial page.
            payBll.getAccountAndShopInfo(shopId, new Action1<PayData>() {
                @Override
                public void call(PayData payData) {
                    accountMoney = payData.getAccountMoney();
                    shopInfo = payData.getShopInfo();
                    if(!(accountMoney==null||shopInfo==null)){
                        showShopAndBalance();
                    }else{
                        ToastUtils2.show("数据异常，不能支付");
                        finish();
                    }
                }
            }, errorCallback);
        }else{
            payTitle=UIUtils.getString(R.string.online_pay);
            // The order branch looks the order up by the scanned string and needs the order, the
            // balance and the shop together.
            payBll.getOrderAndAccountAndShopInfo(scanResult, new Action1<PayData>() {
                @Override
                public void call(PayData payData) {
                    order =payData.getOrder();
                    accountMoney = payData.getAccountMoney();
                    shopInfo = payData.getShopInfo();
                    if(!(order==null||accountMoney==null||shopInfo==null)){
                        //检查订单是否已经支付完成
                        boolean paid=OrderStatus.isFinish(order.getOrderStatus())||NumberUtil.compareGtAndEq(PayInfoUtils.sumPaidAmount(order.getPayList()),order.getSettlePrice());
                        if(!paid){
                            if(order!=null){
                                // For order payments, the order's price and status replace the
                                // values taken from the intent.
                                settleAmount=order.getSettlePrice();
                                orderStatus=OrderStatus.valueOf(order.getOrderStatus());
                            }
                            showShopAndBalance();
                        }else{
                            ToastUtils2.show("订单已经支付完成，不用重复支付");
                            finish();
                        }
                    }else{
                        ToastUtils2.show("数据异常，不能支付");
                        finish();
                    }
                }
            }, errorCallback);
        }
    }
    //错误回调
    private Action2<Integer, String> errorCallback = new Action2<Integer, String>() {
        @Override
        public void call(Integer errorCode, String errorMsg) {
            closeLoadingDlg();
            ToastUtils2.show(errorMsg);
            finish();
        }
    };

    @Override
    protected void initView() {
        // The content stays hidden until showShopAndBalance makes it visible, once the fetched
        // data has arrived.
        pay_layout_rl.setVisibility(View.GONE);
        //设置ToolBar
        setTitle(payTitle);
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
        pay_shop_info_ll.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
    @Override
    protected void setListener() {
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * 显示商户和钱袋子详情
     */
    private void showShopAndBalance() {
        // Called only after the shop and balance are non-null. It fills every panel and then
        // re-evaluates whether payment is allowed.
        pay_layout_rl.setVisibility(View.VISIBLE);
        closeLoadingDlg();
        //填充数据
        pay_amount_tv.setText(NumberFormatUtil.formatBigDecimalToMoney(NumberUtil.getBigDecimal(settleAmount, new BigDecimal(0))));
        pay_shop_name_tv.setText(shopInfo.getShopName());
        if(accountMoney==null){
            accountMoney =new GetUserAccountMoneyResBody();
        }
        // The available amount is computed from the balance and the shop. It is both displayed and
        // used as the upper limit in updateConfirmState.
        BigDecimal totalCash = PayManager.getInstance().getAvailableAmount(accountMoney,shopInfo);
        pay_cash_amount_tv.setText(NumberFormatUtil.formatBigDecimalToMoney(totalCash));
        //加载商家logo
        if(shopInfo!=null){
            // Self-mall shops use a bundled icon. Other shops load their logo by id, and no image
            // is requested when the id is null.
            if(shopInfo.isSelfMall()){
                ImageLoader.loadResourceImage(this, R.mipmap.icon_self_mall_01, pay_shop_log_iv);
            }else{
                Integer shopLogId=shopInfo.getShopLogoId();
                if(shopLogId!=null) {
                    ImageLoader.loadShopImage(this, pay_shop_log_iv,String.valueOf(shopLogId), ImageSize.PICTURE_D.getSize(), R.mipmap.head_normal);
                }
            }
        }
        pay_shop_type_tv.setVisibility(PayManager.getInstance().isGoodShop(shopInfo)?View.VISIBLE:View.GONE);
        //生成支付详情数据
        accountDetails = PayManager.getInstance().buildAccountDetails(accountMoney,shopInfo);
        //装载详情看列表
        adapter = new PayAccountDetailAdapter(this, accountDetails);
        balanceDetailLv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        updateConfirmState(totalCash);
    }

    /**
     * 更新确定按钮状态
     */
    private void updateConfirmState(BigDecimal totalCash) {
        pay_settlt_acmount_tv.setText(NumberFormatUtil.formatBigDecimalToMoney(settleAmount));
        canPay = settleAmount.compareTo(new BigDecimal(0)) > 0;
        if (canPay) {
            canPay = !NumberUtil.compareGt(settleAmount, totalCash);
        }
        if (!canPay) {
            pay_confirm_ll.setBackgroundColor(UIUtils.getColor(R.color.colorForbid));
            pay_settlt_acmount_tv.setTextColor(UIUtils.getColor(R.color.color_80ffffff));
            pay_confirm_title_tv.setTextColor(UIUtils.getColor(R.color.color_80ffffff));
        } else {
            pay_confirm_ll.setBackground(UIUtils.getDrawable(R.drawable.selector_blue_to_blue_bg));
            pay_settlt_acmount_tv.setTextColor(UIUtils.getColor(R.color.color_ffffff));
            pay_confirm_title_tv.setTextColor(UIUtils.getColor(R.color.color_ffffff));
        }
    }

    @OnClick(R.id.pay_show_detail_tv)
    void showViewClick(){
        // Shows the list and the hide icon, and hides the show control.
        toggleDetail(false);
    }

    @OnClick(R.id.pay_hide_detail_iv)
    void hideViewClick(){
        toggleDetail(true);
    }

    /**
     * 显示/隐藏余额列表
     * true隐藏，false显示
     */
    private  void toggleDetail(boolean isHideOp){
        hideView.setVisibility(isHideOp?View.GONE:View.VISIBLE);
        balanceDetailLv.setVisibility(isHideOp?View.GONE:View.VISIBLE);
        showView.setVisibility(isHideOp?View.VISIBLE:View.GONE);
    }

    /**
     * "余额支付"确定按钮响应方法
     */
    @OnClick(R.id.pay_confirm_ll)
    void balancePayClick() {
        // canPay covers both the balance check and the short lock set by
        // disableConfirmTemporarily.
        if (canPay) {
            disableConfirmTemporarily();
            //补填固码支付时的部分数据
            if(order==null){
                // Fixed-amount payments have no fetched order, so a blank one is created to carry
                // the shop name and amount into password entry and placeOrder.
                order=new OrderDetailResponse();
            }
            order.setShopName(shopInfo.getShopName());
            order.setSettlePrice(settleAmount);
            startPayPwdFlow();
        }
    }

    /**
     * 启动支付密码流程
     */
    private void startPayPwdFlow(){
        // With a payment password set, the password screen opens with request code 3, carrying the
        // amount, the shop name and the SCAN_PAY usage. Otherwise a dialog offers the password
        // setup screen under request code 1.
        if(UserMsgManager.getSingleton().isSetPayPwd()){
            ValidDlgData entryDlgData=new ValidDlgData();
            entryDlgData.setSettlePrice(order.getSettlePrice());
            entryDlgData.setShopName(shopInfo.getShopName());
            entryDlgData.setValidPayPwdUsageEnum(ValidPayPwdUsageEnum.SCAN_PAY);
            Intent intent=new Intent(this,PayPasswordValidActivity.class);
            intent.putExtra("data",entryDlgData);
            startActivityForResult(intent,3);
        }else{
            new CommonDialog(this)
                    .setContent(UIUtils.getString(R.string.go_setting_pwd_tip))
                    .setLeftButtonText(UIUtils.getString(R.string.cancel))
                    .setRightButtonText(UIUtils.getString(R.string.go_setting))
                    .setButtonListener(new CommonDialog.ButtonListener() {
                        @Override
                        public void onLeftClick(Button button) {
                        }
                        @Override
                        public void onRightClick(Button button) {
                            goActivityForResult(PayPwdSettingActivity.class,1);
                        }
                    }).show();
        }
    }

    /**
     * 下单进行支付
     */
    private void doPay(){
        showLoadingDlg(UIUtils.getString(R.string.order_pay_load_tip), false);
        // The payment name is the pay type's title, or the shop's name when payType is null.
        String payName = payType==null?shopInfo.getShopName():payType.getTitle();
        //调用下单接口
        PayManager.getInstance().placeOrder(settleAmount,payPwd,payName,orderStatus,shopInfo.getShopId(),order,new Action1<CallbackStatusEnum>() {
            @Override
            public void call(CallbackStatusEnum callbackStatusEnum) {
                closeLoadingDlg();
                if(CallbackStatusEnum.SUCCESS==callbackStatusEnum){
                    navigateToPaySuccess();
                }
            }
        });
    }

    /**
     * 跳转到支付成功界面
     */
    public void navigateToPaySuccess() {
        closeLoadingDlg();
        // Reads the order id from the same order object that was passed to placeOrder.
        LogUtil.e(TAG,"-------------订单编号："+order.getOrderId());
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("order_id", order.getOrderId());
        goActivity(intent);
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e(TAG,"-----------------requestCode："+requestCode);
        switch (requestCode){
            case 0:
                // After the login screen returns, the user is checked again. Still logged out
                // closes this screen; logged in loads the data and applies the title it sets.
                if (!UserMsgManager.getSingleton().isLogin()) {
                    finish();
                    return;
                } else {
                    loadPayData();
                    setTitle(payTitle);
                }
                break;
            case 3:
                // The plain password from the entry screen is hashed right away, and only the hash
                // is kept in payPwd. A missing "pwd" extra returns early without paying and
                // without calling super. resultCode is not checked.
                if(data!=null&&data.getStringExtra("pwd")!=null){
                    //获取支付密码
                    payPwd= MD5Utils.MD5(data.getStringExtra("pwd"));
                    //下单调用支付接口
                    doPay();
                }else{
                    //输入无效支付密码
                    return;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 监听 ValidPayPwdEvent 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forgetPayPwd(ValidPayPwdEvent event) {
        // Reacts only to events whose usage matches SCAN_PAY. It opens password setup in forget
        // mode under request code 1, which the switch in onActivityResult does not handle.
        if(event!=null&&event.getUsage()==ValidPayPwdUsageEnum.SCAN_PAY.getUsage()){
            Intent intent = new Intent(this, PayPwdSettingActivity.class);
            intent.putExtra("forgetOpe","forgetPwyPwd");
            goActivityForResult(intent,1);
        }
    }
    @Override
    protected void onDestroy() {
        LogUtil.e(TAG,"------------------------------onDestroy");
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Any password entry screen still tracked by AppManager is removed from it and finished,
        // so it does not outlive this screen.
        Activity act=AppManager.getAppManager().getActivity(PayPasswordValidActivity.class);
        AppManager.getAppManager().removeActivity(act);
        //如果还存在支付密码验证界面，那么也关掉
        if(act!=null){
            act.finish();
        }
        closeLoadingDlg();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back first dismisses a visible loading dialog; a second back closes the screen. The
            // method returns false for every key.
            if (getLoadDialog() != null && getLoadDialog().isShowing()) {
                closeLoadingDlg();
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * 临时禁用确认按钮
     */
    private void disableConfirmTemporarily() {
        // Sets canPay false, and a task posted on the confirm view sets it back to true 1000 ms
        // later. balancePayClick ignores taps within that second.
        canPay = false;
        pay_confirm_ll.postDelayed(new Runnable() {
            @Override
            public void run() {
                canPay = true;
            }
        }, 1000L);
    }
}
