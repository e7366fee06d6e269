/*
 * Binds the settings screen's views to fields on the activity and routes their taps to it. The
 * constructor looks up every view by id, stores it on the target, and gives each of the seven
 * tappable rows and buttons a listener. All seven listeners call the same target.onClick(View), so
 * the activity tells them apart by the view it receives. unbind undoes this: it nulls the
 * activity's fields, then removes the listeners through the private copies kept here.
 */
package com.welvetec.sxtc.activity.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

/**
 * The type parameter lets the same binding serve SettingActivity or a subclass of it, with the
 * fields written straight onto that instance.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * These private references to the views that carry listeners exist so unbind can still detach
   * the listeners after it has nulled the activity's own fields.
   */
  private View loginPwdView;

  private View payView;

  private View protocolView;

  private View updateView;

  private View aboutView;

  private View logoutView;

  private View clearView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with this description in the message, if the
    // id is missing from the layout; castView then checks that the view matches the field's
    // declared type.
    view = Utils.findRequiredView(source, R.id.mine_setting_login_pwd_rl, "field 'mine_setting_login_pwd_rl' and method 'onClick'");
    target.mine_setting_login_pwd_rl = Utils.castView(view, R.id.mine_setting_login_pwd_rl, "field 'mine_setting_login_pwd_rl'", RelativeLayout.class);
    loginPwdView = view;
    // ButterKnife's debouncing listener ignores a second tap that arrives before the first has
    // been handled, so one quick double tap produces a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_pay_rl, "field 'mine_setting_pay_rl' and method 'onClick'");
    target.mine_setting_pay_rl = Utils.castView(view, R.id.mine_setting_pay_rl, "field 'mine_setting_pay_rl'", RelativeLayout.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_protocol_rl, "field 'mine_setting_protocol_rl' and method 'onClick'");
    target.mine_setting_protocol_rl = Utils.castView(view, R.id.mine_setting_protocol_rl, "field 'mine_setting_protocol_rl'", RelativeLayout.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_update_rl, "field 'mine_setting_update_rl' and method 'onClick'");
    target.mine_setting_update_rl = Utils.castView(view, R.id.mine_setting_update_rl, "field 'mine_setting_update_rl'", RelativeLayout.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_about_rl, "field 'mine_setting_about_rl' and method 'onClick'");
    target.mine_setting_about_rl = Utils.castView(view, R.id.mine_setting_about_rl, "field 'mine_setting_about_rl'", RelativeLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the other rows, which are RelativeLayouts, this one is cast to Button, so the cast
    // class must follow the field's type on the activity.
    view = Utils.findRequiredView(source, R.id.mine_setting_logout_btn, "field 'mine_setting_logout_btn' and method 'onClick'");
    target.mine_setting_logout_btn = Utils.castView(view, R.id.mine_setting_logout_btn, "field 'mine_setting_logout_btn'", Button.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_clear_rl, "field 'mine_setting_clear_rl' and method 'onClick'");
    target.mine_setting_clear_rl = Utils.castView(view, R.id.mine_setting_clear_rl, "field 'mine_setting_clear_rl'", RelativeLayout.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three text views only display values and get no listener, so findRequiredViewAsType
    // does the lookup and the cast in one step and nothing is kept for unbind.
    target.device_detail_info_tv = Utils.findRequiredViewAsType(source, R.id.device_detail_info_tv, "field 'device_detail_info_tv'", TextView.class);
    target.cache_size_tv = Utils.findRequiredViewAsType(source, R.id.cache_size_tv, "field 'cache_size_tv'", TextView.class);
    target.version_name_tv = Utils.findRequiredViewAsType(source, R.id.version_name_tv, "field 'version_name_tv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of calling methods on views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mine_setting_login_pwd_rl = null;
    target.mine_setting_pay_rl = null;
    target.mine_setting_protocol_rl = null;
    target.mine_setting_update_rl = null;
    target.mine_setting_about_rl = null;
    target.mine_setting_logout_btn = null;
    target.mine_setting_clear_rl = null;
    target.device_detail_info_tv = null;
    target.cache_size_tv = null;
    target.version_name_tv = null;

    // The listeners are removed through the private copies because the activity's fields were
    // nulled above; without this step each view would keep a reference back to the activity.
    loginPwdView.setOnClickListener(null);
    loginPwdView = null;
    payView.setOnClickListener(null);
    payView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    clearView.setOnClickListener(null);
    clearView = null;

    // Clearing the target last makes any later unbind call hit the guard above.
    this.target = null;
  }
}
