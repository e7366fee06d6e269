/*
 * Wires QRCodeActivity's views and click handlers. The constructor finds each view by id, assigns
 * three of them to the activity's fields and attaches debouncing click listeners that call
 * qrcodeIv, refreshQrcodTv and changeScan. unbind clears the fields and listeners and can run only
 * once.
 */
package com.welvetec.sxtc.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class QRCodeActivity_ViewBinding<T extends QRCodeActivity> implements Unbinder {
    protected T target;

    /**
     * Clicked views are kept here so unbind can remove their listeners after the activity's fields
     * are cleared.
     */
    private View qrcodeIvView;

    private View refreshQrcodeTvView;

    private View changeScanView;

    @UiThread
    public QRCodeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id; the text names the field and method
        // for the error message.
        view = Utils.findRequiredView(source, R.id.qrcode_iv, "field 'qrcodeIv' and method 'qrcodeIv'");
        target.qrcodeIv = Utils.castView(view, R.id.qrcode_iv, "field 'qrcodeIv'", ImageView.class);
        qrcodeIvView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.qrcodeIv();
            }
        });
        target.qrcodeNumber = Utils.findRequiredViewAsType(source, R.id.qrcode_number, "field 'qrcodeNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.refresh_qrcode_tv, "field 'refresh_qrcode_tv' and method 'refreshQrcodTv'");
        target.refresh_qrcode_tv = Utils.castView(view, R.id.refresh_qrcode_tv, "field 'refresh_qrcode_tv'", TextView.class);
        refreshQrcodeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refreshQrcodTv();
            }
        });

        // change_scan only gets a click handler; no activity field holds it.
        view = Utils.findRequiredView(source, R.id.change_scan, "method 'changeScan'");
        changeScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeScan();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.qrcodeIv = null;
        target.qrcodeNumber = null;
        target.refresh_qrcode_tv = null;


        qrcodeIvView.setOnClickListener(null);
        qrcodeIvView = null;

        refreshQrcodeTvView.setOnClickListener(null);
        refreshQrcodeTvView = null;

        changeScanView.setOnClickListener(null);
        changeScanView = null;
        this.target = null;
    }
}
