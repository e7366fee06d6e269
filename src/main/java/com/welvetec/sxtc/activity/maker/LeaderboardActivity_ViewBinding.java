/*
 * Wires the leaderboard activity's annotated fields to views found under the given root in the
 * constructor, and clears them again in unbind.
 */
package com.welvetec.sxtc.activity.maker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class LeaderboardActivity_ViewBinding<T extends LeaderboardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LeaderboardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not the named class; the
    // quoted text only names the field in that error.
    target.contentFl = Utils.findRequiredViewAsType(source, R.id.leaderboard_content_fl, "field 'contentFl'", FrameLayout.class);
    target.dateTypeRg = Utils.findRequiredViewAsType(source, R.id.leaderboard_date_type_radioGroup, "field 'dateTypeRg'", RadioGroup.class);
    target.achieveTypeRg = Utils.findRequiredViewAsType(source, R.id.leaderboard_achieve_type_radioGroup, "field 'achieveTypeRg'", RadioGroup.class);
    target.image_one = Utils.findRequiredView(source, R.id.image_one, "field 'image_one'");
    target.image_two = Utils.findRequiredView(source, R.id.image_two, "field 'image_two'");
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.leaderboard_time, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding is one-shot: a second call finds target already null and throws, because target is
    // nulled last, after the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentFl = null;
    target.dateTypeRg = null;
    target.achieveTypeRg = null;
    target.image_one = null;
    target.image_two = null;
    target.timeTv = null;

    this.target = null;
  }
}
