/*
 * Attaches a MakerGuideFragment to its layout views and detaches it again. The constructor stores
 * three views (two ImageViews and a TextView) in target fields without listeners. It wires four
 * other views, which exist only as click sources, to the target's onClick(View) through debouncing
 * listeners. unbind() nulls the target fields, removes the four listeners and clears the target,
 * so it can succeed only once.
 */
package com.welvetec.sxtc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class MakerGuideFragment_ViewBinding<T extends MakerGuideFragment> implements Unbinder {
  /**
   * Cleared at the end of unbind(). That null is what makes a second unbind() throw.
   */
  protected T target;

  /**
   * The four click views have no target field, so these references are the only way unbind() can
   * remove their listeners.
   */
  private View viewTvBecomePartner;

  private View viewTvBecomeMaker;

  private View viewRecharge100Annotation;

  private View viewRecharge2000Annotation;

  /**
   * Uses the final parameter, not this.target, inside the listeners. If any id is missing from the
   * layout, the lookup throws and earlier bindings remain set.
   */
  @UiThread
  public MakerGuideFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recharge_100_iv = Utils.findRequiredViewAsType(source, R.id.recharge_100_iv, "field 'recharge_100_iv'", ImageView.class);
    target.recharge_2000_iv = Utils.findRequiredViewAsType(source, R.id.recharge_2000_iv, "field 'recharge_2000_iv'", ImageView.class);
    target.tv_expiration_date = Utils.findRequiredViewAsType(source, R.id.tv_expiration_date, "field 'tv_expiration_date'", TextView.class);
    // All four click views call the same onClick(View), which tells them apart by the clicked
    // view's id. The registration order here does not matter, since each listener is independent.
    view = Utils.findRequiredView(source, R.id.tv_become_partner, "method 'onClick'");
    viewTvBecomePartner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_become_maker, "method 'onClick'");
    viewTvBecomeMaker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge100_annotation, "method 'onClick'");
    viewRecharge100Annotation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge2000_annotation, "method 'onClick'");
    viewRecharge2000Annotation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a repeated call, before the already-null listener fields would be
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recharge_100_iv = null;
    target.recharge_2000_iv = null;
    target.tv_expiration_date = null;

    // Each listener captures the target, so it is detached before the reference is dropped to stop
    // the views from reaching the fragment.
    viewTvBecomePartner.setOnClickListener(null);
    viewTvBecomePartner = null;
    viewTvBecomeMaker.setOnClickListener(null);
    viewTvBecomeMaker = null;
    viewRecharge100Annotation.setOnClickListener(null);
    viewRecharge100Annotation = null;
    viewRecharge2000Annotation.setOnClickListener(null);
    viewRecharge2000Annotation = null;

    // Set last, after all cleanup, so only a completed unbind() marks the bindings as cleared.
    this.target = null;
  }
}
