/*
 * Connects TqMapFragment's view fields and click methods to the views under a root view. The
 * constructor finds each required view by id, stores it in the fragment's package-private fields
 * and attaches click listeners that call the matching fragment methods. unbind reverses this,
 * clearing the fields and listeners, and it may run only once.
 */
package com.welvetec.sxtc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.welvetec.sxtc.R;

public class TqMapFragment_ViewBinding<T extends TqMapFragment> implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings cleared.
   */
  protected T target;

  /**
   * Clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131690094;

  private View view2131690100;

  private View view2131690096;

  private View view2131690095;

  private View view2131690099;

  @UiThread
  public TqMapFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, so the layout must contain each
    // of these views.
    view = Utils.findRequiredView(source, R.id.back_tq_main_iv, "field 'back_tq_main_iv' and method 'backTq'");
    target.back_tq_main_iv = Utils.castView(view, R.id.back_tq_main_iv, "field 'back_tq_main_iv'", ImageView.class);
    view2131690094 = view;
    // The debouncing listener drops quick repeat clicks before they reach backTq.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backTq();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_imb, "field 'switch_imb' and method 'switchShop'");
    target.switch_imb = Utils.castView(view, R.id.switch_imb, "field 'switch_imb'", ImageButton.class);
    view2131690100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchShop();
      }
    });
    // These views have no click methods, so they are only looked up, cast and stored.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.search_imb, "method 'search'");
    view2131690096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_imb, "method 'chat'");
    view2131690095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chat();
      }
    });
    view = Utils.findRequiredView(source, R.id.city, "method 'startCityListActivity'");
    view2131690099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startCityListActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back_tq_main_iv = null;
    target.switch_imb = null;
    target.viewpager = null;
    target.mapView = null;
    target.tabLayout = null;

    // Removing the listeners drops their references to the fragment held by the views.
    view2131690094.setOnClickListener(null);
    view2131690094 = null;
    view2131690100.setOnClickListener(null);
    view2131690100 = null;
    view2131690096.setOnClickListener(null);
    view2131690096 = null;
    view2131690095.setOnClickListener(null);
    view2131690095 = null;
    view2131690099.setOnClickListener(null);
    view2131690099 = null;

    this.target = null;
  }
}
