/*
 * Shows a single-page ranking list that can be limited to the current month or cover all months,
 * ranked by a stat type such as member or shop recommendation count. initData starts with the
 * current month and the member title, then loads. While the fragment is started, LeaderboardSwith
 * events either change the month filter or change the stat type, which also updates the adapter's
 * rank type, the title and the empty view. Each change ends in refreshData, whose results go
 * through ListFragment's shared state handling.
 */
package com.welvetec.sxtc.fragment;

import com.fenrozo.bean.busiss.LeaderboardSwith;
import com.fenrozo.bean.enumeration.StatTypeEnum;
import com.fenrozo.bean.resp.LeaderboardPeople;
import com.fenrozo.bll.LeaderboardBll;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.adapter.listview.CommonRecyclerViewAdapter;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.adapter.marker.LeaderboardAdapter;
import com.welvetec.sxtc.util.pay.RecommendUserEvents;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeaderboardFragment extends ListFragment {
    /**
     * Holds the month filter, the stat type and the list that the adapter reads.
     */
    LeaderboardBll leaderboardBll = new LeaderboardBll();
    String title;
    private int statType;

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        title = UIUtils.getString(R.string.marker_leaderboard_recomm_member);
        // statType drives both the title and the retry flag. It starts as member count to match
        // the member title set just above.
        statType = StatTypeEnum.RECOMM_MEMBER_COUNT.getValuse();
        // Starts with the current month; passing null later removes the month restriction.
        leaderboardBll.setMonth(DateUtils.getCurMonth());
        refreshData();
    }


    @Override
    public void refreshData() {
        leaderboardBll.getRefreshData(new Action1<ListResult<LeaderboardPeople>>() {
            @Override
            public void call(ListResult<LeaderboardPeople> basePageResponse) {
                onDataLoaded(basePageResponse.getLst());
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer code, String msg) {
                // Whether the bll already holds rows lets the state helper decide how to present
                // the error.
                showState(leaderboardBll.isHasData(),code, msg);
            }
        });
    }

    @Override
    public void loadMoreData() {
        leaderboardBll.getLoadMoreData(new Action1<ListResult<LeaderboardPeople>>() {
            @Override
            public void call(ListResult<LeaderboardPeople> basePageResponse) {
                onMoreDataLoaded(basePageResponse.getLst());
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer integer, String s) {
                onLoadMoreError();
            }
        });
    }


    @Override
    public CommonRecyclerViewAdapter createAdapter() {
        return new LeaderboardAdapter(getActivity(), leaderboardBll.getDatas(), R.layout.listview_marker_leaderboard_item);
    }

    @Override
    public int getDataCount() {
        // Load-more is disabled below, so ListFragment does not register the load listener, and
        // this count is only read after a load-more.
        return 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LeaderboardSwith leaderboardSwith) {
        // On a month switch, getStatType carries the month filter code read by applyMonthFilter
        // rather than a ranking type. On a type switch, the adapter's rank type is updated before
        // the reload so that the new rows render for that type.
        if (leaderboardSwith.isSwithMonth()) {
            applyMonthFilter(leaderboardSwith);
        } else {
            ((LeaderboardAdapter) adapter).setRankType(leaderboardSwith.getStatType());
            applyStatType(leaderboardSwith.getStatType());
        }
        // Only acts on type switches; a month switch leaves the title and statType as they were.
        updateTitle(leaderboardSwith);
    }

    private void updateTitle(LeaderboardSwith leaderboardSwith) {
        if (!leaderboardSwith.isSwithMonth()) {
            statType = leaderboardSwith.getStatType();
            // Only the shop count value selects the shop title, and any other stat type falls back
            // to the member title.
            if (leaderboardSwith.getStatType() == StatTypeEnum.RECOMM_SHOPER_COUNT.getValuse()) {
                title = UIUtils.getString(R.string.marker_leaderboard_recomm_shoper);
                multiStateView.setEmptyView(getEmptyImageRes(), getEmptyTextRes(), getEmptyTitle());
            } else {
                title = UIUtils.getString(R.string.marker_leaderboard_recomm_member);
                multiStateView.setEmptyView(getEmptyImageRes(), getEmptyTextRes(), getEmptyTitle());
            }
        }
    }

    // 1: current month only, 2: no month restriction
    private void applyMonthFilter(LeaderboardSwith leaderboardSwith) {
        // A code other than 1 or 2 leaves the month unchanged but still triggers a reload.
        if (leaderboardSwith.getStatType() == 1) {
            leaderboardBll.setMonth(DateUtils.getCurMonth());
        } else if (leaderboardSwith.getStatType() == 2) {
            leaderboardBll.setMonth(null);
        }
        refreshData();
    }

    private void applyStatType(int statType) {
        leaderboardBll.setStatType(statType);
        refreshData();
    }


    @Override
    public boolean isLoadMoreEnabled() {
        // False, so ListFragment skips the scroll-end listener and the list stays at the first
        // page.
        return false;
    }


    @Override
    public int getEmptyTextRes() {
        return R.string.leaderboard_emptt;
    }

    @Override
    public int getEmptyImageRes() {
        return R.mipmap.icon_noshouyi;
    }

    @Override
    public String getEmptyTitle() {
        return title;
    }

    @Override
    public void setListeners() {
        super.setListeners();
        setRetryListener(new RetryListener() {
            @Override
            public void onRetry() {
                // The empty-state click posts a recommend event, with the shop flag set when the
                // current ranking is by shop count.
                RecommendUserEvents.postRecommendEvent(context, statType == StatTypeEnum.RECOMM_SHOPER_COUNT.getValuse());
            }
        });
    }
}
