/*
 * Looks up the scan-pay screen's views by id in a source view, stores them in the target
 * activity's fields, and sends clicks on eight of them to the target's onClick. Every lookup is
 * required, so the constructor fails when an id is missing from the layout or a view has the wrong
 * type. The eight clickable views are also kept in this binding so that unbind can detach their
 * listeners. unbind then clears both these views and the target's fields, and it may run only
 * once.
 */
package com.welvetec.sxtc.activity.tq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type bound lets the binding assign the target's view fields and call its onClick directly.
 * target stays set from construction until unbind nulls it.
 */
public class ScanPayActivity_bak_ViewBinding<T extends ScanPayActivity_bak> implements Unbinder {
    protected T target;
    /**
     * Each clickable view is held here as well as in the target, so unbind can still reach it to
     * remove its listener after the target's fields are nulled.
     */
    private View viewPayWalletLl;
    private View viewPayWalletRbtn;
    private View viewPayRechargeEntranceTv;
    private View viewPayZfbLl;
    private View viewPayZfbRbtn;
    private View viewPayWxLl;
    private View viewPayWxRbtn;
    private View viewPayConfirmLl;

    /**
     * Required lookups throw IllegalStateException, with a message built from the description
     * string. A layout without one of these ids therefore fails here rather than later through a
     * null field.
     */
    @UiThread
    public ScanPayActivity_bak_ViewBinding(final T target, View source) {
        this.target = target;

        target.pay_shop_info_ll = Utils.findRequiredViewAsType(source, R.id.pay_shop_info_ll, "field 'pay_shop_info_ll'", RelativeLayout.class);
        target.pay_shop_log_iv = Utils.findRequiredViewAsType(source, R.id.pay_shop_log_iv, "field 'pay_shop_log_iv'", CircleImageView.class);
        target.pay_shop_name_ll = Utils.findRequiredViewAsType(source, R.id.pay_shop_name_ll, "field 'pay_shop_name_ll'", LinearLayout.class);
        target.pay_amount_tv = Utils.findRequiredViewAsType(source, R.id.pay_amount_tv, "field 'pay_amount_tv'", TextView.class);
        target.pay_shop_name1_tv = Utils.findRequiredViewAsType(source, R.id.pay_shop_name1_tv, "field 'pay_shop_name1_tv'", TextView.class);
        View view;
        // Clickable views are fetched untyped first and then cast, so the same reference can be
        // cached and given a listener. The description names both the field and the onClick method
        // for the error message.
        view = Utils.findRequiredView(source, R.id.pay_wallet_ll, "field 'pay_wallet_ll' and method 'onClick'");
        target.pay_wallet_ll = Utils.castView(view, R.id.pay_wallet_ll, "field 'pay_wallet_ll'", RelativeLayout.class);
        viewPayWalletLl = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a double tap calls onClick once. The view passed in lets onClick tell which
        // of the eight views was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The radio button forwards to the same onClick as its row, so tapping either the row or
        // the button reaches the same handler, which tells them apart by the view.
        view = Utils.findRequiredView(source, R.id.pay_wallet_rbtn, "field 'pay_wallet_rbtn' and method 'onClick'");
        target.pay_wallet_rbtn = Utils.castView(view, R.id.pay_wallet_rbtn, "field 'pay_wallet_rbtn'", RadioButton.class);
        viewPayWalletRbtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.pay_cash_amount_tv = Utils.findRequiredViewAsType(source, R.id.pay_cash_amount_tv, "field 'pay_cash_amount_tv'", TextView.class);
        target.pay_coupon_amount_tv = Utils.findRequiredViewAsType(source, R.id.pay_coupon_amount_tv, "field 'pay_coupon_amount_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pay_recharge_entrance_tv, "field 'pay_recharge_entrance_tv' and method 'onClick'");
        target.pay_recharge_entrance_tv = Utils.castView(view, R.id.pay_recharge_entrance_tv, "field 'pay_recharge_entrance_tv'", TextView.class);
        viewPayRechargeEntranceTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_zfb_ll, "field 'pay_zfb_ll' and method 'onClick'");
        target.pay_zfb_ll = Utils.castView(view, R.id.pay_zfb_ll, "field 'pay_zfb_ll'", RelativeLayout.class);
        viewPayZfbLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_zfb_rbtn, "field 'pay_zfb_rbtn' and method 'onClick'");
        target.pay_zfb_rbtn = Utils.castView(view, R.id.pay_zfb_rbtn, "field 'pay_zfb_rbtn'", RadioButton.class);
        viewPayZfbRbtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_wx_ll, "field 'pay_wx_ll' and method 'onClick'");
        target.pay_wx_ll = Utils.castView(view, R.id.pay_wx_ll, "field 'pay_wx_ll'", RelativeLayout.class);
        viewPayWxLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_wx_rbtn, "field 'pay_wx_rbtn' and method 'onClick'");
        target.pay_wx_rbtn = Utils.castView(view, R.id.pay_wx_rbtn, "field 'pay_wx_rbtn'", RadioButton.class);
        viewPayWxRbtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_confirm_ll, "field 'pay_confirm_ll' and method 'onClick'");
        target.pay_confirm_ll = Utils.castView(view, R.id.pay_confirm_ll, "field 'pay_confirm_ll'", RelativeLayout.class);
        viewPayConfirmLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.pay_settlt_acmount_tv = Utils.findRequiredViewAsType(source, R.id.pay_settlt_acmount_tv, "field 'pay_settlt_acmount_tv'", TextView.class);
        target.pay_layout_rl = Utils.findRequiredViewAsType(source, R.id.pay_layout_rl, "field 'pay_layout_rl'", RelativeLayout.class);
    }

    /**
     * Fails with IllegalStateException on a second call because target is already null. Subclasses
     * that override it must call super.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing these fields drops the activity's references to the view tree once the screen
        // is torn down.
        target.pay_shop_info_ll = null;
        target.pay_shop_log_iv = null;
        target.pay_shop_name_ll = null;
        target.pay_amount_tv = null;
        target.pay_shop_name1_tv = null;
        target.pay_wallet_ll = null;
        target.pay_wallet_rbtn = null;
        target.pay_cash_amount_tv = null;
        target.pay_coupon_amount_tv = null;
        target.pay_recharge_entrance_tv = null;
        target.pay_zfb_ll = null;
        target.pay_zfb_rbtn = null;
        target.pay_wx_ll = null;
        target.pay_wx_rbtn = null;
        target.pay_confirm_ll = null;
        target.pay_settlt_acmount_tv = null;
        target.pay_layout_rl = null;

        // Listeners are detached because each anonymous listener captures target. Nulling the
        // cached views afterwards leaves no reference from this binding to the layout.
        viewPayWalletLl.setOnClickListener(null);
        viewPayWalletLl = null;
        viewPayWalletRbtn.setOnClickListener(null);
        viewPayWalletRbtn = null;
        viewPayRechargeEntranceTv.setOnClickListener(null);
        viewPayRechargeEntranceTv = null;
        viewPayZfbLl.setOnClickListener(null);
        viewPayZfbLl = null;
        viewPayZfbRbtn.setOnClickListener(null);
        viewPayZfbRbtn = null;
        viewPayWxLl.setOnClickListener(null);
        viewPayWxLl = null;
        viewPayWxRbtn.setOnClickListener(null);
        viewPayWxRbtn = null;
        viewPayConfirmLl.setOnClickListener(null);
        viewPayConfirmLl = null;

        // Nulling target last marks the binding as cleared, which is what the guard at the top
        // checks.
        this.target = null;
    }
}
