/*
 * Connects the activity's nickname field to the view with id info_et as a required
 * CleanableEditText, and unbind clears that field and the stored target; a second unbind throws
 * because the target is already null.
 */
package com.welvetec.sxtc.activity.mine.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrozo.common.view.CleanableEditText;
import com.welvetec.sxtc.R;

public class UserInfoNickActivity_ViewBinding<T extends UserInfoNickActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserInfoNickActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.nickEt = Utils.findRequiredViewAsType(source, R.id.info_et, "field 'nickEt'", CleanableEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nickEt = null;

    this.target = null;
  }
}
