/*
 * Connects RetrievePwdActivity's annotated fields and handlers to the views in its layout, using
 * ButterKnife helpers. The constructor finds each view by id and assigns it to the activity field.
 * It attaches an afterTextChanged watcher that calls phoneChange, plus debounced click listeners
 * that call getCode and next. unbind reverses this: it clears the activity fields, detaches the
 * watcher and listeners through the views it kept, then drops the target so a second call fails.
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
import com.fenrozo.common.view.MobileEditText;
import com.welvetec.sxtc.R;

public class RetrievePwdActivity_ViewBinding<T extends RetrievePwdActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept so unbind can remove the listeners attached to them, and mobileWatcher is
   * held because removeTextChangedListener needs the same instance.
   */
  private View mobileView;
  private TextWatcher mobileWatcher;
  private View sendCodeView;
  private View confirmView;

  @UiThread
  public RetrievePwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is missing
    // from the layout, so a renamed id fails at bind time.
    view = Utils.findRequiredView(source, R.id.srp_mobile_et, "field 'srp_mobile_et' and method 'phoneChange'");
    target.srp_mobile_et = Utils.castView(view, R.id.srp_mobile_et, "field 'srp_mobile_et'", MobileEditText.class);
    mobileView = view;
    // Only afterTextChanged forwards to the activity, matching the AFTER_TEXT_CHANGED callback
    // declared on phoneChange.
    mobileWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.phoneChange();
      }
    };
    ((TextView) view).addTextChangedListener(mobileWatcher);
    target.srp_code_tv = Utils.findRequiredViewAsType(source, R.id.srp_code_tv, "field 'srp_code_tv'", CleanableEditText.class);
    view = Utils.findRequiredView(source, R.id.srp_send_code_btn, "field 'srp_send_code_btn' and method 'getCode'");
    target.srp_send_code_btn = Utils.castView(view, R.id.srp_send_code_btn, "field 'srp_send_code_btn'", TextView.class);
    sendCodeView = view;
    // DebouncingOnClickListener drops clicks that come in before the previous one has been
    // released, so a fast double tap calls getCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.srp_confirm_btn, "field 'srp_confirm_btn' and method 'next'");
    target.srp_confirm_btn = Utils.castView(view, R.id.srp_confirm_btn, "field 'srp_confirm_btn'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.next();
      }
    });
    target.srp_code_line = Utils.findRequiredView(source, R.id.srp_code_line, "field 'srp_code_line'");
    target.srp_mobile_line = Utils.findRequiredView(source, R.id.srp_mobile_line, "field 'srp_mobile_line'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.srp_mobile_et = null;
    target.srp_code_tv = null;
    target.srp_send_code_btn = null;
    target.srp_confirm_btn = null;
    target.srp_code_line = null;
    target.srp_mobile_line = null;

    ((TextView) mobileView).removeTextChangedListener(mobileWatcher);
    mobileWatcher = null;
    mobileView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
