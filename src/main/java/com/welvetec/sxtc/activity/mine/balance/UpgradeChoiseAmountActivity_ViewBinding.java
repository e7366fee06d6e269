/*
 * Wires the views of the upgrade amount screen into an UpgradeChoiseAmountActivity and routes
 * their events to its handler methods. The constructor looks up each view by id, stores the typed
 * views on the target's fields, and attaches touch, click, editor-action and text-change listeners
 * that call back into the target. It keeps its own references to the views that carry listeners,
 * and to the text watcher, so that unbind can detach exactly those listeners later. unbind may run
 * only once after construction; a second call throws.
 */
package com.welvetec.sxtc.activity.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrozo.common.view.MobileEditText;
import com.welvetec.sxtc.R;

/**
 * The generic parameter lets the same binding serve subclasses of the activity, because every
 * field and handler is reached through T.
 */
public class UpgradeChoiseAmountActivity_ViewBinding<T extends UpgradeChoiseAmountActivity> implements Unbinder {
    protected T target;

    /**
     * These views hold listeners and are kept only so that unbind can detach them after the
     * target's fields are cleared.
     */
    private View amount100View;
    private View amount2000View;
    private View confirmView;
    private View helpRechargeView;
    private View mobileView;
    /**
     * The watcher is kept because removal needs the same instance that was added.
     */
    private TextWatcher mobileTextWatcher;
    private View deleteIconView;
    private View showCodeView;

    @UiThread
    public UpgradeChoiseAmountActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // If the layout lacks this id, findRequiredView throws an exception that names the field
        // and method from the description string, so a missing view fails at bind time rather than
        // as a later null.
        view = Utils.findRequiredView(source, R.id.charge_choise_amount_100_ll, "field 'charge_choise_amount_100_ll' and method 'onClick'");
        target.charge_choise_amount_100_ll = Utils.castView(view, R.id.charge_choise_amount_100_ll, "field 'charge_choise_amount_100_ll'", LinearLayout.class);
        amount100View = view;
        // This is a touch listener, not a click listener, so the boolean the target returns
        // decides whether the view's own touch handling (and any click) still runs; returning true
        // consumes the event.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onClick(v,event);
            }
        });
        target.choise_maker_tv = Utils.findRequiredViewAsType(source, R.id.choise_maker_tv, "field 'choise_maker_tv'", TextView.class);
        target.choise_maker_consume_tv = Utils.findRequiredViewAsType(source, R.id.choise_maker_consume_tv, "field 'choise_maker_consume_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.charge_choise_amount_2000_btn, "field 'charge_choise_amount_2000_btn' and method 'onClick'");
        target.charge_choise_amount_2000_btn = Utils.castView(view, R.id.charge_choise_amount_2000_btn, "field 'charge_choise_amount_2000_btn'", RadioButton.class);
        amount2000View = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onClick(v,event);
            }
        });
        // The confirm button uses a debouncing listener, so taps that arrive before the previous
        // one has been processed are ignored and rechargeClick does not fire twice.
        view = Utils.findRequiredView(source, R.id.charge_confirm_btn, "field 'charge_confirm_btn' and method 'rechargeClick'");
        target.charge_confirm_btn = Utils.castView(view, R.id.charge_confirm_btn, "field 'charge_confirm_btn'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rechargeClick();
            }
        });
        target.upgrade_desc_tv = Utils.findRequiredViewAsType(source, R.id.upgrade_desc_tv, "field 'upgrade_desc_tv'", TextView.class);
        target.upgrade_left_jt_iv = Utils.findRequiredViewAsType(source, R.id.upgrade_left_jt_iv, "field 'upgrade_left_jt_iv'", ImageView.class);
        target.upgrade_right_jt_iv = Utils.findRequiredViewAsType(source, R.id.upgrade_right_jt_iv, "field 'upgrade_right_jt_iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.help_recharge_rl, "field 'help_recharge_rl' and method 'onClick'");
        target.help_recharge_rl = Utils.castView(view, R.id.help_recharge_rl, "field 'help_recharge_rl'", RelativeLayout.class);
        helpRechargeView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onClick(v,event);
            }
        });
        view = Utils.findRequiredView(source, R.id.help_recharge_target_mobile_tv, "field 'help_recharge_target_mobile_tv', method 'editorAction', and method 'mobileChanged'");
        target.help_recharge_target_mobile_tv = Utils.castView(view, R.id.help_recharge_target_mobile_tv, "field 'help_recharge_target_mobile_tv'", MobileEditText.class);
        mobileView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the action id is passed on. The returned flag tells the TextView whether
                // the action was handled, so true suppresses its default behaviour, such as moving
                // focus or closing the keyboard.
                return target.editorAction(actionId);
            }
        });
        // Only afterTextChanged is passed on and the other two callbacks stay empty, so
        // mobileChanged sees the complete text once per edit.
        mobileTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // castParam checks the Editable and casts it to the CharSequence parameter type
                // that mobileChanged declares.
                target.mobileChanged(Utils.<CharSequence>castParam(editable, "afterTextChanged", 0, "mobileChanged", 0));
            }
        };
        ((TextView) view).addTextChangedListener(mobileTextWatcher);
        view = Utils.findRequiredView(source, R.id.help_recharge_delete_icon_iv, "field 'help_recharge_delete_icon_iv' and method 'clearMobile'");
        target.help_recharge_delete_icon_iv = Utils.castView(view, R.id.help_recharge_delete_icon_iv, "field 'help_recharge_delete_icon_iv'", ImageView.class);
        deleteIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearMobile();
            }
        });
        target.yes_im = Utils.findRequiredViewAsType(source, R.id.yes_im, "field 'yes_im'", ImageView.class);
        // This view is bound only for its click handler, so no field on the target is set and only
        // this class holds a reference to it.
        view = Utils.findRequiredView(source, R.id.upgrade_show_code_tv, "method 'showUpgradeCode'");
        showCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showUpgradeCode();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind finds no target and throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the target's fields drops its references into the view hierarchy, so the views
        // can be collected once the activity is gone.
        target.charge_choise_amount_100_ll = null;
        target.choise_maker_tv = null;
        target.choise_maker_consume_tv = null;
        target.charge_choise_amount_2000_btn = null;
        target.charge_confirm_btn = null;
        target.upgrade_desc_tv = null;
        target.upgrade_left_jt_iv = null;
        target.upgrade_right_jt_iv = null;
        target.help_recharge_rl = null;
        target.help_recharge_target_mobile_tv = null;
        target.help_recharge_delete_icon_iv = null;
        target.yes_im = null;

        // Each listener captures the target, so listeners are detached from the stored views;
        // otherwise the views would keep the target reachable.
        amount100View.setOnTouchListener(null);
        amount100View = null;
        amount2000View.setOnTouchListener(null);
        amount2000View = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        helpRechargeView.setOnTouchListener(null);
        helpRechargeView = null;
        ((TextView) mobileView).setOnEditorActionListener(null);
        ((TextView) mobileView).removeTextChangedListener(mobileTextWatcher);
        mobileTextWatcher = null;
        mobileView = null;
        deleteIconView.setOnClickListener(null);
        deleteIconView = null;
        showCodeView.setOnClickListener(null);
        showCodeView = null;

        // Clearing target last marks the binding as spent for the check at the top.
        this.target = null;
    }
}
