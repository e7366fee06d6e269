/*
 * Connects ScanPayActivity's annotated view fields to the views found under the given root, and
 * wires the three clickable views to their handler methods. The clickable views are also kept in
 * this binder so that unbind can detach their listeners. unbind clears every bound field, and
 * calling it twice throws.
 */
package com.welvetec.sxtc.activity.tq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ScanPayActivity_ViewBinding<T extends ScanPayActivity> implements Unbinder {
  protected T target;

  /**
   * These hold the views that received click listeners, so unbind can remove the listeners even
   * after the target's fields are nulled.
   */
  private View viewPayConfirm;

  private View viewHideDetail;

  private View viewShowDetail;

  @UiThread
  public ScanPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. The description string names the field in that error.
    target.pay_shop_info_ll = Utils.findRequiredViewAsType(source, R.id.pay_shop_info_ll, "field 'pay_shop_info_ll'", RelativeLayout.class);
    target.pay_shop_log_iv = Utils.findRequiredViewAsType(source, R.id.pay_shop_log_iv, "field 'pay_shop_log_iv'", CircleImageView.class);
    target.pay_amount_tv = Utils.findRequiredViewAsType(source, R.id.pay_amount_tv, "field 'pay_amount_tv'", TextView.class);
    target.pay_shop_name_tv = Utils.findRequiredViewAsType(source, R.id.pay_shop_name_tv, "field 'pay_shop_name_tv'", TextView.class);
    target.pay_shop_type_tv = Utils.findRequiredViewAsType(source, R.id.pay_shop_type_tv, "field 'pay_shop_type_tv'", TextView.class);
    target.pay_wallet_ll = Utils.findRequiredViewAsType(source, R.id.pay_wallet_ll, "field 'pay_wallet_ll'", RelativeLayout.class);
    target.pay_cash_amount_tv = Utils.findRequiredViewAsType(source, R.id.pay_cash_amount_tv, "field 'pay_cash_amount_tv'", TextView.class);
    // Views with a click handler are looked up first and then cast, because the same view is both
    // stored in a field and given a listener.
    view = Utils.findRequiredView(source, R.id.pay_confirm_ll, "field 'pay_confirm_ll' and method 'balancePayClick'");
    target.pay_confirm_ll = Utils.castView(view, R.id.pay_confirm_ll, "field 'pay_confirm_ll'", RelativeLayout.class);
    viewPayConfirm = view;
    // Butter Knife's DebouncingOnClickListener suppresses rapid repeated clicks, which adds to the
    // one-second lock inside balancePayClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.balancePayClick();
      }
    });
    target.pay_settlt_acmount_tv = Utils.findRequiredViewAsType(source, R.id.pay_settlt_acmount_tv, "field 'pay_settlt_acmount_tv'", TextView.class);
    target.pay_confirm_title_tv = Utils.findRequiredViewAsType(source, R.id.pay_confirm_title_tv, "field 'pay_confirm_title_tv'", TextView.class);
    target.pay_layout_rl = Utils.findRequiredViewAsType(source, R.id.pay_layout_rl, "field 'pay_layout_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_hide_detail_iv, "field 'hideView' and method 'hideViewClick'");
    target.hideView = Utils.castView(view, R.id.pay_hide_detail_iv, "field 'hideView'", ImageView.class);
    viewHideDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_show_detail_tv, "field 'showView' and method 'showViewClick'");
    target.showView = Utils.castView(view, R.id.pay_show_detail_tv, "field 'showView'", LinearLayout.class);
    viewShowDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showViewClick();
      }
    });
    target.balanceDetailLv = Utils.findRequiredViewAsType(source, R.id.pay_balance_detail_lv, "field 'balanceDetailLv'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pay_shop_info_ll = null;
    target.pay_shop_log_iv = null;
    target.pay_amount_tv = null;
    target.pay_shop_name_tv = null;
    target.pay_shop_type_tv = null;
    target.pay_wallet_ll = null;
    target.pay_cash_amount_tv = null;
    target.pay_confirm_ll = null;
    target.pay_settlt_acmount_tv = null;
    target.pay_confirm_title_tv = null;
    target.pay_layout_rl = null;
    target.hideView = null;
    target.showView = null;
    target.balanceDetailLv = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through the
    // anonymous handlers.
    viewPayConfirm.setOnClickListener(null);
    viewPayConfirm = null;
    viewHideDetail.setOnClickListener(null);
    viewHideDetail = null;
    viewShowDetail.setOnClickListener(null);
    viewShowDetail = null;

    // Clearing target is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
