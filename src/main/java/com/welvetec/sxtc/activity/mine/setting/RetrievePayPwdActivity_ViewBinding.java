/*
 * Connects RetrievePayPwdActivity's layout to its fields and handlers. The constructor looks up
 * each required view in source and assigns it to the target. A text watcher on the code field
 * calls veriCodeChanged after every edit, and debouncing click listeners call getCode and next. It
 * keeps the watched and clickable views, plus the watcher itself, so unbind can detach them after
 * nulling the target's fields.
 */
package com.welvetec.sxtc.activity.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrozo.common.view.CleanableEditText;
import com.welvetec.sxtc.R;

public class RetrievePayPwdActivity_ViewBinding<T extends RetrievePayPwdActivity> implements Unbinder {
  protected T target;

  private View codeInputView;

  /**
   * Stored because removing a text watcher needs the same instance that was added.
   */
  private TextWatcher codeWatcher;

  private View sendCodeView;

  private View confirmView;

  @UiThread
  public RetrievePayPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.srpp_mobile_tv = Utils.findRequiredViewAsType(source, R.id.srpp_mobile_tv, "field 'srpp_mobile_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.srpp_code_et, "field 'srpp_code_et' and method 'veriCodeChanged'");
    target.srpp_code_et = Utils.castView(view, R.id.srpp_code_et, "field 'srpp_code_et'", CleanableEditText.class);
    codeInputView = view;
    // Only afterTextChanged does work, so the confirm button is updated once per edit, after the
    // text has changed.
    codeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.veriCodeChanged();
      }
    };
    ((TextView) view).addTextChangedListener(codeWatcher);
    // Taps on the send button are debounced before reaching getCode, which sends a code each time
    // it passes its checks.
    view = Utils.findRequiredView(source, R.id.srpp_send_code_btn, "field 'srpp_send_code_btn' and method 'getCode'");
    target.srpp_send_code_btn = Utils.castView(view, R.id.srpp_send_code_btn, "field 'srpp_send_code_btn'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // Confirm taps are debounced before reaching next, which starts a checkVeriCode request.
    view = Utils.findRequiredView(source, R.id.srpp_confirm_btn, "field 'srpp_confirm_btn' and method 'next'");
    target.srpp_confirm_btn = Utils.castView(view, R.id.srpp_confirm_btn, "field 'srpp_confirm_btn'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's fields are cleared first; the watcher and listeners are then removed through
    // the kept view references, because the target's fields are already null.
    target.srpp_mobile_tv = null;
    target.srpp_code_et = null;
    target.srpp_send_code_btn = null;
    target.srpp_confirm_btn = null;

    ((TextView) codeInputView).removeTextChangedListener(codeWatcher);
    codeWatcher = null;
    codeInputView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
