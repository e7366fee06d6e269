/*
 * Shows a payment QR code and drives the payment that follows a scan. onCreate first checks login,
 * pay-password setup and confirmation. loadQrCode builds a code from the user's token and id,
 * renders it, and a Timer regenerates it every minute. Payment updates arrive two ways: a poll
 * started on each onResume, and PushMessage events delivered through EventBus. Both store the
 * order in the shared pushMessage field and then either open PaySuccessActivity or start password
 * validation with request code 1. onActivityResult hashes the returned password and pays by
 * balance for that stored order. payProcessState blocks a second validation until the next
 * onResume.
 */
package com.welvetec.sxtc.activity.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrozo.bean.busiss.ValidDlgData;
import com.fenrozo.bean.enumeration.CallbackStatusEnum;
import com.fenrozo.bean.enumeration.ValidPayPwdEnum;
import com.fenrozo.bean.enumeration.ValidPayPwdUsageEnum;
import com.fenrozo.bean.event.MineDataEvent;
import com.fenrozo.bean.event.ScanCodeEvent;
import com.fenrozo.bean.event.ValidPayPwdEvent;
import com.fenrozo.bll.OrderBll;
import com.fenrozo.bll.PayBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.ScreenshotObserver;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.cloudserver.push.PushMessage;
import com.fenrozo.common.cloudserver.response.transaction.GetPayResultResBody;
import com.fenrozo.common.dialog.CommonDialog;
import com.fenrozo.common.enums.PushMsg;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.scan.QrCodeCreator;
import com.fenrozo.common.scan.ScanResultCallback;
import com.fenrozo.common.utils.CodeFacade;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.MD5Utils;
import com.fenrozo.common.utils.SharePreferenceUtil;
import com.fenrozo.common.utils.ToastUtils;
import com.fenrozo.common.utils.network.NetworkUtils;
import com.umeng.analytics.MobclickAgent;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.mine.login.LoginActivity;
import com.welvetec.sxtc.activity.mine.setting.ExemptPwdActivity;
import com.welvetec.sxtc.activity.mine.setting.PayPwdSettingActivity;
import com.welvetec.sxtc.activity.tq.PaySuccessActivity;
import com.welvetec.sxtc.util.ApiUrls;
import com.welvetec.sxtc.util.RepeatClickFilter;
import com.welvetec.sxtc.util.pay.PayManager;
import com.welvetec.sxtc.view.LargeImageDialog;
import com.welvetec.sxtc.view.PayPasswordValidActivity;
import com.welvetec.sxtc.view.SafeTipsDlg;

import rx.Subscription;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 付款码
 */
public class QRCodeActivity extends TitleBarActivity {


    /**
     * Bound by QRCodeActivity_ViewBinding; a click on this view also calls qrcodeIv().
     */
    @BindView(R.id.qrcode_iv)
    ImageView qrcodeIv;
    @BindView(R.id.qrcode_number)
    TextView qrcodeNumber;
    @BindView(R.id.refresh_qrcode_tv)
    TextView refresh_qrcode_tv;

    /**
     * Shown whenever scanHelper reports a screenshot while this screen is listening.
     */
    private SafeTipsDlg safeTipsDlg;
    /**
     * Started in setListener and stopped in onDestroy.
     */
    private ScreenshotObserver scanHelper;


    /**
     * Kept so onDestroy can set screenBrightness back to -1, which hands brightness back to the
     * system after onCreate forced it to 1f.
     */
    WindowManager.LayoutParams windowParams;
    /**
     * The image currently shown; recycleBitmap frees it before a new image replaces it and again
     * in onDestroy.
     */
    private Bitmap qrBitmap;
    /**
     * The order being paid. startPayPwdValidation, reportPayStatus and the balance payment in
     * onActivityResult all read its bizNo or amount, so it must be set before any of them run.
     */
    private PushMessage pushMessage;
    /**
     * 0 after each onResume and 1 once handlePushMessage has started validation; while it is 1,
     * further messages are only logged.
     */
    private int payProcessState;
    private PayBll payBll;
    private OrderBll orderBll;
    /**
     * Runs loadQrCode on the Timer's own thread, which is why loadQrCode is synchronized.
     */
    Timer refreshTimer;
    /**
     * Assigned by queryPayResult in onResume and unsubscribed in onPause.
     */
    private Subscription payResultSubscription;
    /**
     * Request codes for the forgot-password and confirm-password flows, dispatched in
     * onActivityResult.
     */
    private final int forgetPwdRequestCode = 1002;
    private final int confirmPayPwdRequestCode = 1003;
    /**
     * Status values passed to reportOrderPayStatus: 2 when validation returns SUCCESS without
     * data, 3 each time validation starts.
     */
    private int cancelPayStatus = 2;
    private int validatingPayStatus = 3;

    /**
     * RepeatClickFilter lets only one switch through within 2000 ms. ScanCodeEvent goes to some
     * other subscriber, and this screen then closes.
     */
    @OnClick(R.id.change_scan)
    void changeScan() {
        if (RepeatClickFilter.getInstance().isAllowed(RepeatClickFilter.keyFirst, 2000L)) {
            EventBus.getDefault().post(new ScanCodeEvent());
            finish();
            MobclickAgent.onEvent(this, "C_QRCODE_SWITCH_QR");
        }
    }

    /**
     * Goes through refreshQrCode, so a manual refresh also restarts the one-minute timer from now.
     */
    @OnClick(R.id.refresh_qrcode_tv)
    void refreshQrcodTv() {
        refreshQrCode();
        MobclickAgent.onEvent(this, "C_QRCODE_REFRE");
    }

    /**
     * Turning on the drawing cache makes getDrawingCache return a bitmap of the rendered view,
     * which the enlarged dialog shows. The cache is turned off again when the dialog is dismissed.
     */
    @OnClick(R.id.qrcode_iv)
    void qrcodeIv() {
        qrcodeIv.setDrawingCacheEnabled(true);
        if (!qrcodeIv.getDrawingCache().isRecycled()) {
            LargeImageDialog imageDialog = new LargeImageDialog(this, qrcodeIv.getDrawingCache());
            imageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    qrcodeIv.setDrawingCacheEnabled(false);
                }
            });
            imageDialog.show();
        }
        MobclickAgent.onEvent(this, "C_QRCODE_IMAGE");
    }

    /**
     * Cancelling and then nulling the field makes repeated calls harmless, so it runs both before
     * each new timer and in onDestroy.
     */
    private void cancelRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * Only a bitmap that is not yet recycled is freed, and the field is then cleared. Any
     * exception is logged so the caller still shows the new image.
     */
    private void recycleBitmap() {
        try {
            if (qrBitmap != null && !qrBitmap.isRecycled()) {
                qrBitmap.recycle();
                qrBitmap = null;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "--------------bitmap recycle exception...." + e.getMessage());
        }
    }

    /**
     * Cancels any earlier timer first, so only one is ever scheduled. The first run comes after 60
     * 000 ms and then repeats every 60 000 ms. Each tick passes false, so a tick does not
     * reschedule the timer.
     */
    private void startRefreshTimer() {
        cancelRefreshTimer();
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                loadQrCode(false);
            }
        }, 1000 * 60, 1000 * 60);
    }

    /**
     * Polls the pay result through payBll. Status 0 builds a PushMessage holding only the order id
     * and amount and sends it to handlePushMessage for password validation. Status 1 opens the
     * success page. Any other status and any error are only logged.
     */
    private void queryPayResult() {
        payResultSubscription = payBll.getPayResultByUserId(new Action1<GetPayResultResBody>() {
            @Override
            public void call(GetPayResultResBody getPayResultResBody) {
                onPayResult(getPayResultResBody);
            }

            public void onPayResult(GetPayResultResBody getPayResultResBody) {
                if (getPayResultResBody.getPayStatus() == 0) {
                    pushMessage = new PushMessage();
                    pushMessage.setBizNo(getPayResultResBody.getOrderId());
                    pushMessage.setConsumeMoney(getPayResultResBody.getPayAmount());
                    handlePushMessage(pushMessage);
                } else if (getPayResultResBody.getPayStatus() == 1) {
                    pushMessage = new PushMessage();
                    pushMessage.setBizNo(getPayResultResBody.getOrderId());
                    pushMessage.setConsumeMoney(getPayResultResBody.getPayAmount());
                    openPaySuccessPage(pushMessage);
                } else {
                    LogUtil.e("查询");
                }
            }
        }, new Action2<String, Integer>() {
            @Override
            public void call(String s, Integer code) {
                onError(s, code);
            }

            public void onError(String message, Integer code) {
                LogUtil.e(message);
            }
        });
    }

    /**
     * Stops the poll so its callbacks do not arrive while the screen is paused; onResume starts a
     * new one.
     */
    @Override
    protected void onPause() {
        payResultSubscription.unsubscribe();
        super.onPause();
    }

    /**
     * Registers with EventBus before anything else so receive and forgetPayPwd get events until
     * onDestroy, and forces full brightness. The checks then run in order: not logged in or no pay
     * password opens the matching screen and closes this one; an unconfirmed password opens the
     * setting screen for result confirmPayPwdRequestCode; otherwise the free-pay prompt may
     * appear.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_common_qrcode);
        EventBus.getDefault().register(this);
        windowParams = getWindow().getAttributes();
        windowParams.screenBrightness = 1f;
        getWindow().setAttributes(windowParams);
        if (!UserMsgManager.getSingleton().isLogin()) {
            goActivity(LoginActivity.class);
            finish();
        } else if (!UserMsgManager.getSingleton().isSetPayPwd()) {
            goActivity(PayPwdSettingActivity.class);
            finish();
        } else if (!UserMsgManager.getSingleton().isConfirmpayPw()) {
            Intent intent = new Intent(this, PayPwdSettingActivity.class);
            intent.putExtra("retrieve_pay_pwd", "CONFIRM_PAY_PW");
            goActivityForResult(intent, confirmPayPwdRequestCode);
        } else {
            showExemptPwdDialog();
        }
    }

    /**
     * When not logged in, login is opened for result 10001 and onActivityResult then either loads
     * the code or closes. The payBll and orderBll used by the poll and the status reports are
     * created here.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {
        if (UserMsgManager.getSingleton().isLogin()) {
            refreshQrCode();
        } else {
            goActivityForResult(LoginActivity.class, 10001);
        }
        payBll = new PayBll();
        orderBll = new OrderBll();
    }

    /**
     * Being offline only shows a toast. A code is still generated, because loadQrCode passes the
     * network state into generateCode.
     */
    @Override
    protected void initView() {
        setTitle(getString(R.string.pay_activity_title));
        setToolBarBackgroundColor(getResources().getColor(R.color.colorPrimary));
        setMoreIcon(R.drawable.icon_wen_selector);
        safeTipsDlg = new SafeTipsDlg(this);
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.showMessage(QRCodeActivity.this,
                    getResources().getString(R.string.net_error));
        }
    }

    /**
     * Each screenshot detected by scanHelper shows the safety tips dialog. The right toolbar icon
     * opens a web page at the pay-code URL.
     */
    @Override
    protected void setListener() {
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.e(TAG, "--------------back");
                finish();

            }
        });
        scanHelper = ScreenshotObserver.newInstance(this);

        scanHelper.setListener(new ScreenshotObserver.OnShotListener() {
            @Override
            public void onShot(String url) {
                showSafeTips();
            }
        });
        scanHelper.startListen();
        setRight1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QRCodeActivity.this, CommonWebViewActivity.class);
                intent.putExtra("load_url", ApiUrls.getPayCodeUrl());
                goActivity(intent);
                MobclickAgent.onEvent(QRCodeActivity.this, "C_QRCODE_UNKNOWN");
            }
        });
    }

    private void showSafeTips() {
        safeTipsDlg.show();
    }

    /**
     * Called from the UI thread and from the Timer thread, hence synchronized. The encode callback
     * swaps in the new bitmap and shows the returned string under the image. It shows the
     * refreshed label for 500 ms, then restores the usage tip.
     */
    private synchronized void loadQrCode(boolean showTimer) {
        if (showTimer) {
            startRefreshTimer();
        }
        boolean isConnected = NetworkUtils.isConnected(this);
        String code = CodeFacade.generateCode(UserMsgManager.getSingleton().getToken(), UserMsgManager.getSingleton().getUserId() + "", isConnected);
        LogUtil.e(TAG, "------------------code：" + code);

        QrCodeCreator.encode(this, code, new ScanResultCallback<Bitmap>() {
            @Override
            public void onScanResultWithMessage(Bitmap bitmap, String s) {
                recycleBitmap();
                qrBitmap = bitmap;
                qrcodeIv.setVisibility(View.VISIBLE);
                qrcodeIv.setImageBitmap(qrBitmap);
                qrcodeNumber.setText(s);
                refresh_qrcode_tv.setText("二维码已刷新");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh_qrcode_tv.setText(getText(R.string.qr_use_tip));
                    }
                }, 500);
            }
        });
    }

    /**
     * Used for manual refreshes, after login and after a cancelled validation; it always restarts
     * the timer.
     */
    private void refreshQrCode() {
        loadQrCode(true);
    }

    /**
     * Resetting payProcessState lets the next status-0 result or push start validation again.
     */
    @Override
    protected void onResume() {
        payProcessState = 0;
        queryPayResult();
        super.onResume();
    }


    /**
     * Request code 1 is PayPasswordValidActivity. SUCCESS with no data reports status 2 and shows
     * a fresh code. SUCCESS with a "pwd" extra sends its MD5 and pushMessage's order number and
     * amount to payByBalance, and on SUCCESS opens the success page with that order id and closes.
     * SUCCESS with data but no password returns before super.onActivityResult.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        LogUtil.e(TAG, "------------------requestCode：" + requestCode);
        switch (requestCode) {
            case 1:
                if (ValidPayPwdEnum.SUCCESS.getCode() == resultCode) {
                    if (data == null) {
                        reportPayStatus(cancelPayStatus);
                        refreshQrCode();
                        return;
                    }
                    if (data.getStringExtra("pwd") != null) {
                        String md5 = MD5Utils.MD5(data.getStringExtra("pwd"));
                        PayManager.getInstance().payByBalance(new Action1<CallbackStatusEnum>() {
                            @Override
                            public void call(CallbackStatusEnum code) {
                                handleCallbackStatus(code);
                            }

                            public void handleCallbackStatus(CallbackStatusEnum code) {
                                if (code == CallbackStatusEnum.SUCCESS) {
                                    Intent intent = new Intent(QRCodeActivity.this, PaySuccessActivity.class);
                                    intent.putExtra("order_id", pushMessage.getBizNo());
                                    goActivity(intent);
                                    finish();
                                }
                            }
                        }, pushMessage.getBizNo(), pushMessage.getConsumeMoney(), md5, null);
                        break;
                    }
                    return;
                }
                break;
            // After the forgot-password flow returns, validation starts again for the same
            // pushMessage.
            case forgetPwdRequestCode:
                startPayPwdValidation();
                break;
            // Closes when the user comes back without confirming the pay password.
            case confirmPayPwdRequestCode:
                if (!UserMsgManager.getSingleton().isConfirmpayPw()) {
                    finish();
                }

                break;
            // Result of the login opened from loadData.
            case 10001:
                if (!UserMsgManager.getSingleton().isLogin()) {
                    finish();
                } else {
                    refreshQrCode();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Undoes onCreate and setListener: unregisters from EventBus, gives brightness back to the
     * system, and stops the timer, the bitmap and the screenshot listener.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (null != windowParams) {
            windowParams.screenBrightness = -1f;
            getWindow().setAttributes(windowParams);
        }

        cancelRefreshTimer();
        recycleBitmap();
        scanHelper.stopListen();
        super.onDestroy();
    }

    /**
     * Runs on the main thread. The two action checks are independent. PayBll.processed gets the
     * order number, 0 or 1 for the message type, and the create time; when it returns true the
     * message is dropped. PWD_CONFIRM leads to password validation and PAY_ORDER to the success
     * page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receive(PushMessage pushMessage) {
        if (PushMsg.PWD_CONFIRM.getAction().equals(pushMessage.getAction())) {
            boolean repeat = PayBll.processed(pushMessage.getBizNo(), 0, pushMessage.getCreateTime());
            if (!repeat) {
                handlePushMessage(pushMessage);
            }

        }

        if (PushMsg.PAY_ORDER.getAction().equals(pushMessage.getAction())) {
            boolean repeat = PayBll.processed(pushMessage.getBizNo(), 1, pushMessage.getCreateTime());
            if (!repeat) {
                openPaySuccessPage(pushMessage);
            }
        }
    }

    /**
     * Only the first message since onResume is kept and validated. For example, if a push and the
     * poll both report status 0 for one order, only the first opens the password screen.
     */
    private synchronized void handlePushMessage(PushMessage pushMessage) {
        if (payProcessState == 1) {
            LogUtil.e("repeat");
        } else {
            payProcessState = 1;
            this.pushMessage = pushMessage;
            startPayPwdValidation();
        }

    }

    /**
     * Posts MineDataEvent(false) for other subscribers, then opens PaySuccessActivity with the
     * order id and closes this screen.
     */
    private void openPaySuccessPage(PushMessage pushMessage) {
        EventBus.getDefault().post(new MineDataEvent(false));
        Intent intent = new Intent(QRCodeActivity.this, PaySuccessActivity.class);
        intent.putExtra("order_id", pushMessage.getBizNo());
        goActivity(intent);
        finish();
    }

    /**
     * Reports status 3 for the stored order, then opens PayPasswordValidActivity with the amount,
     * bizInfo as the shop name and usage FK_PAY. The result comes back to onActivityResult as
     * request code 1.
     */
    private void startPayPwdValidation() {
        LogUtil.e(TAG, "------------------validPayPwd");
        reportPayStatus(validatingPayStatus);
        ValidDlgData data = new ValidDlgData();
        data.setSettlePrice(pushMessage.getConsumeMoney());
        data.setShopName(pushMessage.getBizInfo());
        data.setValidPayPwdUsageEnum(ValidPayPwdUsageEnum.FK_PAY);
        Intent intent = new Intent(QRCodeActivity.this, PayPasswordValidActivity.class);
        intent.putExtra("data", data);
        startActivityForResult(intent, 1);
    }

    /**
     * Whether the report succeeds or fails, the outcome is only logged and the payment flow
     * carries on.
     */
    private void reportPayStatus(final int payStatus) {
        orderBll.reportOrderPayStatus(pushMessage.getBizNo(), payStatus, new Action1<Object>() {
            @Override
            public void call(Object o) {
                LogUtil.e("report success" + payStatus);
            }
        }, new Action2<String, Integer>() {
            @Override
            public void call(String s, Integer code) {
                onError(s, code);
            }

            public void onError(String message, Integer code) {
                LogUtil.e(message);
            }
        });
    }

    /**
     * Reacts only to events whose usage is FK_PAY. The setting screen opens with "forgetOpe", and
     * its result restarts validation through forgetPwdRequestCode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forgetPayPwd(final ValidPayPwdEvent event) {
        if (event != null && event.getUsage() == ValidPayPwdUsageEnum.FK_PAY.getUsage()) {
            Intent intent = new Intent(QRCodeActivity.this, PayPwdSettingActivity.class);
            intent.putExtra("forgetOpe", "forgetPwyPwd");
            goActivityForResult(intent, forgetPwdRequestCode);
        }
    }

    //免密弹框
    private void showExemptPwdDialog() {
        //免密支付未开启时弹框提示，弹过后记下标志位，只弹一次
        int dialogTimes = SharePreferenceUtil.getInt(this, "SHOW_NO_PW_DIALOG_TIMES");
        // Shows the prompt only when the stored counter is below 1 and the free-pay switch is off.
        if (dialogTimes < 1 && !UserMsgManager.getSingleton().isOpenFreePaySwitch()) {
            new CommonDialog(this).setContent("是否开启免密支付")
                    .setLeftButtonText("取消")
                    .setRightButtonText("去设置")
                    .setButtonListener(new CommonDialog.ButtonListener() {
                        @Override
                        public void onLeftClick(Button btn) {
                        }

                        @Override
                        public void onRightClick(Button btn) {
                            goActivity(ExemptPwdActivity.class);
                        }
                    }).show();
            // The counter is set to 1 right after show, before any button is pressed, so
            // cancelling still prevents another prompt.
            SharePreferenceUtil.setValue(this, "SHOW_NO_PW_DIALOG_TIMES", 1);
        }
    }
}
