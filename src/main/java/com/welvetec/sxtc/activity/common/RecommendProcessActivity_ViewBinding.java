/*
 * Binds RecommendProcessActivity's largeImageView field to the view with id largeImageView and
 * clears it on unbind. The view has no click handler, so no view reference is kept apart from the
 * target.
 */
package com.welvetec.sxtc.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;
import com.welvetec.sxtc.view.largeimage.LargeImageView;

public class RecommendProcessActivity_ViewBinding<T extends RecommendProcessActivity> implements Unbinder {
    protected T target;

    @UiThread
    public RecommendProcessActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a LargeImageView.
        target.largeImageView = Utils.findRequiredViewAsType(source, R.id.largeImageView, "field 'largeImageView'", LargeImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.largeImageView = null;

        this.target = null;
    }
}
