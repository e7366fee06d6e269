/*
 * Verifies the user's mobile number before a pay password reset and hands the checked code back to
 * the caller. initView shows the masked number, wraps the send button in a countdown timer and
 * requests a code right away through getCode. getCode sends only when the number is valid and
 * VeriCodeSecurityUtil allows it; a RESULT_OK for request code 19254 resends directly. next checks
 * the entered code with UserBll and, on success, finishes with RESULT_OK and the code in extra
 * "veri_code_key". The confirm button's background tracks whether the code field is empty.
 */
package com.welvetec.sxtc.activity.mine.setting;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fenrozo.bean.enumeration.MsgUsageEnum;
import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.fenrozo.common.utils.security.VeriCodeSecurityUtil;
import com.fenrozo.common.view.CleanableEditText;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.pay.VeriCodeSender;
import com.welvetec.sxtc.util.VerifyCodeTimer2;
import com.welvetec.sxtc.util.ToastUtils2;
import com.welvetec.sxtc.util.Validator;
import com.welvetec.sxtc.util.RepeatClickFilter;

/**
 * 找回支付密码页
 */
public class RetrievePayPwdActivity extends TitleBarActivity {

    @BindView(R.id.srpp_mobile_tv)
    TextView srpp_mobile_tv;
    @BindView(R.id.srpp_code_et)
    CleanableEditText srpp_code_et;
    @BindView(R.id.srpp_send_code_btn)
    TextView srpp_send_code_btn;
    @BindView(R.id.srpp_confirm_btn)
    Button srpp_confirm_btn;


    private UserBll userBll;
    /**
     * Created in initView; onDestroy cancels it and sets it to null.
     */
    private VerifyCodeTimer2 countdownButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_mine_setting_retrieve_pay_pwd);
    }


    @Override
    protected void loadData(Bundle savedInstanceState) {
        // This must be set before initView calls getCode, because sendVeriCode passes userBll on
        // to VeriCodeSender.
        userBll = new UserBll();
    }

    @Override
    protected void initView() {
        RepeatClickFilter.setViewVisible(srpp_send_code_btn, true);

        srpp_mobile_tv.setText(StringUtils.dealMobile(UserMsgManager.getSingleton().getMobile()));
        setTitle(UIUtils.getString(R.string.retrieve_pwy_pwd));
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));

        countdownButton = new VerifyCodeTimer2(srpp_send_code_btn);
        //重置颜色
        try {
            // If the color lookup fails, the stack trace is printed and the timer keeps whatever
            // color it already had.
            ColorStateList colorStateList = getBaseContext().getResources().getColorStateList(R.color.selector_color_blue_white);
            countdownButton.setNormalColor(colorStateList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sets the initial background; the field is normally empty at this point, so the
        // disabled-style drawable is used.
        updateConfirmButton();

        // A code is requested as soon as the screen opens, as well as on each tap of the send
        // button.
        getCode();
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

    @OnTextChanged(value = R.id.srpp_code_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void veriCodeChanged() {
        updateConfirmButton();
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.srpp_send_code_btn)
    public void getCode() {
        String userMobile = UserMsgManager.getSingleton().getMobile();

        // The check short-circuits: the security check runs only for a valid phone number. If
        // either check fails, nothing is sent from here.
        if (Validator.isPhoneNumber(userMobile) &&
                VeriCodeSecurityUtil.security(this,
                        userMobile, MsgUsageEnum.MODIFY_PAY_PWD.getName())) {

            sendVeriCode();

        }
    }

    /**
     * 发送验证码
     */
    private void sendVeriCode() {
        // The same mobile number and usage name are used as in the security check and in
        // checkVeriCode, so the code is issued for the purpose that next later checks.
        VeriCodeSender.send(countdownButton, userBll, this, UserMsgManager.getSingleton().getMobile(), MsgUsageEnum.MODIFY_PAY_PWD.getName(), srpp_send_code_btn, null);
    }

    @OnClick(R.id.srpp_confirm_btn)
    public void next() {
        // Kept final so that the success callback can return the exact code the user entered.
        final String code = srpp_code_et.getText().toString();
        // An empty code is rejected, with the tip string passed to Validator, and no request is
        // made.
        if (!Validator.isNotEmpty(code, UIUtils.getString(R.string.input_vericode_tip)))
            return;

        // On success the code goes back to the caller and the screen closes; on failure only the
        // server message is toasted and the screen stays open for another try.
        userBll.checkVeriCode(this, UserMsgManager.getSingleton().getMobile(), code,
                MsgUsageEnum.MODIFY_PAY_PWD.getName(),
                new Action1<Object>() {
                    @Override
                    public void call(Object data) {
                        Intent intent = new Intent();
                        intent.putExtra("veri_code_key", code);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                },
                new Action2<String, Integer>() {
                    @Override
                    public void call(String message, Integer errorCode) {
                        ToastUtils2.show(message);
                    }
                });
    }

    private void updateConfirmButton() {

        // Only the background changes; the button stays clickable, and next checks for an empty
        // code itself.
        boolean codeIsEmpty = StringUtils.isEmpty(srpp_code_et.getText().toString());

        if (!codeIsEmpty) {
            srpp_confirm_btn.setBackgroundResource(R.drawable.selector_btn_blue_to_blue);
        } else {
            srpp_confirm_btn.setBackgroundResource(R.drawable.btn_blue_forbid_bg_fillet_8);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results for other request codes, and non-OK results, pass straight to super. A RESULT_OK
        // here resends without repeating the checks in getCode.
        if (requestCode == 19254) {
            switch (resultCode) {
                case RESULT_OK:
                    sendVeriCode();
                    break;

            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from updating the send button after the activity is gone;
        // the null check covers a destroy that happens before initView ran.
        if (countdownButton != null) {
            countdownButton.cancel();
            countdownButton = null;
        }
        super.onDestroy();
    }
}
