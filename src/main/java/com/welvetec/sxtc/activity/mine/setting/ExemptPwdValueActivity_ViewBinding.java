/*
 * Connects ExemptPwdValueActivity's seven row fields to the views in its layout and sends every
 * row's click to the activity's onClick through a debouncing listener. The constructor runs once
 * with the activity and its root view. unbind later clears each field and listener. It may run
 * only once: target becomes null, so a second call throws. The private view fields are kept so
 * that unbind can still reach each view to remove its listener after the activity's own fields are
 * set to null.
 */
package com.welvetec.sxtc.activity.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class ExemptPwdValueActivity_ViewBinding<T extends ExemptPwdValueActivity> implements Unbinder {
  protected T target;

  private View viewSevTwoHundredRl;

  private View viewSevFiveHundredRl;

  private View viewSevEightHundredRl;

  private View viewSevOneThousandRl;

  private View viewSevTwoThousandRl;

  private View viewSevCancelRl;

  private View viewSevLayoutRl;

  /**
   * Each row is looked up with findRequiredView, which throws if the id is not in the layout, and
   * then checked with castView, which throws if the view is not a RelativeLayout. The description
   * strings only go into those error messages.
   */
  @UiThread
  public ExemptPwdValueActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sev_two_hundred_rl, "field 'sev_two_hundred_rl' and method 'onClick'");
    target.sev_two_hundred_rl = Utils.castView(view, R.id.sev_two_hundred_rl, "field 'sev_two_hundred_rl'", RelativeLayout.class);
    viewSevTwoHundredRl = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself with a post to
    // the main thread, so a fast double tap reaches onClick once. The clicked view is passed on so
    // onClick can choose its branch by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sev_five_hundred_rl, "field 'sev_five_hundred_rl' and method 'onClick'");
    target.sev_five_hundred_rl = Utils.castView(view, R.id.sev_five_hundred_rl, "field 'sev_five_hundred_rl'", RelativeLayout.class);
    viewSevFiveHundredRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sev_eight_hundred_rl, "field 'sev_eight_hundred_rl' and method 'onClick'");
    target.sev_eight_hundred_rl = Utils.castView(view, R.id.sev_eight_hundred_rl, "field 'sev_eight_hundred_rl'", RelativeLayout.class);
    viewSevEightHundredRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sev_one_thousand_rl, "field 'sev_one_thousand_rl' and method 'onClick'");
    target.sev_one_thousand_rl = Utils.castView(view, R.id.sev_one_thousand_rl, "field 'sev_one_thousand_rl'", RelativeLayout.class);
    viewSevOneThousandRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sev_two_thousand_rl, "field 'sev_two_thousand_rl' and method 'onClick'");
    target.sev_two_thousand_rl = Utils.castView(view, R.id.sev_two_thousand_rl, "field 'sev_two_thousand_rl'", RelativeLayout.class);
    viewSevTwoThousandRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sev_cancel_rl, "field 'sev_cancel_rl' and method 'onClick'");
    target.sev_cancel_rl = Utils.castView(view, R.id.sev_cancel_rl, "field 'sev_cancel_rl'", RelativeLayout.class);
    viewSevCancelRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout area is bound like the rows and also forwards to onClick, where its id leads to
    // the close branch.
    view = Utils.findRequiredView(source, R.id.sev_layout_rl, "field 'sev_layout_rl' and method 'onClick'");
    target.sev_layout_rl = Utils.castView(view, R.id.sev_layout_rl, "field 'sev_layout_rl'", RelativeLayout.class);
    viewSevLayoutRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The null check on target turns a repeated call into an IllegalStateException instead of a
   * NullPointerException on the already cleared view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sev_two_hundred_rl = null;
    target.sev_five_hundred_rl = null;
    target.sev_eight_hundred_rl = null;
    target.sev_one_thousand_rl = null;
    target.sev_two_thousand_rl = null;
    target.sev_cancel_rl = null;
    target.sev_layout_rl = null;

    // Setting each listener to null drops the anonymous listener, which captures target, so the
    // views stop holding a reference to the activity.
    viewSevTwoHundredRl.setOnClickListener(null);
    viewSevTwoHundredRl = null;
    viewSevFiveHundredRl.setOnClickListener(null);
    viewSevFiveHundredRl = null;
    viewSevEightHundredRl.setOnClickListener(null);
    viewSevEightHundredRl = null;
    viewSevOneThousandRl.setOnClickListener(null);
    viewSevOneThousandRl = null;
    viewSevTwoThousandRl.setOnClickListener(null);
    viewSevTwoThousandRl = null;
    viewSevCancelRl.setOnClickListener(null);
    viewSevCancelRl = null;
    viewSevLayoutRl.setOnClickListener(null);
    viewSevLayoutRl = null;

    // Cleared last, after every view reference, so the guard at the top only trips once all
    // cleanup has run.
    this.target = null;
  }
}
