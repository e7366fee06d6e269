/*
 * Binds IdActivity's header, recharge button, two condition TextViews and two interest panels by
 * id. Clicks on the recharge button go to recharge through a debouncing listener. unbind clears
 * every bound field and the click listener, and throws if it is called a second time.
 */
package com.welvetec.sxtc.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class IdActivity_ViewBinding<T extends IdActivity> implements Unbinder {
  protected T target;

  private View idBtView;

  @UiThread
  public IdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.haadBg = Utils.findRequiredView(source, R.id.id_head_bg, "field 'haadBg'");
    // Fetched as a plain View because idBt is declared as View. The same reference is kept in
    // idBtView, so unbind can still remove the listener after the target field is cleared.
    view = Utils.findRequiredView(source, R.id.id_bt, "field 'idBt' and method 'recharge'");
    target.idBt = view;
    idBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recharge();
      }
    });
    // Both condition views are cast to TextView, so a different view type under these ids fails
    // here rather than at first use.
    target.idConditionDesc = Utils.findRequiredViewAsType(source, R.id.id_condition_desc, "field 'idConditionDesc'", TextView.class);
    target.makerConditionDesc = Utils.findRequiredViewAsType(source, R.id.id_condition_maker_desc, "field 'makerConditionDesc'", TextView.class);
    target.makerInterests = Utils.findRequiredView(source, R.id.id_maker_interests, "field 'makerInterests'");
    target.parnerInterests = Utils.findRequiredView(source, R.id.id_parner_interests, "field 'parnerInterests'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.haadBg = null;
    target.idBt = null;
    target.idConditionDesc = null;
    target.makerConditionDesc = null;
    target.makerInterests = null;
    target.parnerInterests = null;

    // Runs after the target fields are nulled, which is why the separate idBtView reference is
    // needed.
    idBtView.setOnClickListener(null);
    idBtView = null;

    this.target = null;
  }
}
