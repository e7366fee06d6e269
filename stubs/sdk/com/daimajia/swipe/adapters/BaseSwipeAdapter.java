package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Stand-in for AndroidSwipeLayout's BaseSwipeAdapter (not served): a list adapter whose rows hold
 * a SwipeLayout. A row is made once by generateView() and filled by fillValues() each time it is
 * shown.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {

    /** The id of the SwipeLayout in the row at position. */
    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView == null ? generateView(position, parent) : convertView;
        fillValues(position, view);
        return view;
    }
}
