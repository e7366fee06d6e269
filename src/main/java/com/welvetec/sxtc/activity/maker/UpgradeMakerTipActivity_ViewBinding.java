/*
 * Binds the tip screen's background image and message text, makes the message call showDesc and
 * the close icon call close, and undoes all of it in unbind.
 */
package com.welvetec.sxtc.activity.maker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class UpgradeMakerTipActivity_ViewBinding<T extends UpgradeMakerTipActivity> implements Unbinder {
  protected T target;

  private View contentView;

  private View closeView;

  @UiThread
  public UpgradeMakerTipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.aumt_bg_iv = Utils.findRequiredViewAsType(source, R.id.aumt_bg_iv, "field 'aumt_bg_iv'", ImageView.class);
    // The message view is both a bound field and a click target, so it is looked up once and then
    // cast to TextView; castView throws if it is of another type.
    view = Utils.findRequiredView(source, R.id.aumt_content_tv, "field 'aumt_content_tv' and method 'showDesc'");
    target.aumt_content_tv = Utils.castView(view, R.id.aumt_content_tv, "field 'aumt_content_tv'", TextView.class);
    contentView = view;
    // The listener is debounced, so a second tap before the debounce resets is ignored instead of
    // starting IdActivity again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDesc();
      }
    });
    view = Utils.findRequiredView(source, R.id.aumt_close_iv, "method 'close'");
    closeView = view;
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
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aumt_bg_iv = null;
    target.aumt_content_tv = null;

    // Click listeners are cleared on the kept views before the references are dropped, so neither
    // view still calls into target.
    contentView.setOnClickListener(null);
    contentView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
