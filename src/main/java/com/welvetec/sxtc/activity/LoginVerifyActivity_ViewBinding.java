/*
 * Binds LoginVerifyActivity's two text views by id from the source view and clears them on unbind.
 */
package com.welvetec.sxtc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class LoginVerifyActivity_ViewBinding<T extends LoginVerifyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginVerifyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.verifyPhoneTv = Utils.findRequiredViewAsType(source, R.id.verify_phone, "field 'verifyPhoneTv'", TextView.class);
    target.verifyStartTv = Utils.findRequiredViewAsType(source, R.id.verify_start, "field 'verifyStartTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first one nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.verifyPhoneTv = null;
    target.verifyStartTv = null;

    this.target = null;
  }
}
