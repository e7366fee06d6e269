/*
 * Binds the shop detail screen's views into the activity's fields and forwards clicks to its
 * methods. The constructor looks up each view by id in the source view. A required view that is
 * missing makes the lookup throw, and the description string names the field or method in that
 * error. It then attaches debouncing click listeners that call the target. unbind undoes all of
 * this, and it can run only once.
 */
package com.welvetec.sxtc.activity.tq.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class ShopDetailActivity_ViewBinding<T extends ShopDetailActivity> implements Unbinder {
  /**
   * Cleared in unbind. A null value marks the bindings as already released.
   */
  protected T target;

  /**
   * Views with click listeners are kept so that unbind can detach their listeners after the
   * target's fields are nulled.
   */
  private View viewShare;

  private View viewCommunicate;

  private View viewShopPhone;

  private View viewShopAddress;

  private View viewPay;

  @UiThread
  public ShopDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'share'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    viewShare = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous click's
    // handling has finished, so a fast double tap triggers share only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.communicate, "field 'communicate' and method 'toMsg'");
    target.communicate = Utils.castView(view, R.id.communicate, "field 'communicate'", TextView.class);
    viewCommunicate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMsg();
      }
    });
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_address, "field 'shopAddress' and method 'address'");
    target.shopAddress = Utils.castView(view, R.id.shop_address, "field 'shopAddress'", TextView.class);
    viewShopAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.address();
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_phone, "field 'shopPhone' and method 'callPhone'");
    // The phone control is bound as an ImageView, unlike the text controls around it. A view of
    // another type makes castView throw.
    target.shopPhone = Utils.castView(view, R.id.shop_phone, "field 'shopPhone'", ImageView.class);
    viewShopPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callPhone();
      }
    });
    target.shopDescription = Utils.findRequiredViewAsType(source, R.id.shop_description, "field 'shopDescription'", TextView.class);
    target.mVp_home_ad = Utils.findRequiredViewAsType(source, R.id.mVp_home_ad, "field 'mVp_home_ad'", ViewPager.class);
    target.mLl_home_indicator = Utils.findRequiredViewAsType(source, R.id.mLl_home_indicator, "field 'mLl_home_indicator'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // These three fields take a plain View, so no cast check is made.
    target.shopDescEmptyView = Utils.findRequiredView(source, R.id.shop_descr_empty, "field 'shopDescEmptyView'");
    target.app_bar = Utils.findRequiredView(source, R.id.app_bar, "field 'app_bar'");
    target.fanFlag = Utils.findRequiredView(source, R.id.shop_detail_fan_flag, "field 'fanFlag'");
    target.shop_env_pic_rl = Utils.findRequiredViewAsType(source, R.id.shop_env_pic_rl, "field 'shop_env_pic_rl'", RelativeLayout.class);
    // pay_tv has no field on the target. It is looked up only to attach the pay click handler.
    view = Utils.findRequiredView(source, R.id.pay_tv, "method 'pay'");
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of dereferencing the listener fields that were
    // cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.share = null;
    target.communicate = null;
    target.shopName = null;
    target.shopAddress = null;
    target.shopPhone = null;
    target.shopDescription = null;
    target.mVp_home_ad = null;
    target.mLl_home_indicator = null;
    target.toolbar = null;
    target.shopDescEmptyView = null;
    target.app_bar = null;
    target.fanFlag = null;
    target.shop_env_pic_rl = null;

    // Each listener is detached before its reference is dropped, so a late click cannot reach a
    // released target.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCommunicate.setOnClickListener(null);
    viewCommunicate = null;
    viewShopAddress.setOnClickListener(null);
    viewShopAddress = null;
    viewShopPhone.setOnClickListener(null);
    viewShopPhone = null;
    viewPay.setOnClickListener(null);
    viewPay = null;

    this.target = null;
  }
}
