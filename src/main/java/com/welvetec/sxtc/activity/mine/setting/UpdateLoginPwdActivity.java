/*
 * Screen where a user who knows the current password changes it. confirm reads the old, new and
 * confirmation fields. validateInput accepts or rejects them, showing one toast for the first
 * problem it finds. Valid input goes to UserBll.modifyPwd along with the mobile number from
 * UserMsgManager, and the screen finishes on success. The underlined link opens
 * RetrievePwdActivity for users who have forgotten the old password.
 */
package com.welvetec.sxtc.activity.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.edittext.avalidations.rules.PasswordValidation;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.fenrozo.common.view.CleanableEditText;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.ToastUtils2;

/**
 * 修改登录密码
 *
 */
public class UpdateLoginPwdActivity extends TitleBarActivity {

  @BindView(R.id.slp_confirm_new_pwd_et)
  CleanableEditText slp_confirm_new_pwd_et;
  @BindView(R.id.slp_new_pwd_et)
  CleanableEditText slp_new_pwd_et;
  @BindView(R.id.slp_old_pwd_et)
  CleanableEditText slp_old_pwd_et;
  @BindView(R.id.slp_forget_pwd_tv)
  TextView slp_forget_pwd_tv;
  @BindView(R.id.slp_confirm_btn)
  Button slp_confirm_btn;

  private PasswordValidation pwdValidator;
  private UserBll userBll;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState, R.layout.activity_mine_setting_upd_login_pwd);
  }

  @Override
  protected void loadData(Bundle intentData) {
      userBll = new UserBll();
      pwdValidator = new PasswordValidation();
  }

  @Override
  protected void initView() {
      setTitle(UIUtils.getString(R.string.update_login_pwd));
      setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));

      // Underlines the text so the forgot-password label reads as a link.
      UIUtils.setViewUnderline(slp_forget_pwd_tv);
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

  @OnClick(R.id.slp_confirm_btn)
  public void confirm() {
      String oldPwd = slp_old_pwd_et.getText().toString();
      String newPwd = slp_new_pwd_et.getText().toString();
      String confirmPwd = slp_confirm_new_pwd_et.getText().toString();

      // The mobile number is read from the UserMsgManager singleton at tap time, not from the
      // intent.
      if (validateInput(oldPwd, newPwd, confirmPwd)) {
          userBll.modifyPwd(
                  this,
                  UserMsgManager.getSingleton().getMobile(),
                  oldPwd,
                  newPwd,
                  confirmPwd,
                  new Action1<Object>() {
                      @Override
                      public void call(Object o) {
                          ToastUtils2.show("修改成功");
                          finish();
                      }
                  },
                  new Action2<String, Integer>() {
                      @Override
                      public void call(String s, Integer integer) {
                          ToastUtils2.show(s);
                      }
                  }
          );
      }
  }

  /**
   * The checks run in a fixed order and stop at the first failure. Example: with old, new and
   * confirmation all set to the same value, and a new password that pwdValidator accepts, every
   * earlier check passes and the last one reports that the new password equals the old one. If
   * pwdValidator rejects the new password, nothing is shown here and the method falls through to
   * false.
   */
  private boolean validateInput(String oldPwd, String newPwd, String confirmPwd) {
      if (StringUtils.isEmpty(oldPwd)) {
          ToastUtils2.show("请输入旧密码");
      } else if (StringUtils.isEmpty(newPwd)) {
          ToastUtils2.show("请输入新密码");
      } else if (pwdValidator.validate(this, newPwd)) {
          if (StringUtils.isEmpty(confirmPwd)) {
              ToastUtils2.show("请输入确认密码");
          } else if (!newPwd.equals(confirmPwd)) {
              ToastUtils2.show("两次输入密码不一致");
          } else if (oldPwd.equals(newPwd)) {
              ToastUtils2.show("新密码不能和原始密码一样");
          } else {
              return true;
          }
      }
      return false;
  }

  @OnClick(R.id.slp_forget_pwd_tv)
  public void forgetPwd() {
      // Opens RetrievePwdActivity without finishing this screen; SettingLoginPwdActivity removes
      // this screen through AppManager after a successful reset.
      goActivity(RetrievePwdActivity.class);
  }
}
