/*
 * Base for swipe-refresh list screens that sit inside a multi-state view. Subclasses supply the
 * adapter, the refresh and load-more calls, the total count and the empty-view content. initViews
 * builds the adapter and layout. setListeners maps pull-to-refresh, scroll-end loading and
 * state-view clicks onto refreshData, loadMoreData and the retry listener. The subclasses' network
 * callbacks report back through onDataLoaded, showState, onMoreDataLoaded and onLoadMoreError,
 * which stop the indicators and set the view state.
 */
package com.welvetec.sxtc.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.fenrozo.common.adapter.listview.CommonRecyclerViewAdapter;
import com.fenrozo.common.base.BaseFragment;
import com.fenrozo.common.view.MultiStateView;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.StateViewUtils;

import java.util.List;

public abstract class ListFragment extends BaseFragment {
    @BindView(R.id.recomm_multistateview)
    MultiStateView multiStateView;
    @BindView(R.id.recomm_list_recyclerView)
    SwipeRefreshRecyclerView recyclerView;

    public CommonRecyclerViewAdapter adapter;
    private LinearLayoutManager layoutManager;

    private RetryListener retryListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout passed to BaseFragment must contain both bound ids, or the view binding
        // fails.
        super.onCreate(savedInstanceState, R.layout.fragment_recommend_member);
    }

    @Override
    public void initViews() {
        // createAdapter runs after construction, so adapters built from the subclass's
        // field-initialized bll already have their list.
        adapter = createAdapter();
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // First setup of the empty view. Subclasses call setEmptyView again whenever their title
        // changes.
        multiStateView.setEmptyView(getEmptyImageRes(), getEmptyTextRes(), getEmptyTitle());
    }

    @Override
    protected abstract void initData();

    @Override
    public void setListeners() {
        recyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        // Subclasses that return false get no scroll-end listener, so loadMoreData is not
        // triggered from this class.
        if (isLoadMoreEnabled()) {
            recyclerView.setOnListLoadListener(new SwipeRefreshAdapterView.OnListLoadListener() {
                @Override
                public void onListLoad() {
                    loadMoreData();
                }
            });
        }


        multiStateView.setMultiStateListener(new MultiStateView.MultiStateListener() {
            @Override
            public void onErrorClick() {
                refreshData();
            }

            @Override
            public void onEmptyClick() {
                // The empty-state click goes only to the subclass's retry listener, and does
                // nothing if none is set. Error and no-network clicks reload instead.
                if (retryListener != null) retryListener.onRetry();
            }

            @Override
            public void onNoNetworkClick() {
                refreshData();
            }
        });
    }


    public void stopRefreshing() {
        recyclerView.setRefreshing(false);
    }

    public void stopLoadMore() {
        recyclerView.setLoading(false);
    }


    public abstract void refreshData();

    public void onDataLoaded(List datas) {
        adapter.notifyDataSetChanged();
        // Reopens paging after a refresh, in case an earlier load-more had marked the list as
        // complete.
        recyclerView.setLoadCompleted(false);
        stopRefreshing();
        StateViewUtils.showListState(datas, multiStateView);
    }

    public void showState(boolean isHasData,int code, String msg) {
        stopRefreshing();
        StateViewUtils.showErrorState(isHasData,code, msg, multiStateView);
    }

    public abstract void loadMoreData();

    public void onLoadMoreError() {
        stopLoadMore();
    }

    public void onMoreDataLoaded(List datas) {
        recyclerView.setLoading(false);
        stopLoadMore();
        // For example, with getDataCount 25 and 25 adapter items, paging is marked complete and no
        // more loads fire. With 20 items it stays open.
        if(getDataCount()<=adapter.getItemCount()) recyclerView.setLoadCompleted(true);
        adapter.notifyDataSetChanged();
    }




    public abstract CommonRecyclerViewAdapter createAdapter();

    public abstract int getDataCount();


    public boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Callback for a click on the empty state, set by subclasses through setRetryListener.
     */
    public interface RetryListener {
        void onRetry();
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public abstract int getEmptyTextRes();
    public abstract int getEmptyImageRes();
    public abstract String getEmptyTitle();
}
