/*
 * Binds the income details screen's header views into the fields of target and routes clicks on
 * the month header, the info icon and the type header to swithDataByDate, showInfoDesc and
 * swithDataByOrder through debounced listeners. All lookups are required, so a missing id or wrong
 * view class fails the constructor. unbind nulls the fields, removes the three listeners and
 * clears target, after which another call throws.
 */
package com.welvetec.sxtc.activity.maker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class IncomeDetailsActivity_ViewBinding<T extends IncomeDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * The three clickable views are held here only so unbind can remove their listeners.
     */
    private View timeChooseView;

    private View infoIconView;

    private View orderRootView;

    @UiThread
    public IncomeDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.monthTv = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'monthTv'", TextView.class);
        target.orderTv = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'orderTv'", TextView.class);
        target.timeArrow = Utils.findRequiredViewAsType(source, R.id.iv_time_arrow, "field 'timeArrow'", ImageView.class);
        target.orderArrow = Utils.findRequiredViewAsType(source, R.id.iv_order_arrow, "field 'orderArrow'", ImageView.class);
        // rl_time_choose serves both as chooseRootView, the anchor the drop-down is shown under,
        // and as the click target for the month menu.
        view = Utils.findRequiredView(source, R.id.rl_time_choose, "field 'chooseRootView' and method 'swithDataByDate'");
        target.chooseRootView = view;
        timeChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.swithDataByDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.income_info_tv, "field 'infoIcon' and method 'showInfoDesc'");
        target.infoIcon = Utils.castView(view, R.id.income_info_tv, "field 'infoIcon'", TextView.class);
        infoIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showInfoDesc();
            }
        });
        target.allCountTv = Utils.findRequiredViewAsType(source, R.id.marker_income_all_count_tv, "field 'allCountTv'", TextView.class);
        // order_root has a click handler but no field, so orderRootView is the only reference kept
        // to it.
        view = Utils.findRequiredView(source, R.id.order_root, "method 'swithDataByOrder'");
        orderRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.swithDataByOrder();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.monthTv = null;
        target.orderTv = null;
        target.timeArrow = null;
        target.orderArrow = null;
        target.chooseRootView = null;
        target.infoIcon = null;
        target.allCountTv = null;

        // Detaching the listeners drops the views' references to the anonymous classes that hold
        // target.
        timeChooseView.setOnClickListener(null);
        timeChooseView = null;
        infoIconView.setOnClickListener(null);
        infoIconView = null;
        orderRootView.setOnClickListener(null);
        orderRootView = null;

        this.target = null;
    }
}
