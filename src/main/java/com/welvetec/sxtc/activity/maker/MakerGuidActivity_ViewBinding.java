/*
 * Hooks the guide's recommend and close views to the activity's recommend() and closeClick(), and
 * keeps each view so unbind can detach its listener.
 */
package com.welvetec.sxtc.activity.maker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class MakerGuidActivity_ViewBinding<T extends MakerGuidActivity> implements Unbinder {
  protected T target;

  private View recommendView;

  private View closeView;

  @UiThread
  public MakerGuidActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.maker_guid_recommend, "method 'recommend'");
    recommendView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier bound click is still
    // being debounced, so a quick double tap does not post the recommend event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recommend();
      }
    });
    view = Utils.findRequiredView(source, R.id.maker_guid_close, "method 'closeClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into target.
    recommendView.setOnClickListener(null);
    recommendView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
