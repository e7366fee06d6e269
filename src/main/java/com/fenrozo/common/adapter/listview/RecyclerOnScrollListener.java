/*
 * Triggers a page load when a scroll comes to rest with the last adapter item visible. Any state
 * other than idle returns early, so a fling calls onLoadMore once when it stops and not on every
 * scroll step. It also returns early while the given SwipeRefreshLayout is refreshing, so a
 * refresh and a page load don't start together.
 */
package com.fenrozo.common.adapter.listview;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls onLoadMore when a scroll stops with the last row in view, unless a pull-to-refresh is
 * running. Whether another page exists is for onLoadMore to decide.
 */
public abstract class RecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;
    private final SwipeRefreshLayout swipeRefreshLayout;

    public RecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        // With no SwipeRefreshLayout, a load is never held back for a refresh.
        this(layoutManager, null);
    }

    public RecyclerOnScrollListener(LinearLayoutManager layoutManager, SwipeRefreshLayout swipeRefreshLayout) {
        this.layoutManager = layoutManager;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        // itemCount > 0 stops an empty list from matching, since findLastVisibleItemPosition gives
        // -1 when nothing is laid out and -1 equals 0 - 1. With 10 items the last visible position
        // must be 9.
        if (itemCount > 0 && layoutManager.findLastVisibleItemPosition() == itemCount - 1) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
