package com.welvetec.sxtc.activity.mine.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class UserInfoPhoneActivity_ViewBinding<T extends UserInfoPhoneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserInfoPhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Binds phoneEt as a plain EditText from info_et. It throws if that view is missing from the
    // layout.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.info_et, "field 'phoneEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneEt = null;

    this.target = null;
  }
}
