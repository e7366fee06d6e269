/*
 * Binds BalanceActivity's seven view fields from a source view. Clicks on the recharge button, the
 * withdrawal link and the coupon description link go to the activity's onClick through debouncing
 * listeners. Those three views are kept in private fields so unbind can detach their listeners
 * after it clears the activity's fields. unbind then nulls the target, so calling it twice throws.
 */
package com.welvetec.sxtc.activity.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class BalanceActivity_ViewBinding<T extends BalanceActivity> implements Unbinder {
  protected T target;

  /**
   * Held, like the two fields below, only so that unbind can remove the listener.
   */
  private View viewRecharge;

  private View viewWithdraw;

  private View viewCouponUseDesc;

  @UiThread
  public BalanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.totalBalanceTv = Utils.findRequiredViewAsType(source, R.id.total_balance_tv, "field 'totalBalanceTv'", TextView.class);
    target.chargeCanWithdraTv = Utils.findRequiredViewAsType(source, R.id.charge_can_withdra_tv, "field 'chargeCanWithdraTv'", TextView.class);
    // Looked up as a plain View, cast for the activity field, and kept as a click source.
    view = Utils.findRequiredView(source, R.id.charge_recharge_btn, "field 'rechargeBtn' and method 'onClick'");
    target.rechargeBtn = Utils.castView(view, R.id.charge_recharge_btn, "field 'rechargeBtn'", Button.class);
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge_withdra_tv, "field 'withdraTv' and method 'onClick'");
    target.withdraTv = Utils.castView(view, R.id.charge_withdra_tv, "field 'withdraTv'", TextView.class);
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.couponAmountTv = Utils.findRequiredViewAsType(source, R.id.amb_coupon_amount_tv, "field 'couponAmountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.amb_coupon_use_desc_tv, "field 'couponUseDescTv' and method 'onClick'");
    target.couponUseDescTv = Utils.castView(view, R.id.amb_coupon_use_desc_tv, "field 'couponUseDescTv'", TextView.class);
    viewCouponUseDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.abountDeacTv = Utils.findRequiredViewAsType(source, R.id.abount_deac_tv, "field 'abountDeacTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, since the first call ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.totalBalanceTv = null;
    target.chargeCanWithdraTv = null;
    target.rechargeBtn = null;
    target.withdraTv = null;
    target.couponAmountTv = null;
    target.couponUseDescTv = null;
    target.abountDeacTv = null;

    // Detaching the listeners stops clicks from reaching the activity after unbinding.
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewCouponUseDesc.setOnClickListener(null);
    viewCouponUseDesc = null;

    this.target = null;
  }
}
