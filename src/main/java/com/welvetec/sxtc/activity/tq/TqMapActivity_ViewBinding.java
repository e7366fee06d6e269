/*
 * Binds TqMapActivity's more_func panel and connects six buttons in its layout to the activity's
 * no-argument click handlers. Every lookup is required, so a layout missing any of these ids fails
 * in the constructor. unbind clears the panel field, detaches the six listeners and may run only
 * once.
 */
package com.welvetec.sxtc.activity.tq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class TqMapActivity_ViewBinding<T extends TqMapActivity> implements Unbinder {
    protected T target;
    private View viewMainMark;
    private View viewMainMine;
    private View viewMainThreeCircles;
    private View viewScan;
    private View viewPay;
    private View viewGift;

    @UiThread
    public TqMapActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.more_func = Utils.findRequiredViewAsType(source, R.id.more_func, "field 'more_func'", FrameLayout.class);
        View view;
        // These buttons have no field in the activity, so the lookup result is kept only here,
        // where unbind needs it to remove the listener.
        view = Utils.findRequiredView(source, R.id.rdo_btn_main_mark, "method 'goMainMark'");
        viewMainMark = view;
        // The debouncing wrapper drops a tap that arrives while the previous one is still pending,
        // so a double tap starts the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goMainMark();
            }
        });
        view = Utils.findRequiredView(source, R.id.rdo_btn_main_mine, "method 'goMain'");
        viewMainMine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goMain();
            }
        });
        view = Utils.findRequiredView(source, R.id.rdo_btn_main_three_circles, "method 'goTq'");
        viewMainThreeCircles = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goTq();
            }
        });
        view = Utils.findRequiredView(source, R.id.scan_imb, "method 'goSan'");
        viewScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goSan();
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_imb, "method 'goPay'");
        viewPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goPay();
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_imb, "method 'goGift'");
        viewGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goGift();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.more_func = null;

        // Each listener captures target, so removing them releases the activity from the view
        // tree. The cached views are then nulled.
        viewMainMark.setOnClickListener(null);
        viewMainMark = null;
        viewMainMine.setOnClickListener(null);
        viewMainMine = null;
        viewMainThreeCircles.setOnClickListener(null);
        viewMainThreeCircles = null;
        viewScan.setOnClickListener(null);
        viewScan = null;
        viewPay.setOnClickListener(null);
        viewPay = null;
        viewGift.setOnClickListener(null);
        viewGift = null;

        this.target = null;
    }
}
