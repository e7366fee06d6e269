/*
 * Runs the login screen, where the user signs in with a mobile number plus either a password or an
 * SMS code, and can switch between the two modes. A tap on login (or the keyboard's Done key)
 * flows through login(), which checks the inputs, then through loginWithPhoneState(), which
 * resolves the READ_PHONE_STATE permission. loginWithDeviceId() then picks a device identifier and
 * the request fields, and requestLogin() sends them through UserBll with a success callback and an
 * error callback. On success the screen either offers a password change or returns result 1 to its
 * caller, and the back key returns result 2. loginMode, loginEnabled and keyboardShown are shared
 * by the listeners, and the EventBus registration made in initData is released in onDestroy.
 */
package com.welvetec.sxtc.activity.mine.login;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fenrozo.bean.busiss.UserRegistEvent;
import com.fenrozo.bean.enumeration.MsgUsageEnum;
import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.BaseActivity;
import com.fenrozo.common.cloudserver.response.user.GetUserInfoResBody;
import com.fenrozo.common.dialog.CommonDialog;
import com.fenrozo.common.enums.ResultCode;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.AppUtils;
import com.fenrozo.common.utils.ApplicationUtil;
import com.fenrozo.common.utils.MD5Utils;
import com.fenrozo.common.utils.SharePreferenceUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.fenrozo.common.utils.security.VeriCodeSecurityUtil;
import com.fenrozo.common.view.CleanableEditText;
import com.fenrozo.common.view.LoadingDialog;
import com.fenrozo.common.view.MobileEditText;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.LoginVerifyActivity;
import com.welvetec.sxtc.activity.mine.setting.RetrievePwdActivity;
import com.welvetec.sxtc.activity.mine.setting.UpdateLoginPwdActivity;
import com.welvetec.sxtc.util.ChatHelper;
import com.welvetec.sxtc.util.RepeatClickFilter;
import com.welvetec.sxtc.util.TokenSubmitter;
import com.welvetec.sxtc.util.ToastUtils2;
import com.welvetec.sxtc.util.Validator;
import com.welvetec.sxtc.util.VerifyCodeTimer2;
import com.welvetec.sxtc.util.pay.VeriCodeSender;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * The two values loginMode takes. They are plain public ints compared with ==, so any other
     * value is handled as SMS-code mode wherever only passwordLoginMode is tested.
     */
    public int passwordLoginMode = 1;//密码登录
    public int codeLoginMode = 2;//短信登录
    @BindView(R.id.logo_root)
    View logoRootView;//logo View
    @BindView(R.id.login_phone_et)
    MobileEditText phontEt;//手机号输入框
    @BindView(R.id.login_verifi_et)
    CleanableEditText verifiEt;//验证码或者密码输入框
    @BindView(R.id.login_send_verifi_tv)
    TextView sendVerifiTv;//发送验证码View
    @BindView(R.id.login_method_tv)
    TextView methodTv;//切换登录方式View
    @BindView(R.id.login_forget_psw_tv)
    TextView forgetPswTv;//忘记密码
    @BindView(R.id.login_tv)
    TextView loginTv;//登录
    @BindView(R.id.rb_eye)
    CheckBox rb_eye;//是否查看密码
    @BindView(R.id.regist_tv)
    TextView registTv;//注册
    @BindView(R.id.login_root_view)
    ScrollView rootView;//根布局
    @BindView(R.id.login_icon)
    View loginView;
    @BindView(R.id.login_pwd_line)
    View login_pwd_line;
    @BindView(R.id.login_mobile_line)
    View login_mobile_line;
    /**
     * Shown before the async login call and dismissed in both the success and the error callback.
     */
    private LoadingDialog loadingDialog;//登录loading对话框
    private String presetMobile;//需要携带过来的手机号码
    /**
     * Caches the last value pushed to loginTv.setSelected, so the view is only updated when the
     * state flips; login() still validates on its own.
     */
    private boolean loginEnabled;//登录是否可以
    /**
     * Toggled only by swithLoginMethod. It decides the hint, the input type, the empty-field
     * message and which request field carries the typed secret.
     */
    private int loginMode = passwordLoginMode;//当前登录方式=密码方式
    /**
     * Built in initData around sendVerifiTv, handed to VeriCodeSender on each send, and cancelled
     * in onDestroy.
     */
    private VerifyCodeTimer2 sendVerifiTimer;//发送验证码计时器
    /**
     * Created in initView and reused as the right-hand drawable in updateLoginModeView, so a mode
     * switch depends on initView having run.
     */
    private Drawable clearIcon;//删除验证码或者密码的icon
    /**
     * Built lazily on the first unregistered-user error and reused afterwards.
     */
    private CommonDialog promptDialog;//未注册提示dialog
    /**
     * Last detected keyboard state, so the logo animations run only on an open/closed transition
     * and not on every layout pass.
     */
    private boolean keyboardShown;//键盘是否弹出
    private AnimatorSet showLogoAnimator;//显示logo动画
    private AnimatorSet hideLogoAnimator;//隐藏logo动画

    /**
     * Created in initData and shared by the login request and the verification-code sender.
     */
    UserBll userBll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hands the layout id to the base class's two-argument onCreate instead of calling
        // setContentView here.
        super.onCreate(savedInstanceState, R.layout.activity_login);
    }

    @Override
    protected void initView() {
        // Prefills the phone field with spaces inserted and the cursor at the end. It runs again
        // from onActivityResult when registration returns a mobile number.
        if (!StringUtils.isEmpty(presetMobile)) {
            phontEt.setText(StringUtils.insertSpaceMobile(presetMobile));
            phontEt.requestFocus();
            phontEt.setSelection(phontEt.length());
        }

        UIUtils.setViewUnderline(methodTv);
        UIUtils.setViewUnderline(forgetPswTv);
        loadingDialog = new LoadingDialog(this, "登录中......");
        clearIcon = UIUtils.getDrawable(R.mipmap.icon_new_delete);
        // Bounds are set to the drawable's minimum size so it can be placed as a compound
        // drawable.
        clearIcon.setBounds(0, 0, clearIcon.getMinimumWidth(), clearIcon.getMinimumHeight());
    }


    @Override
    protected void initListeners() {
        // Highlights the underline below the focused field with the primary colour and greys it
        // when focus leaves; the password field below does the same with its own line.
        phontEt.setFocusChangeCallBack(new CleanableEditText.FocusChangeCallBack() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                if (hasFocus) {
                    login_mobile_line.setBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
                } else {
                    login_mobile_line.setBackgroundColor(UIUtils.getColor(R.color.color_e5e5e5));
                }
            }
        });

        verifiEt.setFocusChangeCallBack(new CleanableEditText.FocusChangeCallBack() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                if (hasFocus) {
                    login_pwd_line.setBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
                } else {
                    login_pwd_line.setBackgroundColor(UIUtils.getColor(R.color.color_e5e5e5));
                }
            }
        });

        // 根据根布局高度差判断软键盘是否弹出
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Keyboard detection compares the window's root height with the scroll view's
                // height. For example, 1920 - 1100 = 820 px, which is more than dip2px(200) (600
                // px at density 3), so the keyboard counts as open. hideLogo or showLogo runs only
                // when this result differs from keyboardShown.
                boolean isOpen = (rootView.getRootView().getHeight() - rootView.getHeight()) > UIUtils.dip2px(200);
                if (keyboardShown != isOpen) {
                    keyboardShown = isOpen;
                    if (isOpen) {
                        hideLogo();
                    } else {
                        showLogo();
                    }
                }
            }
        });
      // A touch on the scroll view closes the keyboard for the focused view. Returning true
      // consumes the event, so the ScrollView's own touch handling does not run.
      rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                    hideInput(getCurrentFocus());

               return true;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart, so it is reattached each time the screen starts. The IME Done action
        // starts login, and returning false leaves the action unconsumed so default handling still
        // runs.
        verifiEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    login();
                }

                return false;
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The mobile number comes from the "mobile_key" extra and falls back to the saved
        // "user_mobile_key" preference when that extra is empty.
        if (getIntent() != null) {
            presetMobile = getIntent().getStringExtra("mobile_key");
            if(TextUtils.isEmpty(presetMobile)){
                presetMobile = SharePreferenceUtil.getString(ApplicationUtil.getApplication(),"user_mobile_key");
            }

        }
        EventBus.getDefault().register(this);//注册

        userBll = new UserBll();

        // Done before any login, so a caller that flags an authentication failure logs the old
        // user out first.
        checkAuthenticationFail();
        initAnimators();
        sendVerifiTimer = new VerifyCodeTimer2(sendVerifiTv);
    }

    /**
     * 手机号码监听
     * 1.如果手机号输入完整，发验证码View显示
     * 2.清空验证码或者密码输入框
     */
    @OnTextChanged(value = R.id.login_phone_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void phoneChange() {
        boolean loginEnabled;
        // Login is marked enabled when both the mobile and the secret field are non-empty.
        if (phontEt.getMobile().length() > 0 && verifiEt.getText().length() > 0) {
            loginEnabled = true;
        } else {
            loginEnabled = false;
        }
        // The send-code view shows only in SMS mode and only when getMobile() has exactly 11
        // characters.
        RepeatClickFilter.setViewVisible(sendVerifiTv, loginMode == codeLoginMode && phontEt.getMobile().length() == 11);
        // A phone change discards the typed password or code. Setting the text also fires
        // verifiChange, which recomputes and stores loginEnabled.
        if (verifiEt.getText().length() > 0) {
            verifiEt.setText("");
        }
        // Only a change of state is pushed to the login view.
        if (this.loginEnabled != loginEnabled) {
            this.loginEnabled = loginEnabled;
            loginTv.setSelected(this.loginEnabled);
        }
    }

    /**
     * 验证码或者密码输入监听
     * 该监听判断手机号码和验证码或者密码的输入状态
     */
    @OnTextChanged(value = R.id.login_verifi_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void verifiChange() {
        boolean loginEnabled;
        // Same rule as phoneChange: both fields must be non-empty for the login view to be
        // selected.
        if (phontEt.getMobile().length() > 0 && verifiEt.getText().length() > 0) {
            loginEnabled = true;
        } else {
            loginEnabled = false;
        }

        if (this.loginEnabled != loginEnabled) {
            this.loginEnabled = loginEnabled;
            loginTv.setSelected(this.loginEnabled);
        }
    }

    /**
     * checkbox为是否用眼睛查询密码的oncheckchangelistener
     *
     * @param check 是否选中
     */
    @OnCheckedChanged(R.id.rb_eye)
    void eyeOpen(boolean check) {

        // Swaps the transformation method, then redraws the field so the new masking shows.
        setPasswordVisible(check);
        verifiEt.postInvalidate();
        //切换后将EditText光标置于末尾
        CharSequence charSequence = verifiEt.getText();
        // Selection can only be moved on a Spannable, hence the type check before placing the
        // cursor after the last character.
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    @OnClick(R.id.back)
    void finishActivity() {
        finish();
    }

    /**
     * 切换密码是否明文显示
     *
     * @param visible 是否明文显示
     */
    private void setPasswordVisible(boolean visible) {
        if (visible) {
            verifiEt.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            verifiEt.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
    }


    @OnClick(R.id.regist_tv)
    void regist() {
        // Forwards the typed number to registration under "regist_phone" with request code 202,
        // which onActivityResult handles.
        Intent intent = new Intent(this, RegistActivity.class);
        intent.putExtra("regist_phone", phontEt.getMobile());
        openActivityForResult(intent, 202);
    }

    /**
     * 验证码发送--点击
     */
    @OnClick(R.id.login_send_verifi_tv)
    void sendVerifi() {
        String mobile = phontEt.getMobile();

        // The empty check shows its own toast, then the format check runs with the bad-format
        // message. Either failure stops the send.
        if (!validateMobile(mobile) || !Validator.isValidPhone(mobile,  "手机号码格式错误")) {
            return;
        }

        // VeriCodeSecurityUtil can refuse the send for this mobile and the LOGIN usage, in which
        // case nothing is requested. A RESULT_OK for request 19254 later re-enters
        // requestVerifiCode.
        boolean canSend = VeriCodeSecurityUtil.security(this,mobile, MsgUsageEnum.LOGIN.getName());
        if (!canSend) {
            return;
        }

        requestVerifiCode();
    }

    /**
     * 发送验证码
     */
    private void requestVerifiCode(){
        // VeriCodeSender receives the timer, the send view and the input field together with the
        // mobile and the LOGIN usage name.
        VeriCodeSender.send(sendVerifiTimer, userBll, this , phontEt.getMobile(), MsgUsageEnum.LOGIN.getName(),
                sendVerifiTv, verifiEt);
    }

    /**
     * 忘记密码
     */
    @OnClick(R.id.login_forget_psw_tv)
    void startForgetPswActivity() {

        Intent intent = new Intent(this, RetrievePwdActivity.class);
        // The number is forwarded only when Validator.isPhoneNumber accepts it. The secret field
        // is cleared after the retrieve screen opens.
        if (Validator.isPhoneNumber(phontEt.getMobile())) {
            intent.putExtra("mobile_key", phontEt.getMobile());
        }
        openActivity(intent);

        verifiEt.setText("");
    }

    /**
     * 切换登录方式--点击
     */
    @OnClick(R.id.login_method_tv)
    void swithLoginMethod() {
        // Flips between the two modes. updateLoginModeView then clears the field and rebuilds the
        // views for the new mode.
        if (loginMode == passwordLoginMode) {
            loginMode = codeLoginMode;
        } else {
            loginMode = passwordLoginMode;
        }

        updateLoginModeView(loginMode);
    }

    /**
     * 登录--点击
     */
    @OnClick(R.id.login_tv)
    public void login() {
        // Public because the keyboard's Done action also calls it. Empty checks run first, then
        // the format check, and only then the permission step that leads to the request.
        String mobile = phontEt.getMobile();
        String pwdOrCode = verifiEt.getText().toString();

        if (!validateInputs(mobile, pwdOrCode)) {
            return;
        }
        if (!Validator.isValidPhone(mobile,  "手机号码格式错误")) {
            return;
        }


        loginWithPhoneState();//处理权限逻辑
    }

    private boolean validateInputs(String mobile, String pwdOrCode) {
        // Short-circuits, so a missing mobile shows only the mobile toast and the secret field is
        // not checked.
        return validateMobile(mobile) && validatePwdOrCode(pwdOrCode);
    }

    /**
     * 设备信息能够获取
     * 1.获取手机号和验证码或者密码---传入后台允许登录
     * 2.请求登录
     *
     * @param deviceId 设备号
     */
    private void loginWithDeviceId(String deviceId) {
        String mobile = phontEt.getMobile();
        //验证码或者密码
        String pwdOrCode = verifiEt.getText().toString();

        String loginPwd = null;
        String loginVerifiCode = null;
        String loginType = null;

        // In password mode, only the MD5 hash of the typed text is sent, and the code and type
        // stay null. In SMS mode, the raw code is sent with type "login", and the password stays
        // null.
        if (loginMode == passwordLoginMode) {//密码登录
            loginPwd = MD5Utils.MD5(pwdOrCode);
        } else {
            loginVerifiCode = pwdOrCode;
            loginType = "login";
        }
        requestLogin(mobile, loginVerifiCode, loginPwd, loginType, deviceId);
    }


    /**
     * 登录
     * 1.弹出Loading框
     * 2.用户登录---登录成功后--token提交+登录聊天+跳转修改密码页面或者返回登录结果
     *
     * @param mobile     mobile
     * @param verifiCode verifiCode
     * @param loginPwd   loginPwd
     * @param loginType  loginType
     * @param deviceId   deviceId
     */
    private void requestLogin(final String mobile, String verifiCode, final String loginPwd, String loginType, String deviceId) {
        // Shown before the call. Every branch of both callbacks dismisses it.
        loadingDialog.show();

        userBll.login(LoginActivity.this, mobile, loginPwd, verifiCode, loginType, deviceId, new Action1() {
            @Override
            public void call(Object o) {
                handleLoginSuccess((GetUserInfoResBody) o);
            }

            public void handleLoginSuccess(GetUserInfoResBody loginResBody) {
                loadingDialog.dismiss();
                // The user id is turned into a String by concatenation with "". Token submission
                // and chat sign-in both read from the UserMsgManager singleton after a successful
                // login.
                TokenSubmitter.postToken(UserMsgManager.getSingleton().getToken(), "" + loginResBody.getUserId());
                ChatHelper.signUpAndLogin(LoginActivity.this, UserMsgManager.getSingleton());

                // When the account is flagged as needing a new password, the dialog decides how
                // the screen closes; otherwise the success result is returned at once.
                if (UserMsgManager.getSingleton().isNeedModifyPws()) {
                    showModifyPwdDialog();

                } else {
                    returnLoginSuccess();
                }

            }
        }, new Action2() {
            @Override
            public void call(Object o, Object o1) {
                handleLoginError((String) o, (Integer) o1);
            }

            public void handleLoginError(String errorMsg, Integer errorCode) {
                loadingDialog.dismiss();
                // LOGIN_CHANGE opens LoginVerifyActivity with the mobile under
                // "login_verify_phone" and shows the message, leaving this screen open.
                // Not-registered and missing-data codes show the register prompt, and every other
                // code is only a toast.
                if (errorCode == ResultCode.LOGIN_CHANGE.getCode()) {
                    Intent intent = new Intent(LoginActivity.this, LoginVerifyActivity.class);
                    intent.putExtra("login_verify_phone", mobile);
                    LoginActivity.this.startActivity(intent);
                    ToastUtils2.show(errorMsg);
                } else if (errorCode == ResultCode.USER_NOT_REGISTERED.getCode() || errorCode == ResultCode.DATA_NOT_EXIST.getCode()) {
                    showRegistPrompt();
                } else {
                    ToastUtils2.show(errorMsg);
                }
            }
        });
    }


    /**
     * 显示修改密码dialog
     */
    private void showModifyPwdDialog() {
        // A fresh dialog is built each time. Cancel still returns the success result, since login
        // has already happened. Modify opens UpdateLoginPwdActivity and finishes without setting a
        // result.
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("");
        dialog.setContent(R.string.login_modify_psw);
        dialog.setLeftButtonText(R.string.cancel);
        dialog.setRightButtonText(R.string.login_immediately_modify);
        dialog.setButtonListener(new CommonDialog.ButtonListener() {
            @Override
            public void onLeftClick(Button button) {
                returnLoginSuccess();
            }

            @Override
            public void onRightClick(Button button) {
                LoginActivity.this.startActivity(new Intent(LoginActivity.this, UpdateLoginPwdActivity.class));
                finish();
            }
        });

        dialog.show();
    }

    /**
     * 返回给跳转的页面
     */
    private void returnLoginSuccess() {
        // Success is reported as result code 1 with extra LOGGIN_RESULT = 1; onBackPressed uses 2
        // for a cancelled login.
        Intent intent = new Intent();
        intent.putExtra("LOGGIN_RESULT", 1);
        setResult(1, intent);
        finish();
    }

    /**
     * 认证失败时退出当前用户
     */
    private void checkAuthenticationFail() {
        // The default is -1, so only a positive "authentication_fail" extra logs the current user
        // out; 0 or absence leaves the session alone.
        int death = getIntent().getIntExtra("authentication_fail", -1);
        if (death > 0) {
            UserMsgManager.getSingleton().exit();
        }
    }

    /**
     * 输入手机号不能为空
     *
     * @param mobile 手机号码
     * @return 是否有效
     */
    private boolean validateMobile(String mobile) {
        // Checks only null or empty; the format is checked separately by Validator.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils2.show("请输入手机号");
            return false;
        }
        return true;
    }

    /**
     * 输入验证码或者密码不能为空
     *
     * @param pwdOrCode 密码或者验证码
     * @return 是否有效
     */
    private boolean validatePwdOrCode(String pwdOrCode) {
        if (TextUtils.isEmpty(pwdOrCode)) {
            // The toast names the field by the current mode.
            if (loginMode == passwordLoginMode) {
                ToastUtils2.show("请输入密码");
            } else {
                ToastUtils2.show("请输入验证码");
            }

            return false;
        }
        return true;
    }


    private void updateLoginModeView(int loginMode) {

        // The field is cleared first, which also fires verifiChange and resets the login view
        // state.
        verifiEt.setText("");
        boolean pwdLogin = loginMode == passwordLoginMode;
        // Password mode uses a masked text field, hides the send view and shows forgot-password.
        // SMS mode uses a numeric field and shows the send view whatever the phone length, unlike
        // phoneChange. It hides forgot-password as INVISIBLE, which keeps its space in the layout.
        if (pwdLogin) {
            verifiEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            sendVerifiTv.setVisibility(View.GONE);
            verifiEt.setHint(getString(R.string.regist_please_input_login_psw));
            methodTv.setText(getString(R.string.login_method_fast));
            forgetPswTv.setVisibility(View.VISIBLE);

            Drawable d = UIUtils.getDrawable(R.drawable.selector_password_left);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            verifiEt.setCompoundDrawablesWithIntrinsicBounds(d, null, clearIcon, null);
        } else {
            verifiEt.setInputType(InputType.TYPE_CLASS_NUMBER);
            sendVerifiTv.setVisibility(View.VISIBLE);
            verifiEt.setHint(getString(R.string.login_plase_input_verifi_code));
            methodTv.setText(getString(R.string.login_method_account));
            forgetPswTv.setVisibility(View.INVISIBLE);

            Drawable d = UIUtils.getDrawable(R.drawable.selector_vericode_left);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            verifiEt.setCompoundDrawablesWithIntrinsicBounds(d, null, clearIcon, null);
        }

        // Runs after setInputType, so when the checked state changes, eyeOpen's transformation
        // overrides the one set by the input type. The eye is unchecked and visible for passwords,
        // and checked and gone for codes.
        rb_eye.setChecked(!pwdLogin);
        rb_eye.setVisibility(pwdLogin ? View.VISIBLE : View.GONE);
    }


    /**
     * 返回：登录取消
     */
    @Override
    public void onBackPressed() {
        // Cancel is reported as result code 2 with LOGGIN_RESULT = 2 before the normal back
        // handling finishes the screen.
        Intent intent = new Intent();
        intent.putExtra("LOGGIN_RESULT", 2);
        setResult(2, intent);

        super.onBackPressed();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processRegist(UserRegistEvent event) {
        // Delivered on the main thread. A completed registration elsewhere closes this login
        // screen.
        if (event.isRegist()) {
            finish();
        }
    }

    /**
     * 用户未注册或者用户账户不存在--提示对话框
     */
    private void showRegistPrompt() {
        // The right button goes straight to registration with the current number and does not
        // dismiss the prompt; the left button only dismisses it.
        if (promptDialog == null) {
            promptDialog = new CommonDialog(this);
            promptDialog.setTitle(getString(R.string.prompt));
            promptDialog.setContent(getString(R.string.go_login_desc));
            promptDialog.setLeftButtonText(getString(R.string.cancel));
            promptDialog.setRightButtonText(getString(R.string.go_regist));
            promptDialog.setRightButtonSelected(true);
            promptDialog.setButtonListener(new CommonDialog.ButtonListener() {
                @Override
                public void onLeftClick(Button button) {
                    promptDialog.dismiss();
                }

                @Override
                public void onRightClick(Button button) {
                    regist();
                }
            });
        }

        promptDialog.show();

    }

    private void hideLogo() {
        // Jumps to the top, then scrolls by the logo height minus dip2px(70). For example, 600 px
        // - 210 px (70 dp at density 3) = 390 px, so the fields stay visible above the keyboard
        // while the logo shrinks.
        rootView.scrollTo(0, 0);
        rootView.smoothScrollTo(0, logoRootView.getHeight() - UIUtils.dip2px(70));
        hideLogoAnimator.start();
    }

    private void initAnimators() {
        // Both sets scale the logo's X and Y together over 1000 ms with deceleration: hide goes
        // from 1 to 0 and show from 0 to 1. Both rely on logoRootView being bound before initData
        // runs.
        hideLogoAnimator = new AnimatorSet();
        ObjectAnimator scaleXhide = ObjectAnimator.ofFloat(logoRootView, "scaleX", 1, 0);
        ObjectAnimator scaleYhide = ObjectAnimator.ofFloat(logoRootView, "scaleY", 1, 0);
        hideLogoAnimator.setDuration(1000);
        hideLogoAnimator.setInterpolator(new DecelerateInterpolator());
        hideLogoAnimator.play(scaleXhide).with(scaleYhide);

        showLogoAnimator = new AnimatorSet();
        ObjectAnimator scaleXshow = ObjectAnimator.ofFloat(logoRootView, "scaleX", 0, 1);
        ObjectAnimator scaleYshow = ObjectAnimator.ofFloat(logoRootView, "scaleY", 0, 1);
        showLogoAnimator.setDuration(1000);
        showLogoAnimator.setInterpolator(new DecelerateInterpolator());
        showLogoAnimator.play(scaleXshow).with(scaleYshow);

    }

    private void showLogo() {
        // Scrolls back to the top while the logo grows back to full size.
        rootView.smoothScrollTo(0, 0);
        showLogoAnimator.start();
    }

    @Override
    protected void onDestroy() {
        // The timer is null if initData never ran. Unregistering matches the register call in
        // initData.
        if (sendVerifiTimer != null) {
            sendVerifiTimer.cancel();
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Android6.0以后需要运行时获取相关权限
     */
    public void loginWithPhoneState() {
        // With the permission, login continues at once with getUniqueID(). Otherwise a request
        // with code 110 is made, and the outcome returns through onRequestPermissionsResult to the
        // two callbacks below.
        String[] perms = {Manifest.permission.READ_PHONE_STATE};
        // 检查权限
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 有权限，执行代码
            loginWithDeviceId(AppUtils.getUniqueID());
        } else {
            // 没有权限，请求权限
            EasyPermissions.requestPermissions(this, "请求相关权限", 110, perms);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 权限被允许，使用设备唯一标识符登录
        loginWithDeviceId(AppUtils.getUniqueID());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // 权限被拒绝，使用MAC地址登录
        loginWithDeviceId(AppUtils.getMac());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what makes onPermissionsGranted or onPermissionsDenied
        // fire.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 19254 with OK resends the code. Request 202 (registration) with OK and data
        // takes the returned "mobile_key" and reruns initView, which also rebuilds loadingDialog
        // and clearIcon.
        if(requestCode == 19254 && resultCode == Activity.RESULT_OK){
            requestVerifiCode();
        } else if (requestCode == 202 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                presetMobile = data.getStringExtra("mobile_key");
                initView();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
