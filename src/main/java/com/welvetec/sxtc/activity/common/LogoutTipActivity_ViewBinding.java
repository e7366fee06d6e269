/*
 * Binds LogoutTipActivity's two buttons and routes their clicks to its onClick. The constructor
 * finds each view, casts it to TextView for the field, keeps the view and gives it a
 * DebouncingOnClickListener. unbind clears the fields, removes both listeners and drops the
 * target, and it throws IllegalStateException if called twice.
 */
package com.welvetec.sxtc.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class LogoutTipActivity_ViewBinding<T extends LogoutTipActivity> implements Unbinder {
  protected T target;

  private View leftButtonView;

  private View rightButtonView;

  @UiThread
  public LogoutTipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.logout_dialog_left_button, "field 'logout_dialog_left_button' and method 'onClick'");
    target.logout_dialog_left_button = Utils.castView(view, R.id.logout_dialog_left_button, "field 'logout_dialog_left_button'", TextView.class);
    leftButtonView = view;
    // DebouncingOnClickListener drops further clicks until the main thread's next message runs, so
    // a quick tap on both buttons delivers only the first one to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_dialog_right_button, "field 'logout_dialog_right_button' and method 'onClick'");
    target.logout_dialog_right_button = Utils.castView(view, R.id.logout_dialog_right_button, "field 'logout_dialog_right_button'", TextView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logout_dialog_left_button = null;
    target.logout_dialog_right_button = null;

    // The listeners are removed because they hold the target activity; leaving them set would keep
    // the activity reachable through these views.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;

    this.target = null;
  }
}
