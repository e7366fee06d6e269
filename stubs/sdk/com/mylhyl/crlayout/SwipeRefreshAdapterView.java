package com.mylhyl.crlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for crlayout's SwipeRefreshAdapterView (not served): a SwipeRefreshLayout around one
 * scrolling list that, when the list's end comes into view, also asks its OnListLoadListener for
 * more rows, with a footer line showing while that load runs.
 * - setRefreshing(true) starts a refresh as a pull does, so the OnRefreshListener is told.
 * - No load starts while one runs, while refreshing, or after setLoadCompleted(true). The mark is
 *   cleared when a refresh starts and when a load ends (setLoading(false)), after which the
 *   callers say again whether everything is loaded.
 */
public abstract class SwipeRefreshAdapterView<T extends View> extends SwipeRefreshLayout {

    public interface OnListLoadListener {
        void onListLoad();
    }

    protected final T scrollView;
    private final TextView footer;
    private OnRefreshListener onRefreshListener;
    private OnListLoadListener onListLoadListener;
    private boolean loading;
    private boolean loadCompleted;

    public SwipeRefreshAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = createScrollView(context);
        footer = new TextView(context);
        footer.setText("正在加载…");
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
        footer.setVisibility(GONE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(scrollView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        content.addView(footer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createScrollView(Context context);

    /**
     * The list sits in a column with the footer, so the list, not the column, says whether a pull
     * can start.
     */
    @Override
    public boolean canChildScrollUp() {
        return scrollView.canScrollVertically(-1);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshStarted();
            }
        });
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        boolean starting = refreshing && !isRefreshing();
        super.setRefreshing(refreshing);
        if (starting) {
            refreshStarted();
        }
    }

    public void setOnListLoadListener(OnListLoadListener listener) {
        onListLoadListener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        footer.setVisibility(loading ? VISIBLE : GONE);
        if (!loading) {
            loadCompleted = false;
        }
    }

    public void setLoadCompleted(boolean loadCompleted) {
        this.loadCompleted = loadCompleted;
    }

    /**
     * Called by the list when its last row is in view.
     */
    protected void onListEnd() {
        if (onListLoadListener != null && !loading && !loadCompleted && !isRefreshing()) {
            setLoading(true);
            onListLoadListener.onListLoad();
        }
    }

    private void refreshStarted() {
        loadCompleted = false;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }
}
