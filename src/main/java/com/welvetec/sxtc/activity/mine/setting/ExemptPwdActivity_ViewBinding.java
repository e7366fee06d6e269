/*
 * Binds ExemptPwdActivity's views and sends clicks on the switch row and on the amount row to its
 * single onClick, which tells them apart by view id. Both click listeners are debounced, so rapid
 * repeat taps on a row produce one call. The other five views are only stored. unbind nulls all
 * seven activity fields and removes both click listeners, then clears target, and a second call
 * throws.
 */
package com.welvetec.sxtc.activity.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class ExemptPwdActivity_ViewBinding<T extends ExemptPwdActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners. Each listener captures the activity.
     */
    private View switchRlView;
    private View exemptRlView;

    @UiThread
    public ExemptPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.sep_switch_rl, "field 'sep_switch_rl' and method 'onClick'");
        target.sep_switch_rl = Utils.castView(view, R.id.sep_switch_rl, "field 'sep_switch_rl'", RelativeLayout.class);
        switchRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view itself is passed on, so onClick can switch on its id.
                target.onClick(p0);
            }
        });
        target.sep_toggle_btn = Utils.findRequiredViewAsType(source, R.id.sep_toggle_btn, "field 'sep_toggle_btn'", ToggleButton.class);
        view = Utils.findRequiredView(source, R.id.sep_exempt_rl, "field 'sep_exempt_rl' and method 'onClick'");
        target.sep_exempt_rl = Utils.castView(view, R.id.sep_exempt_rl, "field 'sep_exempt_rl'", RelativeLayout.class);
        exemptRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sep_exempt_val_tv = Utils.findRequiredViewAsType(source, R.id.sep_exempt_val_tv, "field 'sep_exempt_val_tv'", TextView.class);
        // lineView is bound as a plain View, with no type check.
        target.lineView = Utils.findRequiredView(source, R.id.mine_setting_exempt_sec_line, "field 'lineView'");
        target.sep_exempt_val_ll = Utils.findRequiredViewAsType(source, R.id.sep_exempt_val_ll, "field 'sep_exempt_val_ll'", LinearLayout.class);
        target.sep_exempt_desc_tv = Utils.findRequiredViewAsType(source, R.id.sep_exempt_desc_tv, "field 'sep_exempt_desc_tv'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind before anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sep_switch_rl = null;
        target.sep_toggle_btn = null;
        target.sep_exempt_rl = null;
        target.sep_exempt_val_tv = null;
        target.lineView = null;
        target.sep_exempt_val_ll = null;
        target.sep_exempt_desc_tv = null;

        // Setting a null click listener drops the handler that held target, and then the view
        // reference is released.
        switchRlView.setOnClickListener(null);
        switchRlView = null;
        exemptRlView.setOnClickListener(null);
        exemptRlView = null;

        this.target = null;
    }
}
