/*
 * Looks up each view the achievement detail screen needs in the source view by resource id and
 * stores it in the matching field of target, then wires a debounced click on satisfy_tv to
 * target.desc(). Every lookup is required, so a missing id or a view of the wrong class fails the
 * constructor instead of leaving a null field. unbind reverses the work: it nulls every bound
 * field, detaches the click listener and drops target, so it can run only once and a second call
 * throws.
 */
package com.welvetec.sxtc.activity.maker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class AchievementDetailActivity_ViewBinding<T extends AchievementDetailActivity> implements Unbinder {
    /**
     * The bound screen; it becomes null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * The satisfy_tv view is kept here separately so unbind can still clear its click listener
     * after the target's own field has been nulled.
     */
    private View clickedView;

    @UiThread
    public AchievementDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException carrying the quoted description when
        // the id is absent or the view is not of the given class, so the layout must contain every
        // one of these ids.
        target.mTvMouth = Utils.findRequiredViewAsType(source, R.id.tv_mouth, "field 'mTvMouth'", TextView.class);
        target.mIvTimeArrow = Utils.findRequiredViewAsType(source, R.id.iv_time_arrow, "field 'mIvTimeArrow'", ImageView.class);
        target.mRlTimeChoose = Utils.findRequiredViewAsType(source, R.id.rl_time_choose, "field 'mRlTimeChoose'", RelativeLayout.class);
        target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
        target.mIvOrderArrow = Utils.findRequiredViewAsType(source, R.id.iv_order_arrow, "field 'mIvOrderArrow'", ImageView.class);
        target.mRlOrderChoose = Utils.findRequiredViewAsType(source, R.id.rl_order_choose, "field 'mRlOrderChoose'", RelativeLayout.class);
        target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
        target.mTvPersonMoney = Utils.findRequiredViewAsType(source, R.id.tv_person_money, "field 'mTvPersonMoney'", TextView.class);
        target.tv_des_profit1 = Utils.findRequiredViewAsType(source, R.id.tv_des_profit1, "field 'tv_des_profit1'", TextView.class);
        target.mTvBonusMoneyTotal = Utils.findRequiredViewAsType(source, R.id.tv_bonusMoneyTotal, "field 'mTvBonusMoneyTotal'", TextView.class);
        target.tv_des_profit2 = Utils.findRequiredViewAsType(source, R.id.tv_des_profit2, "field 'tv_des_profit2'", TextView.class);
        target.mTvPerformanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_performanceMoney, "field 'mTvPerformanceMoney'", TextView.class);
        target.tv_cur_mouth_profit_desc = Utils.findRequiredViewAsType(source, R.id.tv_cur_mouth_profit_desc, "field 'tv_cur_mouth_profit_desc'", TextView.class);
        target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv_achievement_detail, "field 'mRcv'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_achievement_detail, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.ll_bottom_bonus_detail = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bonus_detail, "field 'll_bottom_bonus_detail'", LinearLayout.class);
        target.achievement_multistateview = Utils.findRequiredViewAsType(source, R.id.achievement_multistateview, "field 'achievement_multistateview'", MultiStateView.class);
        // satisfy_tv is both a field and a click source, so it is found once as a plain View,
        // reused for the listener, and only cast to TextView for the field.
        view = Utils.findRequiredView(source, R.id.satisfy_tv, "field 'satisfy_tv' and method 'desc'");
        target.satisfy_tv = Utils.castView(view, R.id.satisfy_tv, "field 'satisfy_tv'", TextView.class);
        clickedView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // released on the main thread, so a fast double tap runs desc once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.desc();
            }
        });
        target.coupon_amount_tip_tv = Utils.findRequiredViewAsType(source, R.id.coupon_amount_tip_tv, "field 'coupon_amount_tip_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTvMouth = null;
        target.mIvTimeArrow = null;
        target.mRlTimeChoose = null;
        target.mTvOrder = null;
        target.mIvOrderArrow = null;
        target.mRlOrderChoose = null;
        target.mTvDes = null;
        target.mTvTotalMoney = null;
        target.mTvPersonMoney = null;
        target.tv_des_profit1 = null;
        target.mTvBonusMoneyTotal = null;
        target.tv_des_profit2 = null;
        target.mTvPerformanceMoney = null;
        target.tv_cur_mouth_profit_desc = null;
        target.mRcv = null;
        target.mSwipeRefreshLayout = null;
        target.ll_bottom_bonus_detail = null;
        target.achievement_multistateview = null;
        target.satisfy_tv = null;
        target.coupon_amount_tip_tv = null;

        // Removing the listener stops the view from holding the anonymous class that references
        // target, so the screen is not kept reachable through its views.
        clickedView.setOnClickListener(null);
        clickedView = null;
        this.target = null;
    }
}
