/*
 * Binds fourteen views of RechargeSuccessActivity's layout into its fields and sends clicks on the
 * finish button to its onClick method. unbind reverses this: it nulls the fields, detaches that
 * one click listener and clears target, after which a second call throws. Only the finish button
 * is kept in a field here, because it is the only view with a listener to remove.
 */
package com.welvetec.sxtc.activity.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrozo.common.view.AlignTextView;
import com.welvetec.sxtc.R;

public class RechargeSuccessActivity_ViewBinding<T extends RechargeSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; the other views are reached through the
   * target's fields.
   */
  private View finishButtonView;

  /**
   * Must run on the UI thread. Each lookup throws when the id is absent from source or the view
   * has another type, and the message names the field.
   */
  @UiThread
  public RechargeSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.success_prompt_icon_iv = Utils.findRequiredViewAsType(source, R.id.success_prompt_icon_iv, "field 'success_prompt_icon_iv'", ImageView.class);
    target.success_prompt_text_tv = Utils.findRequiredViewAsType(source, R.id.success_prompt_text_tv, "field 'success_prompt_text_tv'", TextView.class);
    target.success_prompt_amount_desc_tv = Utils.findRequiredViewAsType(source, R.id.success_prompt_amount_desc_tv, "field 'success_prompt_amount_desc_tv'", AlignTextView.class);
    target.success_prompt_amount_tv = Utils.findRequiredViewAsType(source, R.id.success_prompt_amount_tv, "field 'success_prompt_amount_tv'", TextView.class);
    target.success_prompt_type_desc_tv = Utils.findRequiredViewAsType(source, R.id.success_prompt_type_desc_tv, "field 'success_prompt_type_desc_tv'", AlignTextView.class);
    target.success_prompt_type_tv = Utils.findRequiredViewAsType(source, R.id.success_prompt_type_tv, "field 'success_prompt_type_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.success_prompt_finish_btn, "field 'success_prompt_finish_btn' and method 'onClick'");
    target.success_prompt_finish_btn = Utils.castView(view, R.id.success_prompt_finish_btn, "field 'success_prompt_finish_btn'", Button.class);
    finishButtonView = view;
    // The listener is debounced, so a fast double tap on the finish button calls onClick, and
    // through it exitToAmountChoice, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.upgrade_sucdess_tip_tv = Utils.findRequiredViewAsType(source, R.id.upgrade_sucdess_tip_tv, "field 'upgrade_sucdess_tip_tv'", TextView.class);
    target.upgrade_prompt_mobile_desc_tv = Utils.findRequiredViewAsType(source, R.id.upgrade_prompt_mobile_desc_tv, "field 'upgrade_prompt_mobile_desc_tv'", AlignTextView.class);
    target.upgrade_prompt_mobile_tv = Utils.findRequiredViewAsType(source, R.id.upgrade_prompt_mobile_tv, "field 'upgrade_prompt_mobile_tv'", TextView.class);
    target.upgrade_prompt_type_desc_tv = Utils.findRequiredViewAsType(source, R.id.upgrade_prompt_type_desc_tv, "field 'upgrade_prompt_type_desc_tv'", AlignTextView.class);
    target.upgrade_prompt_type_tv = Utils.findRequiredViewAsType(source, R.id.upgrade_prompt_type_tv, "field 'upgrade_prompt_type_tv'", TextView.class);
    target.success_prompt_fee_desc_tv = Utils.findRequiredViewAsType(source, R.id.success_prompt_fee_desc_tv, "field 'success_prompt_fee_desc_tv'", AlignTextView.class);
    target.success_prompt_fee_tv = Utils.findRequiredViewAsType(source, R.id.success_prompt_fee_tv, "field 'success_prompt_fee_tv'", TextView.class);
  }

  /**
   * Can run once per binding: target is cleared at the end, so a second call fails the check
   * below. An override must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.success_prompt_icon_iv = null;
    target.success_prompt_text_tv = null;
    target.success_prompt_amount_desc_tv = null;
    target.success_prompt_amount_tv = null;
    target.success_prompt_type_desc_tv = null;
    target.success_prompt_type_tv = null;
    target.success_prompt_finish_btn = null;
    target.upgrade_sucdess_tip_tv = null;
    target.upgrade_prompt_mobile_desc_tv = null;
    target.upgrade_prompt_mobile_tv = null;
    target.upgrade_prompt_type_desc_tv = null;
    target.upgrade_prompt_type_tv = null;
    target.success_prompt_fee_desc_tv = null;
    target.success_prompt_fee_tv = null;

    // Detaching the listener drops the anonymous class, which captures target.
    finishButtonView.setOnClickListener(null);
    finishButtonView = null;

    this.target = null;
  }
}
