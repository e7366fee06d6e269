/*
 * Binds MsgListActivity's list view and multi-state view from the source hierarchy, failing with
 * the quoted description if either id is missing or of another type. unbind clears both fields and
 * drops target, so a second unbind throws.
 */
package com.welvetec.sxtc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrozo.common.view.CustomListView;
import com.fenrozo.common.view.MultiStateView;
import com.welvetec.sxtc.R;

public class MsgListActivity_ViewBinding<T extends MsgListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MsgListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", CustomListView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multistate_view, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.multiStateView = null;

    this.target = null;
  }
}
