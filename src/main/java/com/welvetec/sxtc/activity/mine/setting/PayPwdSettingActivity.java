/*
 * Runs a small state machine in which pwdType decides what each completed grid entry means: check
 * the current pay password, enter a new one, or confirm the new one. resolvePayPwdType picks the
 * state to start from, based on the launch extra, on whether a pay password is already set, and on
 * whether a verification code came back from RetrievePayPwdActivity. refreshViews then redraws the
 * title, the prompt and the forget link from that state. A verified UPDATE moves to SETTING,
 * SETTING moves to CONFIRM, and a matching CONFIRM sends either a modify request with the old
 * password or a set request with the code. Passwords leave the screen only as MD5 digests.
 */
package com.welvetec.sxtc.activity.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jungly.gridpasswordview.GridPasswordView;
import com.fenrozo.bean.enumeration.AuthTypeEnum;
import com.fenrozo.bean.enumeration.MsgUsageEnum;
import com.fenrozo.bean.enumeration.PayPasswordFlagEnum;
import com.fenrozo.bean.enumeration.SettingPayPwdTypeEnum;
import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.enums.BizType;
import com.fenrozo.common.enums.ClientPlatform;
import com.fenrozo.common.cloudserver.request.user.ModifyUserOrShopPayPwdReqBody;
import com.fenrozo.common.cloudserver.request.user.SetUserPayPwdReqBody;
import com.fenrozo.common.cloudserver.response.user.UserLoginResBody;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.AppUtils;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.MD5Utils;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.mine.AddBankActivity;
import com.welvetec.sxtc.util.ToastUtils2;

public class PayPwdSettingActivity extends TitleBarActivity {

    @BindView(R.id.spp_input_pay_pwd_gpv)
    GridPasswordView spp_input_pay_pwd_gpv;
    @BindView(R.id.spp_forget_pay_pwd)
    TextView spp_forget_pay_pwd;
    @BindView(R.id.spp_title_tv)
    TextView spp_title_tv;

    private UserBll userBll;

    /**
     * Set only by verifyPayPwd and kept so that a later modify request can send it.
     */
    private String oldPayPwd; //修改支付密码时使用
    private String newPayPwd;
    private String confirmPayPwd;

    /**
     * Replaced by resolvePayPwdType during initView and changed by each step of the grid listener.
     */
    private SettingPayPwdTypeEnum pwdType = SettingPayPwdTypeEnum.SETTING;

    /**
     * Read from the retrieve_pay_pwd extra. The values add_bank_card, CONFIRM_PAY_PW and
     * bank_list_set_pay_pwd change the start state or where the screen goes after a success.
     */
    private String retrieveSource; //判断该支付密码设置页面是在什么页面操作后进行设置或修改
    private final int requestCode = 5001;
    /**
     * Filled only from RetrievePayPwdActivity's result. Once it is non-empty it forces the set
     * path instead of the modify path, since no old password was checked in that flow.
     */
    private String veriCode;
    boolean isForgetPwd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_mine_setting_pay_pwd);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        userBll = new UserBll();
        if (getIntent() != null) {
            retrieveSource = getIntent().getStringExtra("retrieve_pay_pwd");
            String forgetOpe = getIntent().getStringExtra("forgetOpe");
            // True only for the exact value forgetPwyPwd; a missing or different forgetOpe extra
            // keeps the normal flow.
            isForgetPwd = !StringUtils.isEmpty(forgetOpe) && forgetOpe.equals("forgetPwyPwd");
        }
        setTitle("免密支付");
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
    }

    /**
     * Checks in this order: add_bank_card gives CHECK_ID, CONFIRM_PAY_PW gives CONFIRM_PAY_PW, a
     * password already set with no verification code gives UPDATE, and anything else gives
     * SETTING. Example: a user who has a password and comes back from the forget flow has a
     * non-empty veriCode, so the third test fails and SETTING is chosen.
     */
    private void resolvePayPwdType() {
        if (!StringUtils.isEmpty(retrieveSource) && retrieveSource.equals("add_bank_card"))
            pwdType = SettingPayPwdTypeEnum.CHECK_ID;
        else if (!StringUtils.isEmpty(retrieveSource) &&
                retrieveSource.equals("CONFIRM_PAY_PW"))
            pwdType = SettingPayPwdTypeEnum.CONFIRM_PAY_PW;
        else if (UserMsgManager.getSingleton().isSetPayPwd() && StringUtils.isEmpty(veriCode))
            pwdType = SettingPayPwdTypeEnum.UPDATE;
        else pwdType = SettingPayPwdTypeEnum.SETTING;
        // Clearing here also discards a half-typed entry when an error handler calls this method
        // to restart the flow.
        spp_input_pay_pwd_gpv.clearPassword();
        refreshViews();
    }

    @Override
    protected void initView() {
        resolvePayPwdType();
        // In forget mode the retrieval screen opens at once, after the start state has been
        // resolved.
        if (isForgetPwd) { //外控制
            forgetPayPwd();
        }
    }

    @OnClick(R.id.spp_forget_pay_pwd)
    public void forgetPayPwd() {
        goActivityForResult(RetrievePayPwdActivity.class, requestCode);
    }


    private void refreshViews() {
        setTitle(pwdType.getHeadTitle());
        spp_title_tv.setText(pwdType.getContentTitle());
        // The forget link shows only in the three states that ask for the current password.
        if (pwdType == SettingPayPwdTypeEnum.UPDATE || pwdType == SettingPayPwdTypeEnum.CHECK_ID ||
                pwdType == SettingPayPwdTypeEnum.CONFIRM_PAY_PW) {
            spp_forget_pay_pwd.setVisibility(View.VISIBLE);
        } else {
            spp_forget_pay_pwd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        spp_input_pay_pwd_gpv.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                LogUtil.e(TAG, "--------------------密码为：******");
                // All three of these states expect the current password, so the entry is checked
                // with the server instead of being stored as a new one.
                if ((pwdType == SettingPayPwdTypeEnum.UPDATE) || (pwdType == SettingPayPwdTypeEnum.CHECK_ID) ||
                        (pwdType == SettingPayPwdTypeEnum.CONFIRM_PAY_PW)) {
                    verifyPayPwd(psw);
                } else if (pwdType == SettingPayPwdTypeEnum.CONFIRM) {
                    confirmPayPwd = psw;
                    // On a mismatch the flow goes back to SETTING, where the next entry overwrites
                    // newPayPwd.
                    if (!confirmPayPwd.equals(newPayPwd)) {
                        ToastUtils2.show("两次输入不一样，请重新输入密码");
                        pwdType = SettingPayPwdTypeEnum.SETTING;
                        refreshViews();
                        spp_input_pay_pwd_gpv.clearPassword();
                    } else {
                        // This is the same test as the UPDATE case in resolvePayPwdType. With a
                        // password already set and no code, oldPayPwd came from the verify step,
                        // so the modify request can carry it.
                        if (UserMsgManager.getSingleton().isSetPayPwd() && StringUtils.isEmpty(veriCode)) {
                            submitModifyPayPwd();
                        } else {
                            submitSetPayPwd();
                        }
                    }
                } else {
                    // SETTING, and any state not handled above, ends up here: the entry becomes
                    // the new password and the user is asked to type it again.
                    newPayPwd = psw;
                    pwdType = SettingPayPwdTypeEnum.CONFIRM;
                    refreshViews();
                    spp_input_pay_pwd_gpv.clearPassword();
                }
            }
        });
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 校验旧密码
     */
    private void verifyPayPwd(String oldPayPwd) {
        this.oldPayPwd = oldPayPwd;
        userBll.authPwd(null, AuthTypeEnum.PAY_PWD.getValue(),
                MD5Utils.MD5(this.oldPayPwd),
                new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The flag is set after any successful check, before the branch on pwdType
                        // decides where to go next.
                        UserMsgManager.getSingleton().setConfirmPayPwKey(true);
                        if (pwdType == SettingPayPwdTypeEnum.CHECK_ID) {
                            goActivity(AddBankActivity.class);
                            finish();
                        } else if (pwdType == SettingPayPwdTypeEnum.CONFIRM_PAY_PW) {
                            finish();
                        } else {
                            // Only UPDATE reaches this branch; the screen moves on to entering a
                            // new password and keeps oldPayPwd.
                            pwdType = SettingPayPwdTypeEnum.SETTING;
                            refreshViews();
                            spp_input_pay_pwd_gpv.clearPassword();

                        }
                    }
                }, new Action2() {
                    @Override
                    public void call(Object t1, Object t2) {
                        // The casts assume the error callback passes a String message and an
                        // Integer code. Both are ignored, and a fixed retry prompt is shown
                        // instead.
                        handleError((String) t1, (Integer) t2);
                    }

                    public void handleError(String msg, Integer code) {
                        ToastUtils2.show("输入错误，请重新输入");
                        spp_input_pay_pwd_gpv.clearPassword();
                    }
                });
    }

    /**
     * 设置支付密码
     */
    private void submitSetPayPwd() {

        SetUserPayPwdReqBody body = new SetUserPayPwdReqBody();
        body.setPayPwd(MD5Utils.MD5(newPayPwd));
        body.setConfPayPwd(MD5Utils.MD5(confirmPayPwd));
        body.setBizType(BizType.USER.getValue());
        body.setBizId(UserMsgManager.getSingleton().getUserId());
        body.setVeriCode(veriCode);
        MsgUsageEnum mue = MsgUsageEnum.SET_PAY_PWD;
        // A non-empty verification code means the forget flow, so the request is marked
        // MODIFY_PAY_PWD instead of SET_PAY_PWD.
        if (!StringUtils.isEmpty(veriCode)) mue = MsgUsageEnum.MODIFY_PAY_PWD;
        body.setUsage(mue.getName());
        body.setClientSystemType(ClientPlatform.C_ANDROID.getValue());
        body.setAppVersion(AppUtils.getVersionName(this));
        userBll.setPayPwd(body, new Action1<Object>() {
                    @Override
                    public void call(Object t) {
                        UserMsgManager.getSingleton().setConfirmPayPwKey(true);
                        ToastUtils2.show("设置成功");
                        UserLoginResBody userInfo = UserMsgManager.getSingleton().getUserInfo();
                        // The cached login record is updated and saved only when one exists; a
                        // null record skips this step without failing.
                        if (userInfo != null) {
                            userInfo.setPayPasswordFlag(PayPasswordFlagEnum.SET.getValue());
                            UserMsgManager.getSingleton().savaUserInfo(userInfo);
                        }
                        LogUtil.e(TAG, "---------设置支付密码成功");
                        // Both bank-card sources open AddBankActivity once the password is set;
                        // any other source just closes the screen.
                        if (!StringUtils.isEmpty(retrieveSource) &&
                                (retrieveSource.equals("add_bank_card") ||
                                        retrieveSource.equals("bank_list_set_pay_pwd"))) {
                            goActivity(AddBankActivity.class);
                        }
                        finish();
                    }
                },
                new Action2() {
                    @Override
                    public void call(Object t1, Object t2) {
                        handleError((String) t1, (Integer) t2);
                    }

                    public void handleError(String msg, Integer code) {
                        ToastUtils2.show(msg);
                        // Shows the server's message and starts over from the resolved state. In
                        // the forget flow that state is SETTING, because veriCode stays set.
                        resolvePayPwdType();
                    }
                });
    }

    /**
     * 修改支付密码
     */
    private void submitModifyPayPwd() {

        ModifyUserOrShopPayPwdReqBody body = new ModifyUserOrShopPayPwdReqBody();
        // oldPayPwd holds the plain entry kept by verifyPayPwd, so it is hashed here the same way
        // it was for authPwd.
        body.setPayPassword(MD5Utils.MD5(oldPayPwd));
        body.setNewPayPwd(MD5Utils.MD5(newPayPwd));
        body.setConfNewPayPwd(MD5Utils.MD5(confirmPayPwd));
        body.setBizType(BizType.USER.getValue());
        body.setBizId(UserMsgManager.getSingleton().getUserId());

        userBll.modifyPayPwd(
                body,
                new Action1<Object>() {
                    @Override
                    public void call(Object t) {
                        ToastUtils2.show("设置成功");
                        finish();
                    }
                },
                new Action2() {
                    @Override
                    public void call(Object t1, Object t2) {
                        handleError((String) t1, (Integer) t2);
                    }

                    public void handleError(String msg, Integer code) {
                        ToastUtils2.show(msg);
                        // After a failed modify, resolvePayPwdType normally gives UPDATE again, so
                        // the old password has to be checked once more before a new one is
                        // entered.
                        resolvePayPwdType();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Compared with the field because the parameter hides it; other request codes go straight
        // to the superclass.
        if (requestCode == this.requestCode) {
            // A successful retrieval stores the returned code and starts again at SETTING. Any
            // other result closes this screen, but only when it was opened in forget mode.
            if (resultCode == RESULT_OK) {
                // A null data Intent keeps any earlier veriCode.
                if (data != null) veriCode = data.getStringExtra("veri_code_key");
                LogUtil.e(TAG, "------------veriCode：" + (StringUtils.isEmpty(veriCode) ? veriCode : "******"));
                pwdType = SettingPayPwdTypeEnum.SETTING;
                spp_input_pay_pwd_gpv.clearPassword();
                refreshViews();
            } else if (isForgetPwd) finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
