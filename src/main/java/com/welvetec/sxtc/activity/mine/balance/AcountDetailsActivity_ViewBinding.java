/*
 * Binds AcountDetailsActivity's annotated fields to views found under a source view and routes
 * clicks on six views to the activity's onClick. The constructor looks up each required view by id
 * and casts it to the field's type. For each clickable view it also keeps the view in a private
 * field and installs a debouncing listener. unbind clears the activity's fields and detaches those
 * listeners, then drops the target so that a second unbind throws.
 */
package com.welvetec.sxtc.activity.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class AcountDetailsActivity_ViewBinding<T extends AcountDetailsActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * activity's own fields are cleared.
   */
  private View viewWithdrawal;

  private View viewStoreLook;

  private View viewBoutiqueGo;

  private View viewTipsAcount;

  private View viewTipsBalance;

  private View viewTipsBoutique;

  @UiThread
  public AcountDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup: the view is found once, cast into the activity field,
    // stored in a private field, then given its listener.
    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvWithdrawalMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_money, "field 'tvWithdrawalMoney'", TextView.class);
    // The description text names the field and the method, for the error raised when the id cannot
    // be found under the source view.
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'tvWithdrawal' and method 'onClick'");
    target.tvWithdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'tvWithdrawal'", TextView.class);
    viewWithdrawal = view;
    // Every debounced listener forwards the clicked view to the same onClick, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvStoreMoney = Utils.findRequiredViewAsType(source, R.id.tv_store_money, "field 'tvStoreMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_store_look, "field 'tvStoreLook' and method 'onClick'");
    target.tvStoreLook = Utils.castView(view, R.id.tv_store_look, "field 'tvStoreLook'", TextView.class);
    viewStoreLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvBoutiqueMoney = Utils.findRequiredViewAsType(source, R.id.tv_boutique_money, "field 'tvBoutiqueMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_boutique_go, "field 'tvBoutiqueGo' and method 'onClick'");
    target.tvBoutiqueGo = Utils.castView(view, R.id.tv_boutique_go, "field 'tvBoutiqueGo'", TextView.class);
    viewBoutiqueGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlStore = Utils.findRequiredViewAsType(source, R.id.rl_store, "field 'rlStore'", RelativeLayout.class);
    target.rlBoutique = Utils.findRequiredViewAsType(source, R.id.rl_boutique, "field 'rlBoutique'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_tips_acount, "field 'ivAcount' and method 'onClick'");
    target.ivAcount = Utils.castView(view, R.id.iv_tips_acount, "field 'ivAcount'", ImageView.class);
    viewTipsAcount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tips_balance, "field 'ivBalance' and method 'onClick'");
    target.ivBalance = Utils.castView(view, R.id.iv_tips_balance, "field 'ivBalance'", ImageView.class);
    viewTipsBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tips_boutique, "field 'ivBoutique' and method 'onClick'");
    target.ivBoutique = Utils.castView(view, R.id.iv_tips_boutique, "field 'ivBoutique'", ImageView.class);
    viewTipsBoutique = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.scrollAcount = Utils.findRequiredViewAsType(source, R.id.scroll_acount, "field 'scrollAcount'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoney = null;
    target.tvWithdrawalMoney = null;
    target.tvWithdrawal = null;
    target.tvStoreMoney = null;
    target.tvStoreLook = null;
    target.tvBoutiqueMoney = null;
    target.tvBoutiqueGo = null;
    target.rlStore = null;
    target.rlBoutique = null;
    target.ivAcount = null;
    target.ivBalance = null;
    target.ivBoutique = null;
    target.scrollAcount = null;

    // Removing the listeners stops these views from calling back into the activity once it is
    // unbound.
    viewWithdrawal.setOnClickListener(null);
    viewWithdrawal = null;
    viewStoreLook.setOnClickListener(null);
    viewStoreLook = null;
    viewBoutiqueGo.setOnClickListener(null);
    viewBoutiqueGo = null;
    viewTipsAcount.setOnClickListener(null);
    viewTipsAcount = null;
    viewTipsBalance.setOnClickListener(null);
    viewTipsBalance = null;
    viewTipsBoutique.setOnClickListener(null);
    viewTipsBoutique = null;

    // Clearing target last marks the binding as finished for the guard above.
    this.target = null;
  }
}
