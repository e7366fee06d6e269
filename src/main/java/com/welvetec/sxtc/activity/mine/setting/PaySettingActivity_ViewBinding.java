/*
 * Connects PaySettingActivity's layout to its fields and click handler. The constructor looks up
 * each required view in source, casts it and assigns it to the target's field, then routes clicks
 * on the three rows through debouncing listeners to target.onClick. It also keeps its own
 * references to the clickable views, so unbind can detach their listeners after the target's
 * fields have been nulled.
 */
package com.welvetec.sxtc.activity.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class PaySettingActivity_ViewBinding<T extends PaySettingActivity> implements Unbinder {
  protected T target;

  /**
   * Held separately from the target's field so that unbind can remove the listener even after that
   * field is cleared.
   */
  private View payPwdView;

  private View exemptPwdView;

  private View paySeqView;

  @UiThread
  public PaySettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.mine_setting_pay_pwd_rl, "field 'mine_setting_pay_pwd_rl' and method 'onClick'");
    target.mine_setting_pay_pwd_rl = Utils.castView(view, R.id.mine_setting_pay_pwd_rl, "field 'mine_setting_pay_pwd_rl'", RelativeLayout.class);
    payPwdView = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding to target.onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_exempt_pwd_rl, "field 'mine_setting_exempt_pwd_rl' and method 'onClick'");
    target.mine_setting_exempt_pwd_rl = Utils.castView(view, R.id.mine_setting_exempt_pwd_rl, "field 'mine_setting_exempt_pwd_rl'", RelativeLayout.class);
    exemptPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is a plain label with no listener, so no view reference is kept for it.
    target.mine_setting_exempt_val_tv = Utils.findRequiredViewAsType(source, R.id.mine_setting_exempt_val_tv, "field 'mine_setting_exempt_val_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_setting_pay_seq_rl, "field 'mine_setting_pay_seq_rl' and method 'onClick'");
    target.mine_setting_pay_seq_rl = Utils.castView(view, R.id.mine_setting_pay_seq_rl, "field 'mine_setting_pay_seq_rl'", RelativeLayout.class);
    paySeqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mine_setting_pay_pwd_tv = Utils.findRequiredViewAsType(source, R.id.mine_setting_pay_pwd_tv, "field 'mine_setting_pay_pwd_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mine_setting_pay_pwd_rl = null;
    target.mine_setting_exempt_pwd_rl = null;
    target.mine_setting_exempt_val_tv = null;
    target.mine_setting_pay_seq_rl = null;
    target.mine_setting_pay_pwd_tv = null;

    // The listeners hold the target, so they are cleared to drop the view's reference to the
    // activity.
    payPwdView.setOnClickListener(null);
    payPwdView = null;
    exemptPwdView.setOnClickListener(null);
    exemptPwdView = null;
    paySeqView.setOnClickListener(null);
    paySeqView = null;

    this.target = null;
  }
}
