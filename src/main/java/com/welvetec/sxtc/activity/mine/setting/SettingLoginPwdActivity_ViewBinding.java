/*
 * Binds the set-password screen's views to SettingLoginPwdActivity and connects its handlers. The
 * constructor stores the two password fields, the confirm button and two underline views on the
 * activity, sends button taps to confirm, and sends each eye checkbox's new state to its handler.
 * unbind clears these fields and removes the three listeners.
 */
package com.welvetec.sxtc.activity.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrozo.common.view.CleanableEditText;
import com.welvetec.sxtc.R;

public class SettingLoginPwdActivity_ViewBinding<T extends SettingLoginPwdActivity> implements Unbinder {
  protected T target;

  private View eyeTwoView;

  private View eyeOneView;

  private View confirmBtnView;

  @UiThread
  public SettingLoginPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.slp_pwd_et = Utils.findRequiredViewAsType(source, R.id.slp_pwd_et, "field 'slp_pwd_et'", CleanableEditText.class);
    target.slp_confirm_pwd_et = Utils.findRequiredViewAsType(source, R.id.slp_confirm_pwd_et, "field 'slp_confirm_pwd_et'", CleanableEditText.class);
    // The confirm button is both stored on the activity and wired to confirm(), so it is also kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.slp_confirm_btn, "field 'slp_confirm_btn' and method 'confirm'");
    target.slp_confirm_btn = Utils.castView(view, R.id.slp_confirm_btn, "field 'slp_confirm_btn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.slp_line_one = Utils.findRequiredView(source, R.id.slp_line_one, "field 'slp_line_one'");
    target.slp_line_two = Utils.findRequiredView(source, R.id.slp_line_two, "field 'slp_line_two'");
    // The eye checkboxes are not fields on the activity, so only this local copy exists. It is
    // cast to CompoundButton to take a checked-change listener, and p1 is the new checked state
    // passed on.
    view = Utils.findRequiredView(source, R.id.slp_eye_two_ck, "method 'eyeOpenTow'");
    eyeTwoView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.eyeOpenTow(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.slp_eye_one_ck, "method 'eyeOpenOne'");
    eyeOneView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.eyeOpenOne(p1);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of releasing the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slp_pwd_et = null;
    target.slp_confirm_pwd_et = null;
    target.slp_confirm_btn = null;
    target.slp_line_one = null;
    target.slp_line_two = null;

    // The checkbox listeners are removed through the same CompoundButton cast that was used to set
    // them.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    ((CompoundButton) eyeTwoView).setOnCheckedChangeListener(null);
    eyeTwoView = null;
    ((CompoundButton) eyeOneView).setOnCheckedChangeListener(null);
    eyeOneView = null;

    this.target = null;
  }
}
