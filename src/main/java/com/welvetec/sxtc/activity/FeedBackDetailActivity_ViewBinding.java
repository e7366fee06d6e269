/*
 * Binds FeedBackDetailActivity's five view fields to views found by id in the given root view, and
 * clears them again on unbind.
 */
package com.welvetec.sxtc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrozo.common.view.CustomListView;
import com.welvetec.sxtc.R;

public class FeedBackDetailActivity_ViewBinding<T extends FeedBackDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FeedBackDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mEtSendContent = Utils.findRequiredViewAsType(source, R.id.et_send_content, "field 'mEtSendContent'", EditText.class);
    target.mLvFeedback = Utils.findRequiredViewAsType(source, R.id.lv_feedback, "field 'mLvFeedback'", CustomListView.class);
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", TextView.class);
    target.activityRootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'activityRootView'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPhoto = null;
    target.mEtSendContent = null;
    target.mLvFeedback = null;
    target.btn_send = null;
    target.activityRootView = null;

    this.target = null;
  }
}
