/*
 * Binds the single image view of UpgradeQrActivity by id on construction and clears it on unbind.
 * A missing or mistyped view fails at bind time, and a second unbind throws.
 */
package com.welvetec.sxtc.activity.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class UpgradeQrActivity_ViewBinding<T extends UpgradeQrActivity> implements Unbinder {
    protected T target;

    @UiThread
    public UpgradeQrActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.qrcode_iv = Utils.findRequiredViewAsType(source, R.id.qrcode_iv, "field 'qrcode_iv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the field releases the activity's hold on the view once it is unbound.
        target.qrcode_iv = null;

        this.target = null;
    }
}
