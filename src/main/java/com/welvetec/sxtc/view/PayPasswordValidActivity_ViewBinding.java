/*
 * Connects the annotated fields and click handlers of PayPasswordValidActivity to views found
 * under a root view, and undoes that on unbind. The constructor looks up each view by id, failing
 * if it is absent or of the wrong type, and stores it on the target. For clickable ids it attaches
 * a DebouncingOnClickListener that forwards to closeSelf or btnOnClick. The views carrying
 * listeners are kept in their own fields so unbind can detach the listeners after clearing the
 * target's references.
 */
package com.welvetec.sxtc.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.welvetec.sxtc.R;

public class PayPasswordValidActivity_ViewBinding<T extends PayPasswordValidActivity> implements Unbinder {
  /**
   * The activity being bound; it is null once unbind has run, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * These four views are held only so unbind can remove their click listeners.
   */
  private View viewPayValidLayout;

  private View viewImgClose;

  private View viewConfirmLeft;

  private View viewConfirmRight;

  @UiThread
  public PayPasswordValidActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pay_valid_pwd_shop_name_tv = Utils.findRequiredViewAsType(source, R.id.pay_valid_pwd_shop_name_tv, "field 'pay_valid_pwd_shop_name_tv'", TextView.class);
    target.pay_valid_pwd_amont_tv = Utils.findRequiredViewAsType(source, R.id.pay_valid_pwd_amont_tv, "field 'pay_valid_pwd_amont_tv'", TextView.class);
    target.pay_valid_pwd_gpv = Utils.findRequiredViewAsType(source, R.id.pay_valid_pwd_gpv, "field 'pay_valid_pwd_gpv'", GridPasswordView.class);
    // This view is both a field and a click target, so it is fetched untyped first and cast
    // separately; the message names both uses for the lookup error.
    view = Utils.findRequiredView(source, R.id.pay_valid_layout_rl, "field 'payValidLayoutRl' and method 'closeSelf'");
    target.payValidLayoutRl = Utils.castView(view, R.id.pay_valid_layout_rl, "field 'payValidLayoutRl'", LinearLayout.class);
    viewPayValidLayout = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not call
    // closeSelf twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeSelf();
      }
    });
    target.pay_valid_content_ll = Utils.findRequiredViewAsType(source, R.id.pay_valid_content_ll, "field 'pay_valid_content_ll'", LinearLayout.class);
    target.pay_valid_confirm_ll = Utils.findRequiredViewAsType(source, R.id.pay_valid_confirm_ll, "field 'pay_valid_confirm_ll'", LinearLayout.class);
    // Both confirm buttons route to btnOnClick, which switches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.confirm_left_tv, "field 'confirm_left_tv' and method 'btnOnClick'");
    target.confirm_left_tv = Utils.castView(view, R.id.confirm_left_tv, "field 'confirm_left_tv'", TextView.class);
    viewConfirmLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_right_tv, "field 'confirm_right_tv' and method 'btnOnClick'");
    target.confirm_right_tv = Utils.castView(view, R.id.confirm_right_tv, "field 'confirm_right_tv'", TextView.class);
    viewConfirmRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnOnClick(v);
      }
    });
    // img_close has no field on the activity; it is looked up only to attach the closeSelf
    // listener.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'closeSelf'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeSelf();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the activity's view fields so the activity no longer holds the views.
    target.tvTitle = null;
    target.pay_valid_pwd_shop_name_tv = null;
    target.pay_valid_pwd_amont_tv = null;
    target.pay_valid_pwd_gpv = null;
    target.payValidLayoutRl = null;
    target.pay_valid_content_ll = null;
    target.pay_valid_confirm_ll = null;
    target.confirm_left_tv = null;
    target.confirm_right_tv = null;

    // Each anonymous listener holds the target, so removing them stops the views from keeping the
    // activity reachable.
    viewPayValidLayout.setOnClickListener(null);
    viewPayValidLayout = null;
    viewConfirmLeft.setOnClickListener(null);
    viewConfirmLeft = null;
    viewConfirmRight.setOnClickListener(null);
    viewConfirmRight = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;

    this.target = null;
  }
}
