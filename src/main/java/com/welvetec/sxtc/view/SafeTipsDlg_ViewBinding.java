/*
 * Attaches a debounced click listener to the view with id close that calls the dialog's close(),
 * and removes it in unbind, which throws if run a second time.
 */
package com.welvetec.sxtc.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class SafeTipsDlg_ViewBinding<T extends SafeTipsDlg> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener, which holds a reference to the target.
   */
  private View viewClose;

  @UiThread
  public SafeTipsDlg_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewClose.setOnClickListener(null);
    viewClose = null;

    this.target = null;
  }
}
