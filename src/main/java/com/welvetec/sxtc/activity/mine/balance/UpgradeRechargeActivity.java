/*
 * Screen for paying an account upgrade through WeChat or Alipay, driven by an UpgradeData object
 * passed in the launching intent. loadData reads that data. initView picks the layout variant
 * (phone-number upgrade or the other kind), subtracts any already-consumed amount from the charge
 * and defaults the channel to WeChat. A permitted confirm click asks the server to create a
 * third-party payment, keeps its transactionId and hands off to the payment app. Results arrive as
 * EventBus events or, when the user comes back without one, through onResume showing a
 * confirmation dialog; both lead to queryPayResult, which opens the success screen only when the
 * server reports success.
 */
package com.welvetec.sxtc.activity.mine.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.fenrozo.bean.busiss.UpgradeData;
import com.fenrozo.bean.enumeration.Pay3rdPayTypeEnum;
import com.fenrozo.bean.enumeration.PayReasonEnum;
import com.fenrozo.bean.event.AliPayEvent;
import com.fenrozo.bean.event.ChargeEvent;
import com.fenrozo.bean.event.ErrorPayEvent;
import com.fenrozo.bean.event.MineDataEvent;
import com.fenrozo.bll.PayBll;
import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.PayType;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.cloudserver.request.pay.PayBy3rdRequst;
import com.fenrozo.common.cloudserver.response.pay.PayBy3rdResponse;
import com.fenrozo.common.cloudserver.response.transaction.GetPayResultResBody;
import com.fenrozo.common.cloudserver.response.user.UserConsumeAmountResBody;
import com.fenrozo.common.dialog.CommonDialog;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.ApplicationUtil;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.NumberUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.alipay.AlipayResultCode;
import com.welvetec.sxtc.util.ToastUtils2;
import com.welvetec.sxtc.util.pay.PayManager;

import java.math.BigDecimal;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 升级缴费页面。
 */
public class UpgradeRechargeActivity extends TitleBarActivity {

    /**
     * Pay-type radio buttons are never toggled by their own touch handling; setPayChannel marks
     * the chosen one with setSelected.
     */
    @BindView(R.id.charge_choise_pay_type_zfb_rbtn)
    RadioButton  charge_choise_pay_type_zfb_rbtn; // 支付宝
    @BindView(R.id.charge_choise_pay_type_wx_rbtn)
    RadioButton  charge_choise_pay_type_wx_rbtn;  // 微信
    /**
     * Stays clickable even when payment is not allowed; updateConfirmButton only swaps its
     * background, and rechargeClick checks canRecharge.
     */
    @BindView(R.id.charge_confirm_btn)
    Button       charge_confirm_btn;              // 确认充值按钮

    @BindView(R.id.upgrade_account_tv)            // 充值手机号
    TextView               upgrade_account_tv;
    @BindView(R.id.recharge_fixed_amount_tv)      // 固定充值金额
    TextView               recharge_fixed_amount_tv;
    @BindView(R.id.upgrade_mobile_rl)             // 手机号信息
    RelativeLayout         upgrade_mobile_rl;
    @BindView(R.id.upgrade_line_ll)               // 线条
    LinearLayout           upgrade_line_ll;
    @BindView(R.id.upgrade_amount_info_rl)        // 金额信息
    RelativeLayout         upgrade_amount_info_rl;

    @BindView(R.id.maker_upgrade_info_rl)         // 创客/合伙人
    RelativeLayout maker_upgrade_info_rl;
    @BindView(R.id.upgrade_recharge_amount_tv)    // 应充值金额
    TextView       upgrade_recharge_amount_tv;
    @BindView(R.id.upgrade_consume_amount_tv)     // 消费金额
    TextView       upgrade_consume_amount_tv;


    /**
     * Computed by updateConfirmButton: true only when a channel is set and the upgrade data
     * carries a non-empty target id.
     */
    private boolean       canRecharge = false;        // 是否可以充值

    /**
     * Its recharge amount is overwritten once by updateAmountViews with the net amount, and that
     * net value is what gets paid and shown on the success screen.
     */
    private UpgradeData   upgradeData;                // 升级数据
    private PayBll        payBll;                     // 充值业务
    private UserBll       userBll;                    // 用户业务

    private CommonDialog  payDialog          = null;  // 支付结果确认框。
    private PayType       payChannel;                 // 支付通道。
    /**
     * Set from the create-payment response and used by queryPayResult; null until a payment has
     * been created.
     */
    private Long          transactionId;              // 支付交易流水号。
    /**
     * True only between creating a WeChat payment and the next onResume or dismissPayDialog, so
     * returning from WeChat shows the confirmation dialog.
     */
    private boolean       payPending         = false; // 是否等待微信支付返回。
    /**
     * Counts onResume calls so that the first one after creation, or after a new payment resets it
     * to 0, does not show the confirmation dialog; once it is 1, every later resume without a
     * pending WeChat payment shows it.
     */
    private int           resumeCount        = 0;     // 恢复次数。

    private UserConsumeAmountResBody consumeAmountBody;  // 用户消费金额
    /**
     * True when the upgrade data has a non-empty mobile number; selects the layout variant and is
     * passed on to the success screen.
     */
    private boolean isMobileUpgrade = false;             // 是否为手机号升级


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_mine_upgrade_charge);
        // Lets the three onEvent handlers receive payment results posted by the payment flows;
        // onDestroy removes the registration.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void loadData(Bundle savedInstanceState) {
        payBll = new PayBll();
        userBll = new UserBll();

        Intent intent = getIntent();
        if(intent != null) {
            upgradeData = (UpgradeData) intent.getSerializableExtra("upgrade_data_key");
        }
        // Without upgrade data nothing can be priced or paid, so the user is told and the activity
        // finishes.
        if (upgradeData == null) {
            ToastUtils2.show("数据有误");
            finish();
        }

    }

    @Override
    protected void initView() {
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
        // WeChat is the default channel; setPayChannel then marks its radio button.
        payChannel = PayType.WECHAT;

        setTitle(upgradeData.getReasonDesc());
        setPayChannel(payChannel);

        isMobileUpgrade = StringUtils.isNotEmpty(upgradeData.getMobile());
        updateVisibility(isMobileUpgrade);

        // Phone-number and partner upgrades are priced from the upgrade data alone
        // (consumeAmountBody is still null, so nothing is subtracted); other upgrades first fetch
        // the consumed amount, and loadConsumeAmount calls updateAmountViews when the request
        // answers.
        if (isMobileUpgrade || PayReasonEnum.isPartner(upgradeData.getReason())) {
            updateAmountViews();
        } else {
            loadConsumeAmount();
        }

        refreshConfirmButton();
        initPayDialog();
    }


    // 设置是否可见
    private void updateVisibility(boolean isMobileUpgrade) {
        // The two variants are mutually exclusive: a phone-number upgrade shows the mobile row,
        // divider and fixed-amount block, while any other upgrade shows the maker/partner block,
        // the due amount and, for non-VIP users, the consumed amount.
        maker_upgrade_info_rl.setVisibility(isMobileUpgrade ? View.GONE : View.VISIBLE);
        upgrade_recharge_amount_tv.setVisibility(isMobileUpgrade ? View.GONE : View.VISIBLE);

        //会员隐藏该数据
        upgrade_consume_amount_tv.setVisibility((isMobileUpgrade || UserMsgManager.getSingleton().isVip()) ? View.GONE : View.VISIBLE);

        upgrade_mobile_rl.setVisibility(isMobileUpgrade ? View.VISIBLE : View.GONE);
        upgrade_line_ll.setVisibility(isMobileUpgrade ? View.VISIBLE : View.GONE);
        upgrade_amount_info_rl.setVisibility(!isMobileUpgrade ? View.GONE : View.VISIBLE);
    }


    // 同步关联的金额
    private void updateAmountViews() {

        if (isMobileUpgrade) {
            upgrade_account_tv.setText(upgradeData.getMobile());
            recharge_fixed_amount_tv.setText("￥" + NumberFormatUtil.formatBigDecimal(upgradeData.getRechargeAmount(), NumberFormatUtil.doubleDealZeroFormat, 2, 0));
        } else {
            // Net due amount is the upgrade price minus what the user already consumed, set to 0
            // when NumberUtil.compareZero rejects the difference; e.g. price 399 and consumed 100
            // give 299.
            BigDecimal oldAmount = new BigDecimal(0);
            if (consumeAmountBody != null) {
                oldAmount = consumeAmountBody.getConsumeAmount();
            }

            // The consumed-amount line appears only when compareZero accepts the consumed amount
            // and the user is not a VIP, overriding the visibility set earlier in
            // updateVisibility.
            upgrade_consume_amount_tv.setVisibility((NumberUtil.compareZero(oldAmount) && !UserMsgManager.getSingleton().isVip()) ? View.VISIBLE : View.GONE);

            BigDecimal newAmount = upgradeData.getRechargeAmount().subtract(oldAmount);
            if (!NumberUtil.compareZero(newAmount)) {
                newAmount = new BigDecimal(0);
            }

            // Writes the net amount back, so this branch must run only once per screen: a second
            // call would subtract the consumed amount again from the already reduced value.
            upgradeData.setRechargeAmount(newAmount);

            upgrade_recharge_amount_tv.setText("￥" + NumberFormatUtil.formatBigDecimal(newAmount, NumberFormatUtil.doubleDealZeroFormat, 2, 0));
            upgrade_consume_amount_tv.setText(String.format(Locale.CANADA, UIUtils.getString(R.string.maker_upgrade_consume), NumberFormatUtil.formatBigDecimal(oldAmount, NumberFormatUtil.doubleDealZeroFormat)));
        }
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

    // 刷新确认按钮。
    private void refreshConfirmButton() {
        updateConfirmButton();
    }


    @OnTouch({R.id.charge_choise_pay_type_zfb_rl, R.id.charge_choise_pay_type_zfb_rbtn, R.id.charge_choise_pay_type_wx_rl, R.id.charge_choise_pay_type_wx_rbtn})
    boolean onClick(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (v.getId()) {
                    case R.id.charge_choise_pay_type_wx_rl:
                    case R.id.charge_choise_pay_type_wx_rbtn:
                        setPayChannel(PayType.WECHAT);
                        break;
                    case R.id.charge_choise_pay_type_zfb_rl:
                    case R.id.charge_choise_pay_type_zfb_rbtn:
                        setPayChannel(PayType.ALIPAY);
                        break;
                    default:
                        break;
                }
                refreshConfirmButton();
                break;
            default:
                break;
        }
        return true;
    }


    // 充值。
    @OnClick(R.id.charge_confirm_btn)
    void rechargeClick() {
        // The button is never disabled, so the flag set by updateConfirmButton is the only guard
        // against paying without a channel or target id.
        if (!canRecharge) {
            return;
        }

        StringBuilder sb = new StringBuilder("");
        sb.append("充值金额：" + NumberFormatUtil.formatBigDecimal(upgradeData.getRechargeAmount(), NumberFormatUtil.doubleDealZeroFormat, 2, 0)).append("，");
        sb.append("充值方式：" + payChannel.getName()).append("，");
        sb.append("充值原因：").append(upgradeData.getReasonDesc());
        LogUtil.e(TAG, "---------" + sb);

        // checkAppInstalled receives the app package name, a download page and a prompt text;
        // payment proceeds only when it reports the app present.
        boolean appInstalled = false;
        if (payChannel == PayType.WECHAT) {
            appInstalled = PayManager.getInstance().checkAppInstalled(this, "com.tencent.mm", "http://weixin.qq.com/", getString(R.string.install_wx));
        } else {
            appInstalled = PayManager.getInstance().checkAppInstalled(this, "com.eg.android.AlipayGphone", "https://mobile.alipay.com/index.htm", getString(R.string.install_ali));
        }

        if(appInstalled) {
            payByThirdParty();
        }

    }


    // 第三方充值
    private void payByThirdParty() {
        // Closing first keeps a single loading dialog; this one stays up while the payment app
        // runs and is closed by a result event, the confirmation dialog's dismissal or an error.
        closeLoadingDlg();
        showLoadingDlg(UIUtils.getString(R.string.order_pay_load_tip));
        PayBy3rdRequst req = buildPayRequest();

        payBll.payBy3rd(ApplicationUtil.getApplication(), req, new Action1<PayBy3rdResponse>() {
            @Override
            public void call(PayBy3rdResponse rsp) {
                LogUtil.e(TAG, "-------------第三方支付响应：" + rsp);

                if (rsp == null) {
                    closeLoadingDlg();
                    ToastUtils2.show(UIUtils.getString(R.string.pay_error_tip));
                } else {
                    // Resetting resumeCount to 0 makes the next onResume, the return from the
                    // payment app, only count rather than prompt; for WeChat, payPending makes
                    // that return show the confirmation dialog instead.
                    transactionId = rsp.getTransactionId();
                    resumeCount = 0;
                    payPending = (payChannel == PayType.WECHAT);

                    if (payPending) {   // 微信支付
                        startWechatPay(rsp);
                    } else {    // 支付宝支付
                        startAlipayPay(rsp);
                    }
                }
            }
        }, payErrorCallback);
    }


    // 请求失败回调
    private Action2<String, Integer> payErrorCallback = new Action2<String, Integer>() {
        @Override
        public void call(String error, Integer code) {
            closeLoadingDlg();
            ToastUtils2.show(error);
        }
    };


    // 超时提示。
    private void onPayTimeout() {
        LogUtil.e(TAG, "-------------支付超时，提示是否支付完成。" + payDialog);
        if (payDialog != null) {
            payDialog.show();
        }
    }


    // 初始化充值提示框
    private void initPayDialog() {
        payDialog = new CommonDialog(this);
        payDialog.setContent("付款是否完成？\n(在支付结果未确认前，请勿重复支付)")
                .setLeftButtonText("付款遇到问题")
                .setRightButtonText("支付完成");

        // The left button queries at once; the right button, where the user says payment is done,
        // waits briefly first. Dismissing the dialog always closes the loading dialog.
        payDialog.setButtonListener(new CommonDialog.ButtonListener() {
            @Override
            public void onLeftClick(Button button) {
                queryPayResult();
            }

            @Override
            public void onRightClick(Button button) {
                waitThenQueryResult();
            }
        });

        payDialog.setDismissCallback(new CommonDialog.DismissCallback() {
            @Override
            public void onDismiss2() {
                closeLoadingDlg();
            }
        });
    }


    // 关闭付款等待框。
    private void dismissPayDialog() {
        // Clearing payPending here means a WeChat result event arriving before onResume stops the
        // confirmation dialog from appearing afterwards.
        payPending = false;
        if (payDialog != null && payDialog.isShowing()) {
            LogUtil.e(TAG, "-------------关闭提示。" + payDialog);
            payDialog.dismiss();
        }
    }


    // 微信支付
    private void startWechatPay(PayBy3rdResponse rsp) {
        PayManager.getInstance().payByWechat(this, rsp, "webchart_recharge");

    }


    // 唤起支付宝支付。
    private void startAlipayPay(PayBy3rdResponse rsp) {
        PayManager.getInstance().payByAlipay(rsp, this, Pay3rdPayTypeEnum.RECHARGE.getType());
    }


    // 构建第三方充值请求参数。
    private PayBy3rdRequst buildPayRequest() {
        // The amount is formatted and parsed back into a BigDecimal, so the request carries the
        // formatted value; the format must yield text BigDecimal can parse.
        String amountStr = NumberFormatUtil.formatBigDecimal(upgradeData.getRechargeAmount(), NumberFormatUtil.doubleDealZeroFormat1, 2, 0);
        BigDecimal amount = new BigDecimal(amountStr);

        return payBll.createPayBy3rdReqBody(upgradeData.getResourceId(), upgradeData.getTargetId(),
                upgradeData.getReason(), amount, payChannel, UIUtils.getString(R.string.recharge), upgradeData.getReasonDesc());
    }


    // 获取用户消费金额数据
    private void loadConsumeAmount() {
        // Success and failure both end in updateAmountViews, so the net amount is computed exactly
        // once; on failure nothing is subtracted and the full price is due.
        userBll.getUserConsumeAmount(UserMsgManager.getSingleton().getUserId(), new Action1<UserConsumeAmountResBody>() {
            @Override
            public void call(UserConsumeAmountResBody body) {
                consumeAmountBody = body;

                updateAmountViews();
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer code, String error) {
                consumeAmountBody = null;

                updateAmountViews();
            }
        });
    }


    // 设置支付通道。
    private void setPayChannel(PayType channel) {
        payChannel = channel;

        // Any channel other than ALIPAY, including WECHAT, marks the WeChat button.
        if (payChannel == PayType.ALIPAY) {
            charge_choise_pay_type_zfb_rbtn.setSelected(true);
            charge_choise_pay_type_wx_rbtn.setSelected(false);
        } else {
            charge_choise_pay_type_zfb_rbtn.setSelected(false);
            charge_choise_pay_type_wx_rbtn.setSelected(true);
        }
    }

    // 确定按钮
    private void updateConfirmButton() {
        canRecharge = (payChannel != null);

        if (canRecharge)
            canRecharge = StringUtils.isNotEmpty(upgradeData.getTargetId());

        if (!canRecharge) {
            charge_confirm_btn.setBackgroundResource(R.drawable.btn_blue_forbid_bg_fillet_8);
        } else {
            charge_confirm_btn.setBackgroundResource(R.drawable.selector_btn_blue_to_blue);
        }
    }

    /** -----------------------------------------------------支付结果查询信息处理-------------------------------------------------- */


    // 跳转支付成功界面
    public void goRechargeSuccess() {
        closeLoadingDlg();

        // Extras for the success screen: the net amount paid, the channel name, the mobile number,
        // a maker label when the reason is maker and the partner label otherwise, and the
        // layout-variant flag.
        Intent intent = new Intent(this, RechargeSuccessActivity.class);
        intent.putExtra("withdrawal_recharge_key", "recharge");
        intent.putExtra("recharge_amount_key", NumberFormatUtil.formatBigDecimal(upgradeData.getRechargeAmount()));
        intent.putExtra("recharge_type_key", payChannel.getName());
        intent.putExtra("mobile_key", upgradeData.getMobile());
        intent.putExtra("upgradeType", PayReasonEnum.isMaker(upgradeData.getReason())? "创客": "合伙人");
        intent.putExtra("upgradeResType", isMobileUpgrade);
        goActivity(intent);

        // Finishing removes this screen, so back navigation does not return to a completed
        // payment.
        finish();
    }


    // 等待付款确认结果
    private void waitThenQueryResult() {
        // Dismissing first clears payPending and hides the confirmation dialog; a worker thread
        // then waits 500 ms, returns to the UI thread, closes the loading dialog and queries the
        // result.
        dismissPayDialog();
        closeLoadingDlg();
        showLoadingDlg(UIUtils.getString(R.string.recharge_confirm_load_tip));
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                UpgradeRechargeActivity.this.runOnUiThread(new Runnable() {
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


    // 支付结果查询
    private void queryPayResult() {
        //刷新用户信息
        EventBus.getDefault().post(new MineDataEvent(false));
        // The refresh event and user-info refresh go out before the query, so they happen whatever
        // the payment outcome.
        UserBll userBll = new UserBll();
        userBll.refreshUserInfo();

        payBll.getPayResult(transactionId, new Action1<GetPayResultResBody>() {
            @Override
            public void call(GetPayResultResBody rsp) {
                // A response that is not successful is ignored: no message is shown and the screen
                // stays as it is.
                if (rsp != null && rsp.isSuccess()) {
                    goRechargeSuccess();
                }
            }
        }, payErrorCallback);
    }



    // 微信支付结果处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChargeEvent event) {
        // Any WeChat result event clears payPending and closes the dialog; only a successful one
        // triggers the delayed query.
        dismissPayDialog();
        if (event != null && event.isChargeByWebChat()) {   // 支付成功。
            waitThenQueryResult();
        }
    }

    // 支付宝支付结果处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliPayEvent event) {
        closeLoadingDlg();
        dismissPayDialog();
        LogUtil.e(TAG, "-----------------支付宝支付结果处理：" + event);
        // Events for other payment types are ignored, although the loading and confirmation
        // dialogs have already been closed above.
        if (event == null || !StringUtils.equals(event.getType(), Pay3rdPayTypeEnum.RECHARGE.getType())) {
            return;
        }

        String status = event.getStatus();
        // STATE_9000 and STATE_8000 both lead to the delayed server query, STATE_6001 shows the
        // cancel message, and any other status the generic error.
        if (AlipayResultCode.STATE_9000.getStatus().equals(status)) {
            waitThenQueryResult();
        } else if (AlipayResultCode.STATE_6001.getStatus().equals(status)) {
            ToastUtils2.show(UIUtils.getString(R.string.cancel_pay));
        } else if (AlipayResultCode.STATE_8000.getStatus().equals(status)) {
            LogUtil.e("支付结果确认中...");
            waitThenQueryResult();
        } else  {
            ToastUtils2.show(UIUtils.getString(R.string.pay_error_tip));
        }
    }

    // 充值错误信息处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorPayEvent event) {

        // Shows the result message only when one is present; the dialogs are closed either way.
        if(event != null && event.getResultEnum()!= null && StringUtils.isNotEmpty(event.getResultEnum().getMsg())) {
            ToastUtils2.show(event.getResultEnum().getMsg());
        }

        dismissPayDialog();
        closeLoadingDlg();
    }

    @Override
    protected void onResume() {
        LogUtil.e(TAG, "-------------------------onResume");
        // Trace: creation moves resumeCount from 0 to 1 with no dialog, and a later resume at 1
        // shows it. After a WeChat launch, payPending shows it on return; after an Alipay launch,
        // resumeCount was reset to 0, so the return only counts.
        if (payPending) {   // 微信支付返回。
            payPending = false;
            onPayTimeout();
        } else {
            if (resumeCount == 1) { // 切换应用后弹回。
                onPayTimeout();
            } else {    // 第一次创建。
                resumeCount++;
            }
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dialogs are closed and the EventBus registration removed, so no later payment event
        // reaches the finished activity.
        closeLoadingDlg();
        dismissPayDialog();
        EventBus.getDefault().unregister(this);
    }
}
