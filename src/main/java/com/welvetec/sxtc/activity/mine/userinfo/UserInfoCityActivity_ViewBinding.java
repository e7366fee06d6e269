/*
 * Connects three list views in an inflated layout to the province, city and region fields of the
 * given activity and later releases them; the constructor looks up each required view by id as a
 * ListView, and unbind sets those fields back to null.
 */
package com.welvetec.sxtc.activity.mine.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class UserInfoCityActivity_ViewBinding<T extends UserInfoCityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserInfoCityActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.prvinceLv = Utils.findRequiredViewAsType(source, R.id.city_province_lv, "field 'prvinceLv'", ListView.class);
    target.cityLv = Utils.findRequiredViewAsType(source, R.id.city_city_lv, "field 'cityLv'", ListView.class);
    target.regionLv = Utils.findRequiredViewAsType(source, R.id.city_region_lv, "field 'regionLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.prvinceLv = null;
    target.cityLv = null;
    target.regionLv = null;

    this.target = null;
  }
}
