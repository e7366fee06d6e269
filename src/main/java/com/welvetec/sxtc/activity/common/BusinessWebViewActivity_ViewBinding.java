/*
 * Binds BusinessWebViewActivity's four annotated view fields by looking up their ids in the given
 * root view; a required lookup fails with an exception naming the field when an id is missing or
 * has the wrong type. unbind clears those fields and the target reference, so a second unbind
 * throws IllegalStateException.
 */
package com.welvetec.sxtc.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrozo.common.view.MultiStateView;
import com.welvetec.sxtc.R;

public class BusinessWebViewActivity_ViewBinding<T extends BusinessWebViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BusinessWebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Direct assignment works because these fields in the activity are package-private and this
    // class sits in the same package.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.common_web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.common_web_view_pb, "field 'mProgressBar'", ProgressBar.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multistate_view, "field 'multiStateView'", MultiStateView.class);
    // space_web_view is declared as a plain View, so only its presence is checked, not its type.
    target.space_web_view = Utils.findRequiredView(source, R.id.space_web_view, "field 'space_web_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so calling it twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mProgressBar = null;
    target.multiStateView = null;
    target.space_web_view = null;

    this.target = null;
  }
}
