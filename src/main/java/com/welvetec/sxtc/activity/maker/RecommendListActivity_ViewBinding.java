/*
 * Assigns the recommend list's pager, its tab group and both tab buttons from the given root, and
 * clears them in unbind.
 */
package com.welvetec.sxtc.activity.maker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class RecommendListActivity_ViewBinding<T extends RecommendListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each call throws if the id is missing or the view is not of the named class, so the layout
    // must contain all four ids.
    target.recommViewPage = Utils.findRequiredViewAsType(source, R.id.recomm_viewpage, "field 'recommViewPage'", ViewPager.class);
    target.swithRg = Utils.findRequiredViewAsType(source, R.id.recomm_list_swith_rg, "field 'swithRg'", RadioGroup.class);
    target.recommMemberRadioButton = Utils.findRequiredViewAsType(source, R.id.recomm_member_radioButton, "field 'recommMemberRadioButton'", RadioButton.class);
    target.recommShopRadioButton = Utils.findRequiredViewAsType(source, R.id.recomm_shoper_radioButton, "field 'recommShopRadioButton'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recommViewPage = null;
    target.swithRg = null;
    target.recommMemberRadioButton = null;
    target.recommShopRadioButton = null;

    this.target = null;
  }
}
