/*
 * Connects AllCategoryActivity to its layout: the constructor finds the RecyclerView with id
 * mrcv_all_category under source and stores it in the activity's allCategoryRv field, and unbind
 * clears that field again.
 */
package com.welvetec.sxtc.activity.tq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class AllCategoryActivity_ViewBinding<T extends AllCategoryActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AllCategoryActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.allCategoryRv = Utils.findRequiredViewAsType(source, R.id.mrcv_all_category, "field 'allCategoryRv'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.allCategoryRv = null;

        this.target = null;
    }
}
