/*
 * Binds a MakerFragment instance to the views of its inflated layout and unbinds it again. The
 * constructor finds each required view under the source root by id, writes the typed view into a
 * target field, and attaches debouncing click listeners to nine views. Those listeners route taps
 * to tips(), tipsGray(), clickRingView(), clickPieView(), recommend() or onClick(View). The
 * listener views are kept in private fields so that unbind() can remove their listeners. After the
 * constructor has run on the UI thread, unbind() may be called once; the second call throws
 * IllegalStateException.
 */
package com.welvetec.sxtc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrozo.common.view.AutoVerticalScrollTextView;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.view.chart.PieView;
import com.welvetec.sxtc.view.chart.RingView;

public class MakerFragment_ViewBinding<T extends MakerFragment> implements Unbinder {
  /**
   * Non-null from construction until the end of unbind(). Its null value marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * References used only by unbind() to detach listeners. For ib_recommend and the four tv_* click
   * views, the target has no field, so these are the sole handles.
   */
  private View viewIvTips;

  private View viewIvTipsGray;

  private View viewRing;

  private View viewPie;

  private View viewIbRecommend;

  private View viewTvBecomePartner;

  private View viewTvReferUser;

  private View viewTvReferShop;

  private View viewTvBecomePartner1;

  /**
   * The final target parameter is what the anonymous listeners capture, which is why unbind() must
   * remove each listener rather than rely on clearing this.target. A missing id or a view of the
   * wrong class throws partway through, leaving earlier assignments and listeners in place.
   */
  @UiThread
  public MakerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message if R.id.iv_tips is not found, naming
    // both the field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.iv_tips, "field 'ivTips' and method 'tips'");
    target.ivTips = Utils.castView(view, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    viewIvTips = view;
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
    // Plain field bindings with no listener. findRequiredViewAsType does the lookup and the type
    // check in one call.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCurMouthProfit = Utils.findRequiredViewAsType(source, R.id.tv_cur_mouth_profit, "field 'tvCurMouthProfit'", TextView.class);
    target.recommendNewsTv = Utils.findRequiredViewAsType(source, R.id.recommend_news_tv, "field 'recommendNewsTv'", AutoVerticalScrollTextView.class);
    target.recommend_ll = Utils.findRequiredViewAsType(source, R.id.recommend_ll, "field 'recommend_ll'", LinearLayout.class);
    // This view is both a field and a click source, so it is found once, cast to RingView for the
    // field, and the same view object gets the listener.
    view = Utils.findRequiredView(source, R.id.ring_view, "field 'ringView' and method 'clickRingView'");
    target.ringView = Utils.castView(view, R.id.ring_view, "field 'ringView'", RingView.class);
    viewRing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRingView();
      }
    });
    // Same pattern as the ring view: a PieView field, plus a tap that calls clickPieView() without
    // passing the view.
    view = Utils.findRequiredView(source, R.id.pie_view, "field 'pieView' and method 'clickPieView'");
    target.pieView = Utils.castView(view, R.id.pie_view, "field 'pieView'", PieView.class);
    viewPie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPieView();
      }
    });
    target.awardMoney = Utils.findRequiredViewAsType(source, R.id.award_money, "field 'awardMoney'", TextView.class);
    target.rlTobeMaker = Utils.findRequiredViewAsType(source, R.id.rl_tobe_maker, "field 'rlTobeMaker'", RelativeLayout.class);
    target.tvPersonPerformance = Utils.findRequiredViewAsType(source, R.id.tv_person_performance, "field 'tvPersonPerformance'", TextView.class);
    target.tvTeamPerformance = Utils.findRequiredViewAsType(source, R.id.tv_team_performance, "field 'tvTeamPerformance'", TextView.class);
    target.rlMaker = Utils.findRequiredViewAsType(source, R.id.rl_maker, "field 'rlMaker'", RelativeLayout.class);
    target.todayMemeberNumTv = Utils.findRequiredViewAsType(source, R.id.today_memeber_num, "field 'todayMemeberNumTv'", TextView.class);
    target.monthMemeberNumTv = Utils.findRequiredViewAsType(source, R.id.month_memeber_num, "field 'monthMemeberNumTv'", TextView.class);
    target.toTalMemeberNumTv = Utils.findRequiredViewAsType(source, R.id.statistics_memeber_num, "field 'toTalMemeberNumTv'", TextView.class);
    target.todayShopNumTv = Utils.findRequiredViewAsType(source, R.id.today_shop_num, "field 'todayShopNumTv'", TextView.class);
    target.monthShopNumTv = Utils.findRequiredViewAsType(source, R.id.month_shop_num, "field 'monthShopNumTv'", TextView.class);
    target.totalShopNumTv = Utils.findRequiredViewAsType(source, R.id.statistics_shop_num, "field 'totalShopNumTv'", TextView.class);
    target.iv_gg_content = Utils.findRequiredViewAsType(source, R.id.iv_gg_content, "field 'iv_gg_content'", ImageView.class);
    target.tv_future_des = Utils.findRequiredViewAsType(source, R.id.tv_future_des, "field 'tv_future_des'", TextView.class);
    target.rl_tobe_maker_1 = Utils.findRequiredViewAsType(source, R.id.rl_tobe_maker_1, "field 'rl_tobe_maker_1'", RelativeLayout.class);
    target.tv_expiration_date = Utils.findRequiredViewAsType(source, R.id.tv_expiration_date, "field 'tv_expiration_date'", TextView.class);
    target.tv_partner_expiration_date = Utils.findRequiredViewAsType(source, R.id.tv_partner_expiration_date, "field 'tv_partner_expiration_date'", TextView.class);
    // Bound for its click only. recommend() takes no argument, so the handler cannot see which
    // view was tapped.
    view = Utils.findRequiredView(source, R.id.ib_recommend, "method 'recommend'");
    viewIbRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recommend();
      }
    });
    // Four views share onClick(View). For example, tapping tv_refer_shop passes that view, whose
    // getId() is R.id.tv_refer_shop, and the handler must branch on that id.
    view = Utils.findRequiredView(source, R.id.tv_become_partner, "method 'onClick'");
    viewTvBecomePartner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refer_user, "method 'onClick'");
    viewTvReferUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refer_shop, "method 'onClick'");
    viewTvReferShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A separate id from tv_become_partner, though both reach the same onClick(View), so the
    // handler has to list both ids to react to either.
    view = Utils.findRequiredView(source, R.id.tv_become_partner_1, "method 'onClick'");
    viewTvBecomePartner1 = view;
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
    // Guards against a second call. Without it, the listener fields below, already null, would
    // cause a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears all 24 target fields assigned in the constructor, so the fragment stops referencing
    // the views of this layout.
    target.ivTips = null;
    target.ivTipsGray = null;
    target.tvMoney = null;
    target.tvCurMouthProfit = null;
    target.recommendNewsTv = null;
    target.recommend_ll = null;
    target.ringView = null;
    target.pieView = null;
    target.awardMoney = null;
    target.rlTobeMaker = null;
    target.tvPersonPerformance = null;
    target.tvTeamPerformance = null;
    target.rlMaker = null;
    target.todayMemeberNumTv = null;
    target.monthMemeberNumTv = null;
    target.toTalMemeberNumTv = null;
    target.todayShopNumTv = null;
    target.monthShopNumTv = null;
    target.totalShopNumTv = null;
    target.iv_gg_content = null;
    target.tv_future_des = null;
    target.rl_tobe_maker_1 = null;
    target.tv_expiration_date = null;
    target.tv_partner_expiration_date = null;

    // Listeners are removed before their references are dropped. They capture the target, so a
    // view kept alive elsewhere would otherwise still keep the fragment reachable and forward taps
    // to it.
    viewIvTips.setOnClickListener(null);
    viewIvTips = null;
    viewIvTipsGray.setOnClickListener(null);
    viewIvTipsGray = null;
    viewRing.setOnClickListener(null);
    viewRing = null;
    viewPie.setOnClickListener(null);
    viewPie = null;
    viewIbRecommend.setOnClickListener(null);
    viewIbRecommend = null;
    viewTvBecomePartner.setOnClickListener(null);
    viewTvBecomePartner = null;
    viewTvReferUser.setOnClickListener(null);
    viewTvReferUser = null;
    viewTvReferShop.setOnClickListener(null);
    viewTvReferShop = null;
    viewTvBecomePartner1.setOnClickListener(null);
    viewTvBecomePartner1 = null;

    // Set last, so a later call fails at the check above.
    this.target = null;
  }
}
