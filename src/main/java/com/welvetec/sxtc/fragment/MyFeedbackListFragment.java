/*
 * Feedback list page built on ListFragment. myFeedbackBll does the loading and holds the list, its
 * count and whether it has data. refreshData and loadMoreData each pass the bll's whole list to
 * ListFragment's onDataLoaded or onMoreDataLoaded, and a tap opens FeedBackDetailActivity with the
 * item's feedbackInfoId.
 */
package com.welvetec.sxtc.fragment;

import android.content.Intent;
import android.view.View;

import com.fenrozo.bll.MyFeedbackBll;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.adapter.listview.CommonRecyclerViewAdapter;
import com.fenrozo.common.cloudserver.response.FeedbackInfoDto;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.FeedBackDetailActivity;
import com.welvetec.sxtc.adapter.mine.MyFeedbackListAdapter;

/**
 * 我的反馈列表，点击进入反馈详情
 */
public class MyFeedbackListFragment extends ListFragment {

    /**
     * Source of truth for this page: the adapter, getDataCount and both load callbacks read from
     * it.
     */
    private MyFeedbackBll myFeedbackBll = new MyFeedbackBll();

    @Override
    protected void initData() {
        // The first load is simply a refresh.
        refreshData();
    }

    @Override
    public void refreshData() {
        myFeedbackBll.getRefreshData(new Action1<ListResult<FeedbackInfoDto>>() {
            @Override
            public void call(ListResult<FeedbackInfoDto> listResult) {
                // The ListResult argument is ignored; the list is read back from myFeedbackBll
                // instead.
                onDataLoaded(myFeedbackBll.getFeedbackInfoDtoList());
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer code, String message) {
                // Passes whether the bll already holds data to showState, together with the error
                // code and message.
                showState(myFeedbackBll.isHasData(), code, message);
            }
        });
    }

    @Override
    public void loadMoreData() {
        myFeedbackBll.getFeedbackList(new Action1<ListResult<FeedbackInfoDto>>() {
            @Override
            public void call(ListResult<FeedbackInfoDto> listResult) {
                onMoreDataLoaded(myFeedbackBll.getFeedbackInfoDtoList());
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer code, String message) {
                // A load-more failure drops the code and message and only calls onLoadMoreError.
                onLoadMoreError();
            }
        });
    }

    @Override
    public CommonRecyclerViewAdapter createAdapter() {
        MyFeedbackListAdapter feedbackAdapter = new MyFeedbackListAdapter(getActivity(),
                myFeedbackBll.getFeedbackInfoDtoList(), R.layout.item_my_feedback_list);
        feedbackAdapter.setItemOnclickListener(new MyFeedbackListAdapter.FeedbackItemClickListener() {
            @Override
            public void onItemClick(View view, FeedbackInfoDto feedbackInfo, int position) {
                Intent intent = new Intent(getActivity(), FeedBackDetailActivity.class);
                // The item's id is put under the feedbackInfoId key.
                intent.putExtra("feedbackInfoId", feedbackInfo.getFeedbackInfoId());
                startActivity(intent);
            }
        });
        return feedbackAdapter;
    }

    @Override
    public int getDataCount() {
        // The count comes from the bll, not from the adapter.
        return myFeedbackBll.getCount();
    }

    @Override
    public int getEmptyTextRes() {
        return R.string.my_feedback_list_empty;
    }

    @Override
    public int getEmptyImageRes() {
        return R.mipmap.icon_nofile;
    }

    @Override
    public String getEmptyTitle() {
        return UIUtils.getString(R.string.my_feedback_list_go_feedback);
    }
}
