/*
 * Connects LocationActivity to its layout: the constructor looks up the open_local_map button and
 * the back_img image under source, stores them in the activity's fields, and routes their clicks
 * to openLocalMap and back. Each view is also kept in a field here so that unbind can remove its
 * click listener and drop the reference. unbind may run only once.
 */
package com.welvetec.sxtc.activity.tq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class LocationActivity_ViewBinding<T extends LocationActivity> implements Unbinder {
    protected T target;

    private View openLocalMapView;

    private View backView;

    @UiThread
    public LocationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.open_local_map, "field 'openLocalMap' and method 'openLocalMap'");
        target.openLocalMap = Utils.castView(view, R.id.open_local_map, "field 'openLocalMap'", Button.class);
        openLocalMapView = view;
        // ButterKnife's DebouncingOnClickListener drops repeated clicks made in quick succession,
        // so a fast double tap opens the popup once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openLocalMap();
            }
        });
        view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'back'");
        target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.openLocalMap = null;
        target.back_img = null;

        openLocalMapView.setOnClickListener(null);
        openLocalMapView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
