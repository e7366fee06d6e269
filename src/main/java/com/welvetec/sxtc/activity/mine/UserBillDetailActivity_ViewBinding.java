/*
 * Finds the single LinearLayout used by UserBillDetailActivity by ID and assigns it to the
 * activity's field. unbind nulls the field and can only be called once.
 */
package com.welvetec.sxtc.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class UserBillDetailActivity_ViewBinding<T extends UserBillDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserBillDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bill_detail_layout = Utils.findRequiredViewAsType(source, R.id.bill_detail_layout, "field 'bill_detail_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bill_detail_layout = null;

    this.target = null;
  }
}
