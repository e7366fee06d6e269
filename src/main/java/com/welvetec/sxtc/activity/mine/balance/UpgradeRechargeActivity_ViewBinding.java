/*
 * Connects the layout's views to UpgradeRechargeActivity's fields and handlers, and undoes that on
 * unbind. The constructor looks up each required view in the source view, assigns the activity's
 * fields, routes touches on the four pay-type views to onClick and clicks on the confirm button to
 * rechargeClick. Views that carry listeners are kept in fields so unbind can detach them; unbind
 * then nulls every bound field and may be called only once.
 */
package com.welvetec.sxtc.activity.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class UpgradeRechargeActivity_ViewBinding<T extends UpgradeRechargeActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  protected T target;

  /**
   * The five view fields exist only so unbind can remove the listeners attached here.
   */
  private View viewZfbRbtn;

  private View viewZfbRl;

  private View viewWxRl;

  private View viewWxRbtn;

  private View viewConfirmBtn;

  @UiThread
  public UpgradeRechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and handler in the error ButterKnife raises when the
    // view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.charge_choise_pay_type_zfb_rbtn, "field 'charge_choise_pay_type_zfb_rbtn' and method 'onClick'");
    target.charge_choise_pay_type_zfb_rbtn = Utils.castView(view, R.id.charge_choise_pay_type_zfb_rbtn, "field 'charge_choise_pay_type_zfb_rbtn'", RadioButton.class);
    viewZfbRbtn = view;
    // Returns onClick's result, which is always true, so the touch is consumed before the radio
    // button handles it itself.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onClick(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_choise_pay_type_wx_rbtn, "field 'charge_choise_pay_type_wx_rbtn' and method 'onClick'");
    target.charge_choise_pay_type_wx_rbtn = Utils.castView(view, R.id.charge_choise_pay_type_wx_rbtn, "field 'charge_choise_pay_type_wx_rbtn'", RadioButton.class);
    viewWxRbtn = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onClick(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_confirm_btn, "field 'charge_confirm_btn' and method 'rechargeClick'");
    target.charge_confirm_btn = Utils.castView(view, R.id.charge_confirm_btn, "field 'charge_confirm_btn'", Button.class);
    viewConfirmBtn = view;
    // DebouncingOnClickListener drops repeated clicks arriving in quick succession, so
    // rechargeClick runs only for the first of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rechargeClick();
      }
    });
    // These views have no handlers, so only the typed lookup is needed and no reference is kept
    // for unbind.
    target.upgrade_account_tv = Utils.findRequiredViewAsType(source, R.id.upgrade_account_tv, "field 'upgrade_account_tv'", TextView.class);
    target.recharge_fixed_amount_tv = Utils.findRequiredViewAsType(source, R.id.recharge_fixed_amount_tv, "field 'recharge_fixed_amount_tv'", TextView.class);
    target.upgrade_mobile_rl = Utils.findRequiredViewAsType(source, R.id.upgrade_mobile_rl, "field 'upgrade_mobile_rl'", RelativeLayout.class);
    target.upgrade_line_ll = Utils.findRequiredViewAsType(source, R.id.upgrade_line_ll, "field 'upgrade_line_ll'", LinearLayout.class);
    target.upgrade_amount_info_rl = Utils.findRequiredViewAsType(source, R.id.upgrade_amount_info_rl, "field 'upgrade_amount_info_rl'", RelativeLayout.class);
    target.maker_upgrade_info_rl = Utils.findRequiredViewAsType(source, R.id.maker_upgrade_info_rl, "field 'maker_upgrade_info_rl'", RelativeLayout.class);
    target.upgrade_recharge_amount_tv = Utils.findRequiredViewAsType(source, R.id.upgrade_recharge_amount_tv, "field 'upgrade_recharge_amount_tv'", TextView.class);
    target.upgrade_consume_amount_tv = Utils.findRequiredViewAsType(source, R.id.upgrade_consume_amount_tv, "field 'upgrade_consume_amount_tv'", TextView.class);
    // The two row containers have no fields; they are looked up only to attach the same touch
    // handler as their radio buttons.
    view = Utils.findRequiredView(source, R.id.charge_choise_pay_type_zfb_rl, "method 'onClick'");
    viewZfbRl = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onClick(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_choise_pay_type_wx_rl, "method 'onClick'");
    viewWxRl = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onClick(v, event);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.charge_choise_pay_type_zfb_rbtn = null;
    target.charge_choise_pay_type_wx_rbtn = null;
    target.charge_confirm_btn = null;
    target.upgrade_account_tv = null;
    target.recharge_fixed_amount_tv = null;
    target.upgrade_mobile_rl = null;
    target.upgrade_line_ll = null;
    target.upgrade_amount_info_rl = null;
    target.maker_upgrade_info_rl = null;
    target.upgrade_recharge_amount_tv = null;
    target.upgrade_consume_amount_tv = null;

    // Removing the listeners breaks the references from the views back to the activity before the
    // view fields are dropped.
    viewZfbRbtn.setOnTouchListener(null);
    viewZfbRbtn = null;
    viewWxRbtn.setOnTouchListener(null);
    viewWxRbtn = null;
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
    viewZfbRl.setOnTouchListener(null);
    viewZfbRl = null;
    viewWxRl.setOnTouchListener(null);
    viewWxRl = null;

    this.target = null;
  }
}
