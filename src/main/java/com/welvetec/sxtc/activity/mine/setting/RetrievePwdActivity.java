/*
 * Lets a user prove a phone number with an SMS verification code, then either go on to set a new
 * login password or log straight in, depending on the usage string passed in the intent. loadData
 * reads the intent extras and builds the countdown timer. initView fills the phone field from the
 * logged-in user or the intent, and when a number is known it locks the field and requests a code
 * at once. The send button calls getCode; the confirm button calls next, which branches on
 * msgUsage. The password path checks the code and opens SettingLoginPwdActivity, while the login
 * path asks for READ_PHONE_STATE and passes a device id to the login call.
 */
package com.welvetec.sxtc.activity.mine.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.fenrozo.common.cloudserver.response.user.GetUserInfoResBody;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.AppUtils;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.fenrozo.common.utils.security.VeriCodeSecurityUtil;
import com.fenrozo.common.view.CleanableEditText;
import com.fenrozo.common.view.MobileEditText;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.MainActivity;
import com.welvetec.sxtc.util.ChatHelper;
import com.welvetec.sxtc.util.RepeatClickFilter;
import com.welvetec.sxtc.util.TokenSubmitter;
import com.welvetec.sxtc.util.ToastUtils2;
import com.welvetec.sxtc.util.Validator;
import com.welvetec.sxtc.util.VerifyCodeTimer2;
import com.welvetec.sxtc.util.pay.VeriCodeSender;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class RetrievePwdActivity extends TitleBarActivity implements EasyPermissions.PermissionCallbacks{

    @BindView(R.id.srp_mobile_et)
    MobileEditText srp_mobile_et;
    @BindView(R.id.srp_code_tv)
    CleanableEditText srp_code_tv;
    @BindView(R.id.srp_send_code_btn)
    TextView srp_send_code_btn;
    @BindView(R.id.srp_confirm_btn)
    Button srp_confirm_btn;

    @BindView(R.id.srp_code_line)
    View srp_code_line;

    @BindView(R.id.srp_mobile_line)
    View srp_mobile_line;

    /**
     * mobile comes from the "mobile_key" extra and may be null; msgUsage is never empty after
     * loadData, picks the branch taken in next() and goes with every send and check of a code.
     */
    private String mobile,msgUsage;

    private UserBll userBll;
    private VerifyCodeTimer2 codeTimer;

    /**
     * Stays empty when the caller supplies a usage, so only the default modify-password case gets
     * a title text.
     */
    String title="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,R.layout.activity_mine_setting_retrieve_pwd);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        userBll = new UserBll();

        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile_key");
        // An empty or missing usage extra falls back to MODIFY_PWD; any other value is kept as
        // given, and next() acts only on MODIFY_PWD or LOGIN.
        String mUsage = intent.getStringExtra("msgusage_key");
        if(!TextUtils.isEmpty(mUsage))
            msgUsage = mUsage;
        else{
            msgUsage = MsgUsageEnum.MODIFY_PWD.getName();
            title = UIUtils.getString(R.string.retrieve_login_pwd);
        }

        // codeTimer is handed to VeriCodeSender on every send, so it must exist before getCode
        // runs.
        codeTimer = new VerifyCodeTimer2(srp_send_code_btn);

        // A failure here is only printed, and the timer keeps whatever normal color it already
        // had.
        try {
            ColorStateList colorStateList = getBaseContext().getResources().getColorStateList(R.color.selector_color_blue_white);
            codeTimer.setNormalColor(colorStateList);
        }catch (Exception ex){ex.printStackTrace();}
    }

    @Override
    protected void initView() {

        // Starts from the intent number; a logged-in user's stored mobile overrides it.
        String localMobile = mobile;
        Drawable mobileDrawable = UIUtils.getDrawable(R.drawable.selector_phone_left);
        mobileDrawable.setBounds(0,0,mobileDrawable.getMinimumWidth(),mobileDrawable.getMinimumHeight());
        boolean isMobileEditableState = true;
        if(UserMsgManager.getSingleton().isLogin()){
            localMobile = UserMsgManager.getSingleton().getMobile();
        }

        // A known number is shown with spaces inserted and the field is locked. Focus moves to the
        // code field when the number is valid; otherwise the cursor moves to the end of the text.
        if(!StringUtils.isEmpty(localMobile)){
            srp_mobile_et.setText(StringUtils.insertSpaceMobile(localMobile));
            isMobileEditableState = false;
            if(Validator.isPhoneNumber(localMobile)){
                srp_code_tv.requestFocus();
            }else{
                srp_mobile_et.setSelection(srp_mobile_et.length());
            }
        }else{
            // Reached when the chosen number is empty: the field stays editable and shows the
            // intent value as it is.
            srp_mobile_et.setText(mobile);
        }

        // A locked number requests a code immediately and shows only the left phone icon; an
        // editable field also gets the delete icon on the right.
        if(!isMobileEditableState){
            getCode();
            srp_mobile_et.setCompoundDrawablesWithIntrinsicBounds(mobileDrawable,null,null,null);
        }else{
            Drawable eidDrawable = UIUtils.getDrawable(R.mipmap.icon_new_delete);
            eidDrawable.setBounds(0,0,eidDrawable.getMinimumWidth(),eidDrawable.getMinimumHeight());

            srp_mobile_et.setCompoundDrawablesWithIntrinsicBounds(mobileDrawable,null,eidDrawable,null);
        }

        srp_mobile_et.setEnabled(isMobileEditableState);

        setTitle(title);
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
    }

    /**
     * Sends only when the field holds a valid phone number and VeriCodeSecurityUtil.security
     * returns true for this number and usage; otherwise nothing is sent from here.
     */
    @OnClick(R.id.srp_send_code_btn)
    public void getCode(){
        String mobile = getMobile2();
        if(Validator.isPhoneNumber(mobile)){
            if(VeriCodeSecurityUtil.security(this,mobile,msgUsage)){
                sendVeriCode();
            }
        }
    }

    /**
     * Runs after every edit and passes true to setTextState only when getMobile() has exactly 11
     * characters. For example, 10 typed digits give false and 11 give true.
     */
    @OnTextChanged(value = R.id.srp_mobile_et,callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void phoneChange(){
        RepeatClickFilter.setTextState(srp_send_code_btn,srp_mobile_et.getMobile().length() == 11);
    }

    /**
     * Reads the number from the field each time, so a resend from onActivityResult uses the
     * current text.
     */
    private void sendVeriCode(){
        VeriCodeSender.send(codeTimer,userBll,RetrievePwdActivity.this,getMobile2(),msgUsage,srp_send_code_btn,null);
    }

    @OnClick(R.id.srp_confirm_btn)
    public void next(){
        // The two checks are joined with &&, so the code is checked only once the number is
        // non-empty, and each check gets its own tip text.
        final String veriCode = getVeriCode();
        final String mobile = getMobile2();
        if(Validator.isNotEmpty(mobile,UIUtils.getString(R.string.input_mobile_tip))
            && Validator.isNotEmpty(veriCode,UIUtils.getString(R.string.input_vericode_tip))){

            // Only MODIFY_PWD and LOGIN are handled; for any other usage the confirm button does
            // nothing after validation.
            if(msgUsage.equals(MsgUsageEnum.MODIFY_PWD.getName())){
                verifyCodeAndOpenSetPwd(veriCode,mobile);
            }else if(msgUsage.equals(MsgUsageEnum.LOGIN.getName())){
                requestPhonePermission();
            }
        }
    }

    /**
     * Reads the number and code again when called, because on the permission path this runs from
     * an EasyPermissions callback after the dialog closes.
     */
    private void loginWithDeviceId(String id){
        String veriCode = getVeriCode();
        String mobile = getMobile2();

        userBll.login(this, mobile, null, veriCode,MsgUsageEnum.LOGIN.getName(),
                id,new Action1(){
                    @Override
                    public void call(Object result) {
                        handleUserInfo((GetUserInfoResBody)result);
                    }

                    public void handleUserInfo(GetUserInfoResBody resBody){
                        // On success the token is posted with the returned user id, and the chat
                        // account is signed up and logged in before MainActivity is brought back.
                        TokenSubmitter.postToken(UserMsgManager.getSingleton().getToken(),resBody.getUserId()+"");
                        ChatHelper.signUpAndLogin(RetrievePwdActivity.this,UserMsgManager.getSingleton());

                        // The screens above the main screen close and that one main screen comes back.
                        Intent intent = new Intent(RetrievePwdActivity.this,MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                },new Action2(){
                    @Override
                    public void call(Object message, Object errorCode) {
                        showError((String) message,(Integer) errorCode);
                    }

                    // Shows only the returned message as a toast.
                    public void showError(String msg,Integer code){
                        ToastUtils2.show(msg);
                    }
                });
    }

    /**
     * The code goes to userBll.checkVeriCode with msgUsage. Only on success are the number and
     * code forwarded to SettingLoginPwdActivity, and this screen finishes so back does not return
     * to it.
     */
    private void verifyCodeAndOpenSetPwd(final String veriCode, final String mobile){
        userBll.checkVeriCode(this, mobile, veriCode, msgUsage,
                new Action1<Object>(){
                    @Override
                    public void call(Object result) {
                        Intent intent = new Intent(RetrievePwdActivity.this,SettingLoginPwdActivity.class);
                        intent.putExtra("mobile_key",mobile);
                        intent.putExtra("veri_code_key",veriCode);
                        goActivity(intent);
                        finish();
                    }
                },new Action2(){
                    @Override
                    public void call(Object message, Object errorCode) {
                        showError((String) message,(Integer) errorCode);
                    }

                    public void showError(String msg,Integer code){
                        ToastUtils2.show(msg);
                    }
                });
    }

    /**
     * Reads through MobileEditText.getMobile() rather than the raw text, which initView fills with
     * spaces inserted.
     */
    private String getMobile2() {
        return srp_mobile_et.getMobile();
    }

    private String getVeriCode() {
        return srp_code_tv.getText().toString();
    }

    @Override
    protected void setListener() {
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each field's underline turns colorPrimary while the field is focused and color_e5e5e5
        // otherwise.
        srp_code_tv.setFocusChangeCallBack(new CleanableEditText.FocusChangeCallBack() {
            @Override
            public void onFocusChanged(boolean onFocus) {
                if(onFocus){
                    srp_code_line.setBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
                }else{
                    srp_code_line.setBackgroundColor(UIUtils.getColor(R.color.color_e5e5e5));
                }
            }
        });
        srp_mobile_et.setFocusChangeCallBack(new CleanableEditText.FocusChangeCallBack() {
            @Override
            public void onFocusChanged(boolean onFocus) {
                if(onFocus){
                    srp_mobile_line.setBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
                }else{
                    srp_mobile_line.setBackgroundColor(UIUtils.getColor(R.color.color_e5e5e5));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {

        // Stops the countdown and drops the reference; the null check covers a destroy before
        // loadData has set it.
        if(codeTimer!=null){
            codeTimer.cancel();
            codeTimer=null;
        }

        super.onDestroy();
    }

    /**
     * With READ_PHONE_STATE the id comes from getUniqueID; on denial onPermissionsDenied logs in
     * with getMac instead; after a grant onPermissionsGranted logs in with getUniqueID.
     */
    public void requestPhonePermission(){
        String[] aPermission = {Manifest.permission.READ_PHONE_STATE};
        if(EasyPermissions.hasPermissions(this,aPermission)){
            loginWithDeviceId(AppUtils.getUniqueID());
        }
        else{
            // Request code 110 is only carried through; neither callback below checks it.
            EasyPermissions.requestPermissions(this, "请求相关权限", 110, aPermission);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Reached after a grant in the dialog, through onRequestPermissionsResult.
        loginWithDeviceId(AppUtils.getUniqueID());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // A denial still logs in, using AppUtils.getMac() as the id instead.
        loginWithDeviceId(AppUtils.getMac());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    /**
     * Only request code 19254 with RESULT_OK sends the code again; every other result only reaches
     * the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 19254
                && resultCode == Activity.RESULT_OK){
            sendVeriCode();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
