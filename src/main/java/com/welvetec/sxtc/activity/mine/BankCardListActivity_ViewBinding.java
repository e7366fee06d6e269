/*
 * Binds BankCardListActivity's card ListView by id and clears that field on unbind. A second
 * unbind throws IllegalStateException because target is already null.
 */
package com.welvetec.sxtc.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class BankCardListActivity_ViewBinding<T extends BankCardListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BankCardListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLvBank = Utils.findRequiredViewAsType(source, R.id.rcv_bankcarklist, "field 'mLvBank'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLvBank = null;

    this.target = null;
  }
}
