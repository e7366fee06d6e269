/*
 * Connects the login screen's views to the target activity by looking each one up by id in the
 * source view, storing it in the activity's fields and routing its clicks, text edits or checkbox
 * changes to the activity's methods. The constructor does all binding, and the binding keeps its
 * own reference to every view that got a listener so that unbind can later detach it. unbind then
 * clears the activity's fields and listeners, and it may run only once; a second call throws.
 */
package com.welvetec.sxtc.activity.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrozo.common.view.CleanableEditText;
import com.fenrozo.common.view.MobileEditText;
import com.welvetec.sxtc.R;

/**
 * T may be LoginActivity or any subclass, so the handler methods called here must be reachable on
 * the activity type.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * This and the other View fields are held only so unbind can reach the same view objects again
   * and remove their listeners.
   */
  private View loginTvView;

  private View registTvView;

  private View phoneEtView;

  /**
   * Kept because removeTextChangedListener needs the very watcher instance that was added, not an
   * equivalent one.
   */
  private TextWatcher phoneTextWatcher;

  private View verifiEtView;

  private TextWatcher verifiTextWatcher;

  private View methodTvView;

  private View sendVerifiTvView;

  private View forgetPswTvView;

  private View eyeCheckBoxView;

  private View finishView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, and the quoted
    // description names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'login'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    loginTvView = view;
    // DebouncingOnClickListener drops a repeat click that arrives while an earlier one is still
    // being handled, so a fast double tap calls login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.regist_tv, "field 'registTv' and method 'regist'");
    target.registTv = Utils.castView(view, R.id.regist_tv, "field 'registTv'", TextView.class);
    registTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.regist();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_phone_et, "field 'phontEt' and method 'phoneChange'");
    target.phontEt = Utils.castView(view, R.id.login_phone_et, "field 'phontEt'", MobileEditText.class);
    phoneEtView = view;
    // Only afterTextChanged forwards to phoneChange, once per edit and after the text is updated,
    // so the handler sees the new content; the other two callbacks are intentionally empty.
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.phoneChange();
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    // Same pattern as the phone field, but the view must be a CleanableEditText or castView
    // throws.
    view = Utils.findRequiredView(source, R.id.login_verifi_et, "field 'verifiEt' and method 'verifiChange'");
    target.verifiEt = Utils.castView(view, R.id.login_verifi_et, "field 'verifiEt'", CleanableEditText.class);
    verifiEtView = view;
    verifiTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.verifiChange();
      }
    };
    ((TextView) view).addTextChangedListener(verifiTextWatcher);
    view = Utils.findRequiredView(source, R.id.login_method_tv, "field 'methodTv' and method 'swithLoginMethod'");
    target.methodTv = Utils.castView(view, R.id.login_method_tv, "field 'methodTv'", TextView.class);
    methodTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.swithLoginMethod();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_send_verifi_tv, "field 'sendVerifiTv' and method 'sendVerifi'");
    target.sendVerifiTv = Utils.castView(view, R.id.login_send_verifi_tv, "field 'sendVerifiTv'", TextView.class);
    sendVerifiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendVerifi();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_psw_tv, "field 'forgetPswTv' and method 'startForgetPswActivity'");
    target.forgetPswTv = Utils.castView(view, R.id.login_forget_psw_tv, "field 'forgetPswTv'", TextView.class);
    forgetPswTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startForgetPswActivity();
      }
    });
    // The listener passes the new checked state straight to eyeOpen, and it also fires when code
    // calls setChecked with a changed state, not only on taps.
    view = Utils.findRequiredView(source, R.id.rb_eye, "field 'rb_eye' and method 'eyeOpen'");
    target.rb_eye = Utils.castView(view, R.id.rb_eye, "field 'rb_eye'", CheckBox.class);
    eyeCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.eyeOpen(isChecked);
      }
    });
    // These views get no listeners, so they are stored on the target only and need no field of
    // their own for unbind.
    target.login_mobile_line = Utils.findRequiredView(source, R.id.login_mobile_line, "field 'login_mobile_line'");
    target.login_pwd_line = Utils.findRequiredView(source, R.id.login_pwd_line, "field 'login_pwd_line'");
    target.loginView = Utils.findRequiredView(source, R.id.login_icon, "field 'loginView'");
    // findRequiredViewAsType does the lookup and the cast in one step and throws if the view is
    // not a ScrollView.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.login_root_view, "field 'rootView'", ScrollView.class);
    target.logoRootView = Utils.findRequiredView(source, R.id.logo_root, "field 'logoRootView'");
    // The finish view is bound for its click only and is never stored on the target, so finishView
    // is its only reference here.
    view = Utils.findRequiredView(source, R.id.finish, "method 'finishActivity'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.finishActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, because unbind sets this.target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields lets the activity drop its view references; after this point the
    // activity must not use any of them.
    target.loginTv = null;
    target.registTv = null;
    target.phontEt = null;
    target.verifiEt = null;
    target.methodTv = null;
    target.sendVerifiTv = null;
    target.forgetPswTv = null;
    target.rb_eye = null;
    target.login_mobile_line = null;
    target.login_pwd_line = null;
    target.loginView = null;
    target.rootView = null;
    target.logoRootView = null;

    loginTvView.setOnClickListener(null);
    loginTvView = null;
    registTvView.setOnClickListener(null);
    registTvView = null;
    ((TextView) phoneEtView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneEtView = null;
    ((TextView) verifiEtView).removeTextChangedListener(verifiTextWatcher);
    verifiTextWatcher = null;
    verifiEtView = null;
    methodTvView.setOnClickListener(null);
    methodTvView = null;
    sendVerifiTvView.setOnClickListener(null);
    sendVerifiTvView = null;
    forgetPswTvView.setOnClickListener(null);
    forgetPswTvView = null;
    ((CompoundButton) eyeCheckBoxView).setOnCheckedChangeListener(null);
    eyeCheckBoxView = null;
    finishView.setOnClickListener(null);
    finishView = null;

    // Clearing target last makes any later unbind call fail the check at the top.
    this.target = null;
  }
}
