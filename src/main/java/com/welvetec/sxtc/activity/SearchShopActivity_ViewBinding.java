/*
 * Connects a SearchShopActivity to its inflated layout. The constructor finds thirteen views by id
 * under source and stores them in the activity's fields. It also puts a debouncing click listener
 * on six of them, each forwarding to the activity's onClick(View), which tells them apart by id.
 * Each clickable view is kept here so unbind can detach its listener before dropping it; unbind
 * clears every field it set and throws on a second call.
 */
package com.welvetec.sxtc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvetec.sxtc.R;

public class SearchShopActivity_ViewBinding<T extends SearchShopActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    protected T target;

    /**
     * These six references exist only for unbind; viewIvBack is the one with no matching activity
     * field.
     */
    private View viewTvSearch;

    private View viewIvSearch;

    private View viewCleanHistory;

    private View viewIvCancel;

    private View viewIvBack;

    private View viewSearchKey;

    @UiThread
    public SearchShopActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description if the id is not
        // under source, and castView throws if the view has the wrong type. A layout mismatch
        // therefore fails at bind time.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        viewTvSearch = view;
        // Every listener here calls the same target.onClick. The debouncing base class skips a
        // click that comes before the previous click's re-enable step has run on the UI thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onClick'");
        target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        viewIvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without click handling are found and type-checked in one call and need no stored
        // reference.
        target.mEtSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'mEtSearchContent'", EditText.class);
        target.mRcvHotSearch = Utils.findRequiredViewAsType(source, R.id.rcv_hot_search, "field 'mRcvHotSearch'", RecyclerView.class);
        target.mRcvSearchResult = Utils.findRequiredViewAsType(source, R.id.rcv_search_result_list, "field 'mRcvSearchResult'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_clean_history, "field 'mTvCleanHistory' and method 'onClick'");
        target.mTvCleanHistory = Utils.castView(view, R.id.ll_clean_history, "field 'mTvCleanHistory'", LinearLayout.class);
        viewCleanHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'mRcvContent'", RecyclerView.class);
        target.mLlHasNoSearch = Utils.findRequiredViewAsType(source, R.id.ll_has_no_search, "field 'mLlHasNoSearch'", LinearLayout.class);
        target.mLlListData = Utils.findRequiredViewAsType(source, R.id.ll_list_data, "field 'mLlListData'", LinearLayout.class);
        // tv_search_key is both a field, shown and filled by the activity's autocomplete
        // callbacks, and a click target that starts a search.
        view = Utils.findRequiredView(source, R.id.tv_search_key, "field 'tv_search_key' and method 'onClick'");
        target.tv_search_key = Utils.castView(view, R.id.tv_search_key, "field 'tv_search_key'", TextView.class);
        viewSearchKey = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.fl_history = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'fl_history'", FrameLayout.class);
        target.rl_history = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rl_history'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onClick'");
        target.mIvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
        viewIvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // iv_back is bound only for its click, so no field is set and the description names the
        // method alone.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvSearch = null;
        target.mIvSearch = null;
        target.mEtSearchContent = null;
        target.mRcvHotSearch = null;
        target.mRcvSearchResult = null;
        target.mTvCleanHistory = null;
        target.mRcvContent = null;
        target.mLlHasNoSearch = null;
        target.mLlListData = null;
        target.tv_search_key = null;
        target.fl_history = null;
        target.rl_history = null;
        target.mIvCancel = null;

        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the activity after unbinding.
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
        viewCleanHistory.setOnClickListener(null);
        viewCleanHistory = null;
        viewSearchKey.setOnClickListener(null);
        viewSearchKey = null;
        viewIvCancel.setOnClickListener(null);
        viewIvCancel = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        this.target = null;
    }
}
