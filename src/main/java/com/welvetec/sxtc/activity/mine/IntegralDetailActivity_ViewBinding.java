/*
 * Binds IntegralDetailActivity's annotated view fields to the views in an inflated layout and
 * connects the red-packet button's clicks to gotoRedpacket, using ButterKnife's binding helpers.
 * The constructor looks each view up by id and fails if one is missing or of the wrong type.
 * unbind reverses this once, clearing every field and the click listener so the activity no longer
 * holds those views.
 */
package com.welvetec.sxtc.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrozo.common.view.MultiStateView;
import com.welvetec.sxtc.R;

public class IntegralDetailActivity_ViewBinding<T extends IntegralDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it installed, even after the target's own button
   * field has been nulled.
   */
  private View viewGotoRedpacket;

  @UiThread
  public IntegralDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.consumerCardDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.consumer_card_detail_list, "field 'consumerCardDetailRecyclerView'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multistate_view, "field 'multiStateView'", MultiStateView.class);
    target.point_rl = Utils.findRequiredViewAsType(source, R.id.point_rl, "field 'point_rl'", RelativeLayout.class);
    target.credits_balance = Utils.findRequiredViewAsType(source, R.id.credits_balance, "field 'credits_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goto_get_redpacket_btn, "field 'goto_get_redpacket_btn' and method 'gotoRedpacket'");
    target.goto_get_redpacket_btn = Utils.castView(view, R.id.goto_get_redpacket_btn, "field 'goto_get_redpacket_btn'", Button.class);
    viewGotoRedpacket = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not call
    // gotoRedpacket twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoRedpacket();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.consumerCardDetailRecyclerView = null;
    target.multiStateView = null;
    target.point_rl = null;
    target.credits_balance = null;
    target.goto_get_redpacket_btn = null;

    viewGotoRedpacket.setOnClickListener(null);
    viewGotoRedpacket = null;

    this.target = null;
  }
}
