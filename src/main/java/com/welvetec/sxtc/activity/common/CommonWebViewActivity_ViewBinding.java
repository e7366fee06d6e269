/*
 * Connects CommonWebViewActivity's WebView, ProgressBar and MultiStateView fields to the layout
 * and clears them again. The constructor requires each id to exist with the matching type. unbind
 * sets the three fields and the target to null, and a second call throws IllegalStateException
 * because target is already null.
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

public class CommonWebViewActivity_ViewBinding<T extends CommonWebViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommonWebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.common_web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.common_web_view_pb, "field 'mProgressBar'", ProgressBar.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multistate_view, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target is the only sign that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mProgressBar = null;
    target.multiStateView = null;

    this.target = null;
  }
}
