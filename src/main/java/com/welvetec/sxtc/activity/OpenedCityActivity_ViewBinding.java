/*
 * Binds OpenedCityActivity's refreshable city list from the source hierarchy, failing if the id is
 * missing or of another type. unbind clears the field and drops target, so a second unbind throws.
 */
package com.welvetec.sxtc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mylhyl.crlayout.SwipeRefreshRecyclerView;
import com.welvetec.sxtc.R;

public class OpenedCityActivity_ViewBinding<T extends OpenedCityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OpenedCityActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", SwipeRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListview = null;

    this.target = null;
  }
}
