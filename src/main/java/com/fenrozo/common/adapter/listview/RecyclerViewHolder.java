/*
 * Wraps one RecyclerView row. getView finds a child by id once and caches it in a SparseArray
 * keyed by id, and setText, setImageResource and setVisibility all go through it. The view type
 * given at creation is kept so convert can branch on it.
 */
package com.fenrozo.common.adapter.listview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * RecyclerView holder that caches the views looked up by id and keeps the view type it was
 * created for.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final int viewType;

    public RecyclerViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // An id missing from the row is searched again on every call, because the stored null
        // reads back as null.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public View getItemView() {
        return itemView;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Casts, so the id must name a TextView or a subclass; a missing id gives a
     * NullPointerException here.
     */
    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
    }

    public void setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
    }
}
