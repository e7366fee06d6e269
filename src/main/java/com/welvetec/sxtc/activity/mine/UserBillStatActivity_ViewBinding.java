/*
 * Finds the refreshable list and the multi-state view used by UserBillStatActivity by ID and
 * assigns them to its fields. unbind nulls both fields and can be called only once.
 */
package com.welvetec.sxtc.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrozo.common.view.MultiStateView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;
import com.welvetec.sxtc.R;

public class UserBillStatActivity_ViewBinding<T extends UserBillStatActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserBillStatActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife throws if either view is missing or of the wrong type, and names the quoted
    // field in the error.
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rv_userbillstat, "field 'mRcv'", SwipeRefreshRecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multistate_view, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcv = null;
    target.multiStateView = null;

    this.target = null;
  }
}
