/*
 * Connects a MakerFragmentOld instance to the views of its inflated layout, and later disconnects
 * it. The constructor looks up each required view under the source root by resource id and stores
 * the typed view in a field of the target. For nine views it also installs a debouncing click
 * listener that forwards to tips(), tipsGray() or onClick(View) on the target. Each view that gets
 * a listener is also kept in a private field here, so that unbind() can detach it. The constructor
 * must run once on the UI thread after inflation, and unbind() once after that; a second unbind()
 * throws.
 */
package com.welvetec.sxtc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrozo.common.view.AutoVerticalScrollTextView;
import com.welvetec.sxtc.R;

public class MakerFragmentOld_ViewBinding<T extends MakerFragmentOld> implements Unbinder {
  /**
   * Held so that unbind() can clear the target's view fields. It is set to null at the end of
   * unbind(), and that null is how a repeated call is detected.
   */
  protected T target;

  /**
   * Views with listeners are kept here separately. Some of them, such as income or
   * month_ranking_card, have no matching field on the target, so this field is the only reference
   * unbind() can use to remove their listener.
   */
  private View viewIvTips;

  private View viewIvTipsGray;

  private View viewCurrentMonthRankingRv;

  private View viewPartnerAchivement;

  private View viewIncome;

  private View viewMonthRankingCard;

  private View viewBecomePartnerTv;

  private View viewReferUserLl;

  private View viewReferShopLl;

  /**
   * The parameter is final because the anonymous listeners capture it. They call the target passed
   * in here, not this.target, so clearing this.target alone would not stop clicks reaching the
   * fragment. If an id is missing or its view has the wrong type, findRequiredView or castView
   * throws, and any fields and listeners set before that point stay assigned.
   */
  @UiThread
  public MakerFragmentOld_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // When the id is absent, the description string goes into the exception message, naming both
    // the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.iv_tips, "field 'ivTips' and method 'tips'");
    target.ivTips = Utils.castView(view, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    viewIvTips = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap calls tips() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tips();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tips_gray, "field 'ivTipsGray' and method 'tipsGray'");
    target.ivTipsGray = Utils.castView(view, R.id.iv_tips_gray, "field 'ivTipsGray'", ImageView.class);
    viewIvTipsGray = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tipsGray();
      }
    });
    // This view and six others below share onClick(View). The handler receives the clicked view so
    // that it can tell them apart by its id.
    view = Utils.findRequiredView(source, R.id.current_month_ranking_rv, "field 'currentMonthRankingRv' and method 'onClick'");
    target.currentMonthRankingRv = Utils.castView(view, R.id.current_month_ranking_rv, "field 'currentMonthRankingRv'", RecyclerView.class);
    viewCurrentMonthRankingRv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are bound without listeners, so they need no entry among the private View fields
    // and unbind() only nulls them on the target.
    target.totalIncomeAmountTv = Utils.findRequiredViewAsType(source, R.id.total_income_amount, "field 'totalIncomeAmountTv'", TextView.class);
    target.currMonthIncomeAmountTv = Utils.findRequiredViewAsType(source, R.id.curr_month_income_amount, "field 'currMonthIncomeAmountTv'", TextView.class);
    target.currMonthAchivementAmountTv = Utils.findRequiredViewAsType(source, R.id.curr_month_achievement_amount, "field 'currMonthAchivementAmountTv'", TextView.class);
    target.personalAchivementAmountTv = Utils.findRequiredViewAsType(source, R.id.personal_achievement_amount, "field 'personalAchivementAmountTv'", TextView.class);
    target.recommendNewsTv = Utils.findRequiredViewAsType(source, R.id.recommend_news_tv, "field 'recommendNewsTv'", AutoVerticalScrollTextView.class);
    target.todayMemeberNumTv = Utils.findRequiredViewAsType(source, R.id.today_memeber_num, "field 'todayMemeberNumTv'", TextView.class);
    target.monthMemeberNumTv = Utils.findRequiredViewAsType(source, R.id.month_memeber_num, "field 'monthMemeberNumTv'", TextView.class);
    target.toTalMemeberNumTv = Utils.findRequiredViewAsType(source, R.id.statistics_memeber_num, "field 'toTalMemeberNumTv'", TextView.class);
    target.todayShopNumTv = Utils.findRequiredViewAsType(source, R.id.today_shop_num, "field 'todayShopNumTv'", TextView.class);
    target.monthShopNumTv = Utils.findRequiredViewAsType(source, R.id.month_shop_num, "field 'monthShopNumTv'", TextView.class);
    target.totalShopNumTv = Utils.findRequiredViewAsType(source, R.id.statistics_shop_num, "field 'totalShopNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.partner_achivement_view, "field 'partnerRlayout' and method 'onClick'");
    target.partnerRlayout = Utils.castView(view, R.id.partner_achivement_view, "field 'partnerRlayout'", RelativeLayout.class);
    viewPartnerAchivement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mackerRlayout = Utils.findRequiredViewAsType(source, R.id.macker_achivement_view, "field 'mackerRlayout'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.maker_mine_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.maker_mine_sv = Utils.findRequiredViewAsType(source, R.id.maker_mine_sv, "field 'maker_mine_sv'", ScrollView.class);
    // Bound only for its click. The view is not stored on the target, only in viewIncome.
    view = Utils.findRequiredView(source, R.id.income, "method 'onClick'");
    viewIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_ranking_card, "method 'onClick'");
    viewMonthRankingCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.become_partner_tv, "method 'onClick'");
    viewBecomePartnerTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refer_user_ll, "method 'onClick'");
    viewReferUserLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refer_shop_ll, "method 'onClick'");
    viewReferShopLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checked first so that a second call fails with a clear message, instead of dereferencing the
    // private view fields that the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the fragment's references to all 18 views assigned in the constructor, so the fragment
    // no longer points into the old view tree.
    target.ivTips = null;
    target.ivTipsGray = null;
    target.currentMonthRankingRv = null;
    target.totalIncomeAmountTv = null;
    target.currMonthIncomeAmountTv = null;
    target.currMonthAchivementAmountTv = null;
    target.personalAchivementAmountTv = null;
    target.recommendNewsTv = null;
    target.todayMemeberNumTv = null;
    target.monthMemeberNumTv = null;
    target.toTalMemeberNumTv = null;
    target.todayShopNumTv = null;
    target.monthShopNumTv = null;
    target.totalShopNumTv = null;
    target.partnerRlayout = null;
    target.mackerRlayout = null;
    target.refreshLayout = null;
    target.maker_mine_sv = null;

    // Each listener is removed before its reference is dropped. The listeners hold the target, so
    // leaving them attached would keep the fragment reachable from the views.
    viewIvTips.setOnClickListener(null);
    viewIvTips = null;
    viewIvTipsGray.setOnClickListener(null);
    viewIvTipsGray = null;
    viewCurrentMonthRankingRv.setOnClickListener(null);
    viewCurrentMonthRankingRv = null;
    viewPartnerAchivement.setOnClickListener(null);
    viewPartnerAchivement = null;
    viewIncome.setOnClickListener(null);
    viewIncome = null;
    viewMonthRankingCard.setOnClickListener(null);
    viewMonthRankingCard = null;
    viewBecomePartnerTv.setOnClickListener(null);
    viewBecomePartnerTv = null;
    viewReferUserLl.setOnClickListener(null);
    viewReferUserLl = null;
    viewReferShopLl.setOnClickListener(null);
    viewReferShopLl = null;

    // Cleared last, after every listener has been detached, so the state check at the top rejects
    // any later call.
    this.target = null;
  }
}
