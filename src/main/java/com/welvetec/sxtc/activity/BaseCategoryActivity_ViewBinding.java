package com.welvetec.sxtc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

/**
 * Wires mFl_category into the activity. findRequiredViewAsType throws if the layout lacks that id
 * or it is not a FrameLayout.
 */
public class BaseCategoryActivity_ViewBinding<T extends BaseCategoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseCategoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMFlCategory = Utils.findRequiredViewAsType(source, R.id.mFl_category, "field 'mMFlCategory'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind may be called only once. A second call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMFlCategory = null;

    this.target = null;
  }
}
