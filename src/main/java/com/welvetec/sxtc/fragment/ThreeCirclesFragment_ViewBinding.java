/*
 * Binds the banner, category, recommend, header and refresh views of a home-style fragment into
 * its fields, and wires five container views to fragment methods through debounced click
 * listeners. Those five views are also kept in private fields of this binding so their listeners
 * can be removed later. unbind nulls all target fields, detaches and forgets the five listener
 * views, then drops the target. After that, a second unbind throws IllegalStateException.
 */
package com.welvetec.sxtc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrozo.common.view.MultiStateView;
import com.welvetec.sxtc.R;

public class ThreeCirclesFragment_ViewBinding<T extends ThreeCirclesFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener set on each of these views.
   */
  private View recommentMoreView;
  private View homeCityView;
  private View homeMsgView;
  private View homeSearchView;
  private View redPackageView;

  @UiThread
  public ThreeCirclesFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view: the listener goes on the raw view, and
    // the typed cast goes into the field.
    View view;
    target.mVp_home_ad = Utils.findRequiredViewAsType(source, R.id.mVp_home_ad, "field 'mVp_home_ad'", ViewPager.class);
    target.mLl_home_indicator = Utils.findRequiredViewAsType(source, R.id.mLl_home_indicator, "field 'mLl_home_indicator'", LinearLayout.class);
    target.mRcv_home_category = Utils.findRequiredViewAsType(source, R.id.mRcv_home_category, "field 'mRcv_home_category'", RecyclerView.class);
    target.mIvHomeRecommend = Utils.findRequiredViewAsType(source, R.id.mIv_home_recommend, "field 'mIvHomeRecommend'", ImageView.class);
    target.mIvRecommentMore = Utils.findRequiredViewAsType(source, R.id.mIv_recomment_more, "field 'mIvRecommentMore'", ImageView.class);
    // The error label names both the field and the method, so a missing id reports both bindings
    // it would break.
    view = Utils.findRequiredView(source, R.id.mLl_recomment_more, "field 'mLlRecommentMore' and method 'onClick'");
    target.mLlRecommentMore = Utils.castView(view, R.id.mLl_recomment_more, "field 'mLlRecommentMore'", RelativeLayout.class);
    recommentMoreView = view;
    // The debouncing listener ignores a click that comes in before the previous accepted click has
    // been handled, so a fast double tap does not call the target twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only this handler passes the clicked view; the other four call methods that take no
        // arguments.
        target.onClick(v);
      }
    });
    target.mRcvHomeRecommend = Utils.findRequiredViewAsType(source, R.id.mRcv_home_recommend, "field 'mRcvHomeRecommend'", RecyclerView.class);
    target.choice_multistateview = Utils.findRequiredViewAsType(source, R.id.choice_multistateview, "field 'choice_multistateview'", MultiStateView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mIvHomeCity = Utils.findRequiredViewAsType(source, R.id.iv_home_city, "field 'mIvHomeCity'", ImageView.class);
    // castView throws if the view found under rl_home_city is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_home_city, "field 'mRlHomeCity' and method 'startToDitu'");
    target.mRlHomeCity = Utils.castView(view, R.id.rl_home_city, "field 'mRlHomeCity'", RelativeLayout.class);
    homeCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startToDitu();
      }
    });
    target.mIvHomeMsg = Utils.findRequiredViewAsType(source, R.id.iv_home_msg, "field 'mIvHomeMsg'", ImageView.class);
    target.unreadMsg = Utils.findRequiredViewAsType(source, R.id.tv_home_unread, "field 'unreadMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_home_msg, "field 'mRlHomeMsg' and method 'startToMsg'");
    target.mRlHomeMsg = Utils.castView(view, R.id.rl_home_msg, "field 'mRlHomeMsg'", RelativeLayout.class);
    homeMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startToMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_search, "field 'mRlHomeSearch' and method 'startToSearch'");
    target.mRlHomeSearch = Utils.castView(view, R.id.rl_home_search, "field 'mRlHomeSearch'", RelativeLayout.class);
    homeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startToSearch();
      }
    });
    target.mRlHomeTop = Utils.findRequiredViewAsType(source, R.id.rl_home_top, "field 'mRlHomeTop'", RelativeLayout.class);
    target.mTvToutiaoDes = Utils.findRequiredViewAsType(source, R.id.tv_toutiao_des, "field 'mTvToutiaoDes'", TextView.class);
    target.mIvHomeToutiao = Utils.findRequiredViewAsType(source, R.id.iv_home_toutiao, "field 'mIvHomeToutiao'", ImageView.class);
    target.mTvQiangHongBao = Utils.findRequiredViewAsType(source, R.id.tv_qiang_hong_bao, "field 'mTvQiangHongBao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_red_package, "field 'mRlRedPackage' and method 'startToRedPackage'");
    target.mRlRedPackage = Utils.castView(view, R.id.rl_red_package, "field 'mRlRedPackage'", RelativeLayout.class);
    redPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startToRedPackage();
      }
    });
    // Bound as a plain View with no type check, so any widget under this id is accepted.
    target.view_space = Utils.findRequiredView(source, R.id.view_space, "field 'view_space'");
    target.swipe_home = Utils.findRequiredViewAsType(source, R.id.swipe_home, "field 'swipe_home'", SwipeRefreshLayout.class);
    target.three_scroll = Utils.findRequiredViewAsType(source, R.id.three_scroll, "field 'three_scroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the listener views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVp_home_ad = null;
    target.mLl_home_indicator = null;
    target.mRcv_home_category = null;
    target.mIvHomeRecommend = null;
    target.mIvRecommentMore = null;
    target.mLlRecommentMore = null;
    target.mRcvHomeRecommend = null;
    target.choice_multistateview = null;
    target.mTvCity = null;
    target.mIvHomeCity = null;
    target.mRlHomeCity = null;
    target.mIvHomeMsg = null;
    target.unreadMsg = null;
    target.mRlHomeMsg = null;
    target.mRlHomeSearch = null;
    target.mRlHomeTop = null;
    target.mTvToutiaoDes = null;
    target.mIvHomeToutiao = null;
    target.mTvQiangHongBao = null;
    target.mRlRedPackage = null;
    target.view_space = null;
    target.swipe_home = null;
    target.three_scroll = null;

    // Removing the listeners stops these views from referring to the anonymous listeners, which in
    // turn refer to the fragment.
    recommentMoreView.setOnClickListener(null);
    recommentMoreView = null;
    homeCityView.setOnClickListener(null);
    homeCityView = null;
    homeMsgView.setOnClickListener(null);
    homeMsgView = null;
    homeSearchView.setOnClickListener(null);
    homeSearchView = null;
    redPackageView.setOnClickListener(null);
    redPackageView = null;

    // Clearing the target makes this binding single use.
    this.target = null;
  }
}
