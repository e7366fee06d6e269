/*
 * Connects UserInfoActivity's annotated fields and click methods to views found in a source view.
 * The constructor looks up each view by id and assigns it to the target's field, then attaches a
 * click listener that calls the matching target method. It keeps its own references to the
 * clickable views, because unbind needs them to remove those listeners; unbind then clears the
 * target's fields and the stored views, and may be called only once.
 */
package com.welvetec.sxtc.activity.mine.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Held so unbind can clear the same activity's fields; set to null once unbinding is done.
   */
  protected T target;

  /**
   * Each stored clickable view exists only so unbind can detach its listener and drop the
   * reference.
   */
  private View memberLevelRootView;

  private View avatarRootView;

  private View sexRootView;

  private View addressRootView;

  private View nickRootView;

  private View bankCardRootView;

  private View wxLoginView;

  private View aliLoginView;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the source view or the view is not
    // of the stated class; the quoted text names the field in that error.
    target.infoMemberLevel = Utils.findRequiredViewAsType(source, R.id.user_info_memberLevel, "field 'infoMemberLevel'", TextView.class);
    target.avatarIm = Utils.findRequiredViewAsType(source, R.id.user_info_avatar_im, "field 'avatarIm'", ImageView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.user_info_sex_tv, "field 'sexTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.user_info_phone_tv, "field 'phoneTv'", TextView.class);
    target.recommTv = Utils.findRequiredViewAsType(source, R.id.user_info_recomm_tv, "field 'recommTv'", TextView.class);
    target.nickTv = Utils.findRequiredViewAsType(source, R.id.user_info_nick_tv, "field 'nickTv'", TextView.class);
    target.wxBindDesc = Utils.findRequiredViewAsType(source, R.id.mine_setting_wx_login_bind, "field 'wxBindDesc'", TextView.class);
    target.aliBindDesc = Utils.findRequiredViewAsType(source, R.id.mine_setting_ali_login_bind, "field 'aliBindDesc'", TextView.class);
    target.cardNumTv = Utils.findRequiredViewAsType(source, R.id.user_info_card_num_tv, "field 'cardNumTv'", TextView.class);
    // The same view variable is reused for each clickable view, so each one is copied into its own
    // field before the next lookup.
    view = Utils.findRequiredView(source, R.id.user_info_memberLevel_root, "method 'startMemberLevelActivity'");
    memberLevelRootView = view;
    // DebouncingOnClickListener drops a second click that comes in right after the first, so a
    // double tap cannot open the same page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startMemberLevelActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_avatar_root, "method 'startAvatarActivity'");
    avatarRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startAvatarActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_sex_root, "method 'startSexActivity'");
    sexRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSexActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_address_root, "method 'startAddressActivity'");
    addressRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startAddressActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_nick_root, "method 'startNickActivity'");
    nickRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startNickActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_bank_card_root, "method 'startBankListActivity'");
    bankCardRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startBankListActivity();
      }
    });
    // The WeChat and Alipay rows are bound the same way and call wxLogin and aliLogin, which
    // choose between binding and unbinding.
    view = Utils.findRequiredView(source, R.id.user_info_wx_login, "method 'wxLogin'");
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_ali_login, "method 'aliLogin'");
    aliLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aliLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching views
    // that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.infoMemberLevel = null;
    target.avatarIm = null;
    target.sexTv = null;
    target.phoneTv = null;
    target.recommTv = null;
    target.nickTv = null;
    target.wxBindDesc = null;
    target.aliBindDesc = null;
    target.cardNumTv = null;

    // Listeners are removed before the fields are cleared, since afterwards there is no reference
    // left to reach the views.
    memberLevelRootView.setOnClickListener(null);
    memberLevelRootView = null;
    avatarRootView.setOnClickListener(null);
    avatarRootView = null;
    sexRootView.setOnClickListener(null);
    sexRootView = null;
    addressRootView.setOnClickListener(null);
    addressRootView = null;
    nickRootView.setOnClickListener(null);
    nickRootView = null;
    bankCardRootView.setOnClickListener(null);
    bankCardRootView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    aliLoginView.setOnClickListener(null);
    aliLoginView = null;

    // Clearing the target last is what makes any later unbind call throw.
    this.target = null;
  }
}
