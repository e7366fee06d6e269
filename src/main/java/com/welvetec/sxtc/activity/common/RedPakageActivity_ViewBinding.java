/*
 * Butter Knife view binding for RedPakageActivity. The constructor looks up each bound id in the
 * given root view and assigns it, cast to the declared type, into the activity's package-visible
 * fields. unbind clears those fields again.
 */
package com.welvetec.sxtc.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrozo.common.view.MultiStateView;
import com.welvetec.sxtc.R;

public class RedPakageActivity_ViewBinding<T extends RedPakageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RedPakageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view has another type, naming the
    // field in the message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.common_web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.common_web_view_pb, "field 'mProgressBar'", ProgressBar.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multistate_view, "field 'multiStateView'", MultiStateView.class);
    target.mPublicTitleBack = Utils.findRequiredViewAsType(source, R.id.public_title_back, "field 'mPublicTitleBack'", ImageView.class);
    target.mIncludeRlTitle = Utils.findRequiredViewAsType(source, R.id.include_rl_title, "field 'mIncludeRlTitle'", RelativeLayout.class);
    target.public_title = Utils.findRequiredViewAsType(source, R.id.public_title, "field 'public_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws. Nulling target at the end is what
    // marks the binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mProgressBar = null;
    target.multiStateView = null;
    target.mPublicTitleBack = null;
    target.mIncludeRlTitle = null;
    target.public_title = null;

    this.target = null;
  }
}
