package com.mylhyl.crlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for crlayout's SwipeRefreshRecyclerView (not served): pull to refresh and load more
 * around a RecyclerView; see SwipeRefreshAdapterView.
 */
public class SwipeRefreshRecyclerView extends SwipeRefreshAdapterView<RecyclerView> {

    public SwipeRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createScrollView(Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        // Also called with no movement after a layout that changes the rows in view, so a first
        // page too short to scroll still asks for the next.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int count = view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
                View last = view.getChildAt(view.getChildCount() - 1);
                if (count > 0 && last != null && view.getChildAdapterPosition(last) == count - 1) {
                    onListEnd();
                }
            }
        });
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        scrollView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        scrollView.setAdapter(adapter);
    }
}
