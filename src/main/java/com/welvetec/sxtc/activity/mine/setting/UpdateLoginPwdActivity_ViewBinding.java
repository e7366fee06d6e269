/*
 * Binds the change-password screen's views to UpdateLoginPwdActivity. The constructor stores the
 * three password fields, the confirm button and the forgot-password text on the activity, and
 * sends their taps to confirm and forgetPwd. unbind nulls those fields and removes both listeners.
 */
package com.welvetec.sxtc.activity.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrozo.common.view.CleanableEditText;
import com.welvetec.sxtc.R;

public class UpdateLoginPwdActivity_ViewBinding<T extends UpdateLoginPwdActivity> implements Unbinder {
  protected T target;

  private View confirmBtnView;

  private View forgetPwdView;

  @UiThread
  public UpdateLoginPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.slp_old_pwd_et = Utils.findRequiredViewAsType(source, R.id.slp_old_pwd_et, "field 'slp_old_pwd_et'", CleanableEditText.class);
    target.slp_new_pwd_et = Utils.findRequiredViewAsType(source, R.id.slp_new_pwd_et, "field 'slp_new_pwd_et'", CleanableEditText.class);
    target.slp_confirm_new_pwd_et = Utils.findRequiredViewAsType(source, R.id.slp_confirm_new_pwd_et, "field 'slp_confirm_new_pwd_et'", CleanableEditText.class);
    // Tapping the confirm button calls confirm() with no arguments, so the activity reads all
    // three fields itself.
    view = Utils.findRequiredView(source, R.id.slp_confirm_btn, "field 'slp_confirm_btn' and method 'confirm'");
    target.slp_confirm_btn = Utils.castView(view, R.id.slp_confirm_btn, "field 'slp_confirm_btn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // The forgot-password text is a TextView, but it takes a debounced click listener in the same
    // way as the button.
    view = Utils.findRequiredView(source, R.id.slp_forget_pwd_tv, "field 'slp_forget_pwd_tv' and method 'forgetPwd'");
    target.slp_forget_pwd_tv = Utils.castView(view, R.id.slp_forget_pwd_tv, "field 'slp_forget_pwd_tv'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwd();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slp_old_pwd_et = null;
    target.slp_new_pwd_et = null;
    target.slp_confirm_new_pwd_et = null;
    target.slp_confirm_btn = null;
    target.slp_forget_pwd_tv = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;

    this.target = null;
  }
}
