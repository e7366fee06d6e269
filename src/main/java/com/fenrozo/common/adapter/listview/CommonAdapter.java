/*
 * Backs a ListView or GridView with a list and one row layout. getView reuses or inflates a row
 * through ViewHolder, then hands the holder, the item and its position to the subclass's convert.
 * The list is held by reference, and a null list counts as no rows.
 */
package com.fenrozo.common.adapter.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView adapter over a list, one layout per row. Subclasses fill a row in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> dataList;
    private final int layoutId;

    public CommonAdapter(Context context, List<T> dataList, int layoutId) {
        this.context = context;
        this.dataList = dataList;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        // Has no null check of its own; with a null list getCount is 0, so there are no positions
        // to ask for.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids follow rows by place, not by item, when rows are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is null for a new row; for a recycled row its tag holds the holder made when
        // it was inflated.
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item, int position);
}
