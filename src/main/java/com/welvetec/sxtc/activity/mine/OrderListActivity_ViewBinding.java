/*
 * Finds the three views that OrderListActivity binds with @BindView and assigns them to its
 * package-visible fields, and clears them again on unbind.
 */
package com.welvetec.sxtc.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrozo.common.view.MultiStateView;
import com.welvetec.sxtc.R;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife throws if the view is missing or of the wrong type. The quoted field name
    // appears in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_list_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.orderListRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_list_rv, "field 'orderListRecyclerView'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multistate_view, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.orderListRecyclerView = null;
    target.multiStateView = null;

    this.target = null;
  }
}
