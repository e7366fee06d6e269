/*
 * Connects a RedPackageActivity to its inflated layout. The constructor finds seven views by id
 * under source and stores them in the activity's fields. It also sends clicks on the three package
 * images and the close image to the activity's single onClick(View). Those four clickable views
 * are kept in this object's own fields so unbind can detach their listeners; unbind nulls every
 * field it set and may run only once per binding.
 */
package com.welvetec.sxtc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class RedPackageActivity_ViewBinding<T extends RedPackageActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null value here is how a second unbind call is detected.
     */
    protected T target;

    /**
     * These four references exist only so unbind can remove the click listeners. The close image
     * has no activity field, so its field here is the only place it is held.
     */
    private View viewRedpackage1;

    private View viewRedpackage2;

    private View viewRedpackage3;

    private View viewRedpackageClose;

    @UiThread
    public RedPackageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException carrying this description if the id is
        // not under source, and castView throws if the view is not an ImageView. A layout mismatch
        // therefore fails at bind time instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.redpackage_1, "field 'redpackage1' and method 'onClick'");
        target.redpackage1 = Utils.castView(view, R.id.redpackage_1, "field 'redpackage1'", ImageView.class);
        viewRedpackage1 = view;
        // All four listeners call the same target.onClick, which must tell the views apart by the
        // clicked view's id. The debouncing base class skips a click that comes before the
        // previous click's re-enable step has run on the UI thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.redpackage_2, "field 'redpackage2' and method 'onClick'");
        target.redpackage2 = Utils.castView(view, R.id.redpackage_2, "field 'redpackage2'", ImageView.class);
        viewRedpackage2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.redpackage_3, "field 'redpackage3' and method 'onClick'");
        target.redpackage3 = Utils.castView(view, R.id.redpackage_3, "field 'redpackage3'", ImageView.class);
        viewRedpackage3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These four are plain View fields with no click handling, so they need no cast and no
        // stored reference.
        target.redpackageRoot = Utils.findRequiredView(source, R.id.redpackage_root, "field 'redpackageRoot'");
        target.redpackageGod = Utils.findRequiredView(source, R.id.redpackage_god, "field 'redpackageGod'");
        target.redpackageAddContent2 = Utils.findRequiredView(source, R.id.redpackage_add_content2, "field 'redpackageAddContent2'");
        target.redpackageAddContent1 = Utils.findRequiredView(source, R.id.redpackage_add_content1, "field 'redpackageAddContent1'");
        // Bound only for its click, so the description names the method alone and no activity
        // field receives this view.
        view = Utils.findRequiredView(source, R.id.redpackage_close_im, "method 'onClick'");
        viewRedpackageClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.redpackage1 = null;
        target.redpackage2 = null;
        target.redpackage3 = null;
        target.redpackageRoot = null;
        target.redpackageGod = null;
        target.redpackageAddContent2 = null;
        target.redpackageAddContent1 = null;

        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the activity after unbinding.
        viewRedpackage1.setOnClickListener(null);
        viewRedpackage1 = null;
        viewRedpackage2.setOnClickListener(null);
        viewRedpackage2 = null;
        viewRedpackage3.setOnClickListener(null);
        viewRedpackage3 = null;
        viewRedpackageClose.setOnClickListener(null);
        viewRedpackageClose = null;

        this.target = null;
    }
}
