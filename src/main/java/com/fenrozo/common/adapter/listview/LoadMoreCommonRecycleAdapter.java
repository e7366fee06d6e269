/*
 * Adds one footer row after the subclass's data rows. The footer exists only while
 * isLoadMoreEnabled returns true and either loadingMore or loadMoreEnd is set. getItemCount,
 * getItemViewType and onCreateViewHolder all use hasFooter and TYPE_FOOTER to tell it apart, and
 * onBindViewHolder picks it by holder class. Callers change the flags with setLoadMore or
 * showLoadMoreEnd. setLoadMore does not notify, so showLoadMoreFooter or another notify must
 * follow it before the footer appears.
 */
package com.fenrozo.common.adapter.listview;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenrozo.common.R;

/**
 * RecyclerView adapter that puts a footer after the data rows while more rows are loading
 * (setLoadMore(true)) or once the end is reached (showLoadMoreEnd). Subclasses supply the data
 * rows through the *Item* hooks; the footer only appears when isLoadMoreEnabled is true.
 */
public abstract class LoadMoreCommonRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getDataItemViewType must not return this value; otherwise onCreateViewHolder builds a footer
     * holder for that data row.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    /**
     * Only stored here; subclasses decide when to call it.
     */
    protected OnItemClickListener onItemClickListener;

    private boolean loadingMore;
    private boolean loadMoreEnd;

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract int getDataItemCount();

    public abstract int getDataItemViewType(int position);

    public abstract boolean isLoadMoreEnabled();

    public boolean hasHeaderView() {
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * true: 正在加载更多，显示加载中的footer
     */
    public void setLoadMore(boolean loadMore) {
        this.loadingMore = loadMore;
        // Starting a load clears the end state, so the footer turns from the end text back to the
        // spinner. setLoadMore(false) leaves loadMoreEnd unchanged: after showLoadMoreEnd the end
        // footer stays, and otherwise the footer goes away.
        if (loadMore) {
            loadMoreEnd = false;
        }
    }

    public void showLoadMoreFooter() {
        notifyDataSetChanged();
    }

    /**
     * 没有更多数据
     */
    public void showLoadMoreEnd() {
        loadingMore = false;
        loadMoreEnd = true;
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        // Example: with loading enabled, loadingMore false and loadMoreEnd true give a footer with
        // the end text, while both false give no footer.
        return isLoadMoreEnabled() && (loadingMore || loadMoreEnd);
    }

    @Override
    public int getItemCount() {
        // For example, 20 data rows plus a footer give 21 items, and the footer sits at position
        // 20.
        return getDataItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always at index getDataItemCount, the last position, so data positions
        // keep their own numbering.
        if (hasFooter() && position == getDataItemCount()) {
            return TYPE_FOOTER;
        }
        return getDataItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(parent);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder class, not the position, and binds the footer with the current
        // loadingMore: spinner and loading text when true, only the end text when false.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).bind(loadingMore);
        } else {
            onBindItemViewHolder(holder, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        private final ProgressBar progressBar;
        private final TextView textView;

        FooterViewHolder(ViewGroup parent) {
            // Builds the footer in code as a horizontal LinearLayout holding a small spinner and a
            // text.
            super(new LinearLayout(parent.getContext()));
            LinearLayout layout = (LinearLayout) itemView;
            // Params are set by hand because the view is not inflated against a parent; full width
            // lets the centred content sit in the middle of the list.
            layout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setGravity(Gravity.CENTER);
            // Converts 12dp to pixels, e.g. 36px at density 3.0.
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            progressBar = new ProgressBar(parent.getContext(), null, android.R.attr.progressBarStyleSmall);
            textView = new TextView(parent.getContext());
            textView.setPadding(padding, 0, 0, 0);
            layout.addView(progressBar);
            layout.addView(textView);
        }

        void bind(boolean loading) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            textView.setText(loading ? R.string.common_load_more_loading : R.string.common_load_more_end);
        }
    }
}
