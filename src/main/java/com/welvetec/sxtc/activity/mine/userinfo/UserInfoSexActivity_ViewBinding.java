/*
 * Connects the activity's sexRg field to the required RadioGroup with id sex_rg in the inflated
 * view, and unbind nulls that field and the stored target, so a repeated unbind throws an
 * IllegalStateException.
 */
package com.welvetec.sxtc.activity.mine.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class UserInfoSexActivity_ViewBinding<T extends UserInfoSexActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserInfoSexActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.sexRg = Utils.findRequiredViewAsType(source, R.id.sex_rg, "field 'sexRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sexRg = null;

    this.target = null;
  }
}
