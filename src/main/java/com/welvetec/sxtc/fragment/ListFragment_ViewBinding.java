/*
 * Connects the two views of a ListFragment: the constructor looks each one up by id in the
 * inflated source and assigns it to the fragment's package-private field. unbind clears both
 * fields and the target, so a second call fails.
 */
package com.welvetec.sxtc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrozo.common.view.MultiStateView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;
import com.welvetec.sxtc.R;

public class ListFragment_ViewBinding<T extends ListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws when the id is missing or the view has another
    // type, naming the field in the message.
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.recomm_multistateview, "field 'multiStateView'", MultiStateView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recomm_list_recyclerView, "field 'recyclerView'", SwipeRefreshRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.multiStateView = null;
    target.recyclerView = null;

    this.target = null;
  }
}
