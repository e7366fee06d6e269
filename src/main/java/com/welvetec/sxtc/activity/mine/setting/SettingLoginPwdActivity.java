/*
 * Screen for setting a new login password for a mobile number that was already verified by code on
 * an earlier screen. loadData reads the mobile and verification code from the launching intent.
 * confirm checks the two password fields in turn and sends them, with that code, to
 * UserBll.modifyPwd. On success it shows a toast, asks AppManager to remove the two earlier
 * password screens, and finishes. Each field's underline changes colour with focus, and an eye
 * checkbox next to each field switches it between masked and plain text.
 */
package com.welvetec.sxtc.activity.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.fenrozo.bean.enumeration.MsgUsageEnum;
import com.fenrozo.bll.UserBll;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.edittext.avalidations.rules.PasswordValidation;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.AppManager;
import com.fenrozo.common.utils.UIUtils;
import com.fenrozo.common.view.CleanableEditText;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.ToastUtils2;
import com.welvetec.sxtc.util.Validator;

/**
 * 设置登录密码
 *
 */
public class SettingLoginPwdActivity extends TitleBarActivity {


  @BindView(R.id.slp_pwd_et)
  CleanableEditText slp_pwd_et;
  @BindView(R.id.slp_confirm_pwd_et)
  CleanableEditText slp_confirm_pwd_et;
  @BindView(R.id.slp_confirm_btn)
  Button slp_confirm_btn;

  @BindView(R.id.slp_line_one)
  View slp_line_one;
  @BindView(R.id.slp_line_two)
  View slp_line_two;

  // 验证码
  private String veriCode;
  // 手机号
  private String mobile;
  /**
   * Created in loadData; its validate method takes the activity and the candidate password and
   * returns whether confirm may go on.
   */
  private PasswordValidation pwdValidator;

  private UserBll userBll;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
      // Gives the layout resource to TitleBarActivity's two-argument onCreate rather than calling
      // setContentView here.
      super.onCreate(savedInstanceState, R.layout.activity_mine_setting_login_pwd);
  }

  @Override
  protected void loadData(Bundle intentData) {
      userBll = new UserBll();
      pwdValidator = new PasswordValidation();

      // The values come from getIntent(), not from the intentData argument. If the intent or
      // either extra is missing, the field stays null and is passed to modifyPwd unchanged.
      Intent intent = getIntent();
      if (intent != null) {
          mobile = intent.getStringExtra("mobile_key");
          veriCode = intent.getStringExtra("veri_code_key");
      }
  }

  @Override
  protected void initView() {
      setTitle(UIUtils.getString(R.string.setting_login_pwd));
      setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
  }

  @OnClick(R.id.slp_confirm_btn)
  public void confirm() {
      String newConfirmPwdStr = slp_confirm_pwd_et.getText().toString();
      String newpwdStr = slp_pwd_et.getText().toString();
      // The && chain stops at the first check that returns false. An empty new password never
      // reaches pwdValidator, and the equality check runs only after both fields are non-empty and
      // the new one has passed validation.
      if (Validator.isNotEmpty(newpwdStr, "请输入新密码")
              // 验证新密码
              && pwdValidator.validate(this, newpwdStr)
              // 验证确认密码
              && Validator.isNotEmpty(newConfirmPwdStr, "请输入确认密码")
              && Validator.isEqual(newConfirmPwdStr, newpwdStr, "两次输入密码不一致")) {
          // By this point both strings are equal, so the confirmation and the new password are
          // passed side by side, together with the intent's code and the MODIFY_PWD usage name.
          userBll.modifyPwd(this,
                  mobile,
                  newConfirmPwdStr,
                  newpwdStr,
                  veriCode,
                  MsgUsageEnum.MODIFY_PWD.getName(),
                  new Action1<Object>() {
                      @Override
                      public void call(Object o) {
                          ToastUtils2.show("设置成功");
                          // 成功修改后，清除上个界面
                          AppManager.getAppManager().removeActivity(RetrievePwdActivity.class, UpdateLoginPwdActivity.class);
                          finish();
                      }
                  },
                  new Action2<String, Integer>() {
                      @Override
                      public void call(String s, Integer integer) {
                          // The failure callback shows only the message string and ignores the
                          // integer that comes with it.
                          ToastUtils2.show(s);
                      }
                  });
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

      // Gives the first field's underline the primary colour while the field has focus and resets
      // it to grey when focus leaves; the second field does the same with its own line.
      slp_pwd_et.setFocusChangeCallBack(new CleanableEditText.FocusChangeCallBack() {
          @Override
          public void onFocusChanged(boolean hasFocus) {
              if (hasFocus) {
                  slp_line_one.setBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
              } else {
                  slp_line_one.setBackgroundColor(UIUtils.getColor(R.color.color_e5e5e5));
              }
          }
      });

      slp_confirm_pwd_et.setFocusChangeCallBack(new CleanableEditText.FocusChangeCallBack() {
          @Override
          public void onFocusChanged(boolean hasFocus) {
              if (hasFocus) {
                  slp_line_two.setBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
              } else {
                  slp_line_two.setBackgroundColor(UIUtils.getColor(R.color.color_e5e5e5));
              }
          }
      });
  }

  /**
   * 眼睛第二次展示
   */
  @OnCheckedChanged(R.id.slp_eye_two_ck)
  void eyeOpenTow(boolean checked) {
      togglePasswordVisible(checked, slp_confirm_pwd_et);
      slp_confirm_pwd_et.postInvalidate();
      // Change cursor location
      CharSequence charSequence = slp_confirm_pwd_et.getText();
      // Puts the cursor at the end of the text after the toggle. The cast works because an
      // EditText's text is editable, and therefore spannable.
      Selection.setSelection((Spannable) charSequence, charSequence.length());
  }

  @OnCheckedChanged(R.id.slp_eye_one_ck)
  void eyeOpenOne(boolean checked) {
      // Toggle password visibility
      togglePasswordVisible(checked, slp_pwd_et);
      // Post invalidate
      slp_pwd_et.postInvalidate();
      // Change cursor location
      CharSequence charSequence = slp_pwd_et.getText();
      Selection.setSelection((Spannable) charSequence, charSequence.length());
  }

  /**
   * HideReturnsTransformationMethod only hides carriage returns, so checked shows the characters
   * in plain text, while unchecked masks them again with PasswordTransformationMethod.
   */
  private void togglePasswordVisible(boolean checked, EditText editText) {
      if (checked) {
          editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      } else {
          editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }
  }
}
