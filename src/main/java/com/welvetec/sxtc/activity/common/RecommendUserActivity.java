/*
 * Referral screen: a logged-in user enters another person's mobile number, requests a verification
 * code for it and registers that number, while a QR code for the URL from
 * ApiUrls.getRegisterPageUrl(ReferralChannel.APP) is shown and a share dialog is offered from the
 * title bar. Login is checked in loadData and enforced in onActivityResult. The code button's look
 * follows codeSendable, which getCode clears and which showVeriCodeError, resetForm and a matching
 * CountDownEvent set again. The QR code is built only once write-storage permission is held, and
 * its bitmap is recycled before a rebuild and on destroy.
 */
package com.welvetec.sxtc.activity.common;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrozo.bean.busiss.ConfirmDlgData;
import com.fenrozo.bean.enumeration.CountDownEventEnum;
import com.fenrozo.bean.enumeration.MsgUsageEnum;
import com.fenrozo.bean.event.CountDownEvent;
import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.FloatingTitleBarActivity;
import com.fenrozo.common.bean.Share;
import com.fenrozo.common.cloudserver.response.user.UserRegisterResBody;
import com.fenrozo.common.enums.ReferralChannel;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.scan.QrCodeCreator;
import com.fenrozo.common.scan.ScanCallback;
import com.fenrozo.common.utils.UIUtils;
import com.fenrozo.common.view.MobileEditText;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.mine.login.LoginActivity;
import com.welvetec.sxtc.activity.tq.shop.ShareDialog;
import com.welvetec.sxtc.util.ApiUrls;
import com.welvetec.sxtc.util.ShareUtils;
import com.welvetec.sxtc.util.ToastUtils2;
import com.welvetec.sxtc.util.Validator;
import com.welvetec.sxtc.util.VerifyCodeTimer;
import com.welvetec.sxtc.view.ConfirmDialog;
import com.welvetec.sxtc.view.LargeImageDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendUserActivity extends FloatingTitleBarActivity {
    /**
     * Built in loadData and shown from the right title-bar icon; onStop dismisses it so it does
     * not stay up over a hidden screen.
     */
    private ShareDialog shareController;
    private UserBll userBll;

    private int qrCodeSize;
    private BitmapFactory.Options decodeOptions;

    @BindView(R.id.recommend_user_qr_code_iv)
    ImageView recommend_user_qr_code_iv;
    @BindView(R.id.recommend_mobile_et)
    MobileEditText recommend_mobile_et;
    @BindView(R.id.recommend_code_et)
    EditText recommend_code_et;
    @BindView(R.id.recommend_code_btn)
    Button recommend_code_btn;
    @BindView(R.id.recommend_finish_btn)
    Button recommend_finish_btn;
    @BindView(R.id.recommend_user_query_process_tv)
    TextView recommend_user_query_process_tv;

    private VerifyCodeTimer countDownTimer;

    /**
     * Identifies this screen's countdown; onEvent only reacts to CountDownEvents whose usage
     * equals this enum's usage, so countdowns with another usage do not touch this button.
     */
    private CountDownEventEnum countDownEvent = CountDownEventEnum.RECOMMEND_USER;
    /**
     * True while a new code may be requested. getCode clears it before the request goes out, and
     * showVeriCodeError, resetForm and onEvent set it again.
     */
    private boolean codeSendable = true;
    String cachePath;
    String photoFileName;
    /**
     * Last QR bitmap delivered by QrCodeCreator; recycleQrBitmap recycles and clears it before a
     * rebuild and in onDestroy.
     */
    Bitmap qrBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState, R.layout.activity_common_recommend_user);

        // This reads recommend_code_btn, so it must stay after the call that sets the layout and
        // binds the views. The same countDownEvent enum is handed to the timer that onEvent later
        // filters on.
        countDownTimer = new VerifyCodeTimer(120000, 1000, recommend_code_btn, "已发送(%ss)", getString(R.string.veri_code), countDownEvent);
        // Paired with the unregister in onDestroy; without this registration onEvent never
        // receives CountDownEvents.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        Share share = ShareUtils.getDefaultShare();
        shareController = new ShareDialog(this, share);
        userBll = new UserBll();
        // If nobody is logged in, LoginActivity opens with request code 201. onActivityResult
        // closes this screen if the user is still logged out when it returns, because register
        // needs the current user's id and mobile.
        if (!UserMsgManager.getSingleton().isLogin()) {
            goActivityForResult(LoginActivity.class, 201);
        }
    }

    @Override
    protected void initView() {
        setTitle(UIUtils.getString(R.string.recommend));
        setMoreIcon(R.drawable.selector_recommend_register);
        UIUtils.setViewUnderline(recommend_user_query_process_tv);
        // codeSendable starts true, so the first call applies the sendable style.
        updateCodeButton();
        // Either loads the QR code now or asks for permission, in which case
        // onRequestPermissionsResult loads it.
        checkStoragePermission();
    }


    @OnClick(R.id.recommend_code_btn)
    void getCode() {
        // While the flag is false, during a pending request or until a matching CountDownEvent
        // arrives, a tap does nothing.
        if (codeSendable) {
            String mobile = recommend_mobile_et.getMobile();
            // Each Validator check returns false for bad input and the method returns with
            // codeSendable still true, so the user can correct the number and tap again.
            if (!Validator.isNotEmpty(mobile, UIUtils.getString(R.string.input_mobile_tip))) {
                return;
            }
            if (!Validator.isValidPhone(mobile, UIUtils.getString(R.string.input_mobile_fmt_error_tip))) {
                return;
            }

            // Cleared before the asynchronous request so a second tap cannot send another code
            // while this one is pending.
            codeSendable = false;

            // On success the button takes the disabled style and the countdown starts; on failure
            // showVeriCodeError undoes the disable.
            userBll.getVeriCode(this, mobile, MsgUsageEnum.HELP_REG.getName(), null,
                    (Action1) o -> {
                        ToastUtils2.show("发送成功");
                        updateCodeButton();
                        if (null != countDownTimer) {
                            countDownTimer.start();
                        }
                    }
                    , (first, second) -> {
                        showVeriCodeError(first, second);
                    });
        }
    }

    /**
     * Failure path of getCode: shows the message, stops any countdown, makes the button usable
     * again and restores its default label in case the timer changed it.
     */
    public void showVeriCodeError(String first, Integer second) {
        ToastUtils2.show(first);
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        codeSendable = true;
        updateCodeButton();
        recommend_code_btn.setText(UIUtils.getString(R.string.veri_code));
    }

    @OnClick(R.id.recommend_finish_btn)
    void register() {
        String mobile = recommend_mobile_et.getMobile();
        String vericode = getInputText(recommend_code_et);

        if (!Validator.isNotEmpty(mobile, UIUtils.getString(R.string.input_mobile_tip))) {
            return;
        }
        if (!Validator.isNotEmpty(vericode, UIUtils.getString(R.string.input_vericode_tip))) {
            return;
        }

        userBll.regist(mobile, null, vericode, MsgUsageEnum.HELP_REG.getName(),
                UserMsgManager.getSingleton().getUserId(),
                UserMsgManager.getSingleton().getMobile(),
                ReferralChannel.HELP_REG.getValue(), null,
                userRegisterResBody -> {
                    showRegisterSuccess(userRegisterResBody);
                }, (errorCode, errorMessage) -> {
                    showRegisterError(errorCode, errorMessage);
                });
    }

    /**
     * Shows a one-button confirmation; pressing it closes the dialog and clears the form so
     * another number can be entered.
     */
    public void showRegisterSuccess(UserRegisterResBody userRegisterResBody) {

        ConfirmDlgData data = new ConfirmDlgData();
        data.setContent("注册成功");
        // The left button is hidden, which is why onLeftClick is empty.
        data.setLeftShow(false);
        ConfirmDialog dialog = new ConfirmDialog(RecommendUserActivity.this, data);
        dialog.setMyOnClickListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                dialog.dismiss();
                resetForm();
            }
        });

        dialog.show();
    }

    public void showRegisterError(Integer errorCode, String s1) {
        ToastUtils2.show(s1);
    }

    @OnClick(R.id.recommend_user_qr_code_iv)
    void showLargImage() {
        // Turning on the drawing cache lets getDrawingCache return a snapshot of the shown QR
        // image for the enlarged dialog. Turning it off again on dismiss frees that snapshot.
        recommend_user_qr_code_iv.setDrawingCacheEnabled(true);
        LargeImageDialog gifDialog = new LargeImageDialog(this, recommend_user_qr_code_iv.getDrawingCache());
        gifDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                recommend_user_qr_code_iv.setDrawingCacheEnabled(false);
            }
        });
        gifDialog.show();
    }

    /**
     * Same reset as the error path, plus clearing both inputs; used after a successful
     * registration.
     */
    private void resetForm() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        recommend_mobile_et.setText("");
        recommend_code_et.setText("");

        codeSendable = true;

        updateCodeButton();
        recommend_code_btn.setText(UIUtils.getString(R.string.veri_code));
    }


    private String getInputText(EditText editText) {
        return editText.getText().toString();
    }

    /**
     * Applies one style while codeSendable is true and the other while it is false. Every place
     * that changes the flag calls this afterwards.
     */
    private void updateCodeButton() {
        if (codeSendable) {
            recommend_code_btn.setBackgroundResource(R.drawable.selector_recommend_get_code);
            recommend_code_btn.setTextColor(UIUtils.getColor(R.color.color_ffe65e));
        } else {
            recommend_code_btn.setTextColor(UIUtils.getColor(R.color.color_ffffff));
            recommend_code_btn.setBackgroundResource(R.drawable.bg_c3c3c3_fillet_15);
        }
    }

    @OnClick(R.id.recommend_user_query_process_tv)
    void queryProcess() {
        goActivity(RecommendProcessActivity.class);
    }

    @Override
    protected void setListener() {
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setRight1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareController.show();
            }
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountDownEvent countDownEvent) {
        if (this.countDownEvent.getUsage().equals(countDownEvent.getUsage())) {
            codeSendable = true;
            updateCodeButton();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer, drops the EventBus registration made in onCreate and frees the QR
        // bitmap before the base class tears down.
        countDownTimer.cancel();
        EventBus.getDefault().unregister(this);
        recycleQrBitmap();
        super.onDestroy();
    }

    public void checkStoragePermission() {
        // Request code 10 must match the check in onRequestPermissionsResult. If the permission is
        // refused, no QR code is loaded.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {

            // 申请write权限
            String[] permissions = new String[1];
            permissions[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            requestPermissions(permissions, 10);
        } else {
            loadQrCode();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Loads only when the first result for request 10 is a grant. An empty grantResults array,
        // which an interrupted request produces, is ignored.
        if (requestCode == 10 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadQrCode();
        }
    }

    private void loadQrCode() {
        // Frees the bitmap from any earlier load before a new one replaces it.
        recycleQrBitmap();
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = 1;
        photoFileName = System.currentTimeMillis() + ".jpeg";
        cachePath = Environment.getExternalStorageDirectory() + getCacheDir().getPath();
        int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
        // For example, a display 1080 pixels wide gives 540.
        qrCodeSize = windowWidth * 1 / 2;
        final Long userLogoId = UserMsgManager.getSingleton().getUserLogoId();
        String logoUrl = null;
        // A logo download URL is built only for a non-null, non-zero id; otherwise null is passed
        // alongside the head_normal drawable.
        if (userLogoId != null && userLogoId != 0) {
            logoUrl = ApiUrls.getDownloadUrl("" + userLogoId);
        }

        QrCodeCreator.createQrCode(this, ApiUrls.getRegisterPageUrl(ReferralChannel.APP),
                logoUrl, R.mipmap.head_normal, new ScanCallback<Bitmap>() {
                    @Override
                    public void onScanResult(Bitmap result) {
                        // A null result leaves both the ImageView and qrBitmap untouched.
                        if (result != null) {
                            qrBitmap = result;
                            recommend_user_qr_code_iv.setImageBitmap(qrBitmap);
                        }
                    }
                });
    }

    private void recycleQrBitmap() {
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 201 is the login request from loadData; any other code only reaches the superclass.
        switch (requestCode) {
            case 201:
                if (!UserMsgManager.getSingleton().isLogin()) {
                    finish();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        // The null check covers the case where loadData has not yet created the dialog.
        if (shareController != null) {
            shareController.dismiss();
        }
        super.onStop();
    }
}
