/*
 * Connects PayPwdSettingActivity's password grid, forget link and prompt text to the views in its
 * layout, and sends forget-link clicks to forgetPayPwd through a debouncing listener. unbind
 * clears the three fields and the link's listener. A second call throws because target is already
 * null.
 */
package com.welvetec.sxtc.activity.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.welvetec.sxtc.R;

public class PayPwdSettingActivity_ViewBinding<T extends PayPwdSettingActivity> implements Unbinder {
  protected T target;

  private View viewSppForgetPayPwd;

  @UiThread
  public PayPwdSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.spp_input_pay_pwd_gpv = Utils.findRequiredViewAsType(source, R.id.spp_input_pay_pwd_gpv, "field 'spp_input_pay_pwd_gpv'", GridPasswordView.class);
    // Only the forget link gets a listener, so it is the only view kept in a separate field for
    // unbind. The grid and the prompt have nothing to remove.
    view = Utils.findRequiredView(source, R.id.spp_forget_pay_pwd, "field 'spp_forget_pay_pwd' and method 'forgetPayPwd'");
    target.spp_forget_pay_pwd = Utils.castView(view, R.id.spp_forget_pay_pwd, "field 'spp_forget_pay_pwd'", TextView.class);
    viewSppForgetPayPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPayPwd();
      }
    });
    target.spp_title_tv = Utils.findRequiredViewAsType(source, R.id.spp_title_tv, "field 'spp_title_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spp_input_pay_pwd_gpv = null;
    target.spp_forget_pay_pwd = null;
    target.spp_title_tv = null;

    viewSppForgetPayPwd.setOnClickListener(null);
    viewSppForgetPayPwd = null;

    this.target = null;
  }
}
