/*
 * Binds OrderDetailActivity's annotated view fields to the views in an inflated layout and routes
 * pay-button clicks to the activity's onClick, using ButterKnife's binding helpers. Every lookup
 * is required, so a layout that lacks one of these ids or holds the wrong view type fails in the
 * constructor. unbind may be called once: it clears each bound field and the pay button's
 * listener, and a second call throws because target is already null.
 */
package com.welvetec.sxtc.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the pay view separately so its listener can still be removed in unbind after payTv has
   * been cleared.
   */
  private View viewPayTv;

  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.shopLogIv = Utils.findRequiredViewAsType(source, R.id.shop_logo_iv, "field 'shopLogIv'", ImageView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.orderPriceTv = Utils.findRequiredViewAsType(source, R.id.order_price_tv, "field 'orderPriceTv'", TextView.class);
    target.orderStatusFlagIv = Utils.findRequiredViewAsType(source, R.id.order_status_flag_iv, "field 'orderStatusFlagIv'", ImageView.class);
    target.orderCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.order_create_time_tv, "field 'orderCreateTimeTv'", TextView.class);
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'orderNoTv'", TextView.class);
    target.orderPayTypeTv = Utils.findRequiredViewAsType(source, R.id.order_pay_type_tv, "field 'orderPayTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_tv, "field 'payTv' and method 'onClick'");
    target.payTv = Utils.castView(view, R.id.pay_tv, "field 'payTv'", TextView.class);
    viewPayTv = view;
    // The clicked view is passed through to onClick, which ignores it and acts only on the stored
    // order id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.pay_type_rl = Utils.findRequiredViewAsType(source, R.id.pay_type_rl, "field 'pay_type_rl'", RelativeLayout.class);
    target.orde_detail_layout_rl = Utils.findRequiredViewAsType(source, R.id.orde_detail_layout_rl, "field 'orde_detail_layout_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopLogIv = null;
    target.shopNameTv = null;
    target.orderPriceTv = null;
    target.orderStatusFlagIv = null;
    target.orderCreateTimeTv = null;
    target.orderNoTv = null;
    target.orderPayTypeTv = null;
    target.payTv = null;
    target.pay_type_rl = null;
    target.orde_detail_layout_rl = null;

    // The listener is removed from the saved view, because the target's payTv field was nulled
    // just above.
    viewPayTv.setOnClickListener(null);
    viewPayTv = null;

    this.target = null;
  }
}
