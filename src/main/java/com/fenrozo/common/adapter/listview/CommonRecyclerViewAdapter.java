/*
 * Backs a RecyclerView with a list and one row layout. onCreateViewHolder inflates the layout into
 * a RecyclerViewHolder that keeps its view type. onBindViewHolder passes that holder, the item at
 * the position and the position to convert. A null list counts as empty.
 */
package com.fenrozo.common.adapter.listview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list, one layout per row. Subclasses fill a row in convert.
 */
public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected Context context;
    protected List<T> dataList;
    private final int layoutId;

    public CommonRecyclerViewAdapter(Context context, List<T> dataList, int layoutId) {
        this.context = context;
        this.dataList = dataList;
        this.layoutId = layoutId;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the row gets the parent's layout
        // params and RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new RecyclerViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // getItemCount is 0 for a null list, so binding is only asked for positions inside a
        // non-null list.
        convert(holder, dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public abstract void convert(RecyclerViewHolder holder, T item, int position);
}
