/*
 * Binds PaySuccessActivity's layout views to its fields through ButterKnife. Clicks on the consume
 * description, the consume follow-up text and the red packet view go to startRecharge,
 * startIdActivity and startRedpackageActivity. The constructor looks up each view in source
 * through the findRequired helpers, which fail when an id is missing. The three clickable views
 * are kept so unbind can detach their listeners. unbind nulls every bound field, each listener and
 * finally the target, so a second call throws IllegalStateException.
 */
package com.welvetec.sxtc.activity.tq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null.
   */
  protected T target;

  /**
   * This and the next two views are kept only so unbind can remove their click listeners.
   */
  private View consumeDescView;

  private View consumeAfterView;

  private View redpackageView;

  @UiThread
  public PaySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pay_succ_shop_info_tv = Utils.findRequiredViewAsType(source, R.id.pay_succ_shop_info_tv, "field 'pay_succ_shop_info_tv'", TextView.class);
    target.pay_succ_amont_tv = Utils.findRequiredViewAsType(source, R.id.pay_succ_amont_tv, "field 'pay_succ_amont_tv'", TextView.class);
    target.pay_succ_dtl_reward_tv = Utils.findRequiredViewAsType(source, R.id.pay_succ_dtl_reward_tv, "field 'pay_succ_dtl_reward_tv'", TextView.class);
    target.pay_succ_dtl_reward_ll = Utils.findRequiredViewAsType(source, R.id.pay_succ_dtl_reward_ll, "field 'pay_succ_dtl_reward_ll'", LinearLayout.class);
    target.pay_succ_dtl_date_tv = Utils.findRequiredViewAsType(source, R.id.pay_succ_dtl_date_tv, "field 'pay_succ_dtl_date_tv'", TextView.class);
    target.pay_succ_dtl_type_tv = Utils.findRequiredViewAsType(source, R.id.pay_succ_dtl_type_tv, "field 'pay_succ_dtl_type_tv'", TextView.class);
    target.pay_succ_dtl_id_tv = Utils.findRequiredViewAsType(source, R.id.pay_succ_dtl_id_tv, "field 'pay_succ_dtl_id_tv'", TextView.class);
    target.pay_succ_dtl_ramark_tv = Utils.findRequiredViewAsType(source, R.id.pay_succ_dtl_ramark_tv, "field 'pay_succ_dtl_ramark_tv'", TextView.class);
    // Clickable views are found first and then cast, because the same view object also receives a
    // listener. The description names both the field and the method for error reporting.
    view = Utils.findRequiredView(source, R.id.pay_success_consume_desc, "field 'pay_success_consume_desc' and method 'startRecharge'");
    target.pay_success_consume_desc = Utils.castView(view, R.id.pay_success_consume_desc, "field 'pay_success_consume_desc'", TextView.class);
    consumeDescView = view;
    // DebouncingOnClickListener merges clicks that arrive too close together, so a quick double
    // tap does not call startRecharge twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startRecharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_success_consume_after, "field 'pay_success_consume_after' and method 'startIdActivity'");
    target.pay_success_consume_after = Utils.castView(view, R.id.pay_success_consume_after, "field 'pay_success_consume_after'", TextView.class);
    consumeAfterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startIdActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_success_redpackage, "field 'pay_success_redpackage' and method 'startRedpackageActivity'");
    // The red packet field is declared as a plain View, so no cast is needed.
    target.pay_success_redpackage = view;
    redpackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startRedpackageActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pay_succ_shop_info_tv = null;
    target.pay_succ_amont_tv = null;
    target.pay_succ_dtl_reward_tv = null;
    target.pay_succ_dtl_reward_ll = null;
    target.pay_succ_dtl_date_tv = null;
    target.pay_succ_dtl_type_tv = null;
    target.pay_succ_dtl_id_tv = null;
    target.pay_succ_dtl_ramark_tv = null;
    target.pay_success_consume_desc = null;
    target.pay_success_consume_after = null;
    target.pay_success_redpackage = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    consumeDescView.setOnClickListener(null);
    consumeDescView = null;
    consumeAfterView.setOnClickListener(null);
    consumeAfterView = null;
    redpackageView.setOnClickListener(null);
    redpackageView = null;

    this.target = null;
  }
}
