/*
 * Binds SearchResultActivity's single field mFlSearchContent to the fl_search_content FrameLayout
 * under source, and throws if that id is missing or of another type. unbind clears the field and
 * may be called only once.
 */
package com.welvetec.sxtc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mFlSearchContent = Utils.findRequiredViewAsType(source, R.id.fl_search_content, "field 'mFlSearchContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlSearchContent = null;

    this.target = null;
  }
}
