/*
 * Shows one paged list of referred users, either referred members or referred shops, chosen by an
 * int that newInstance stores in the fragment's arguments. onCreate reads that int and builds a
 * RecommendListBll that loads pages and holds the items. Refresh and load-more results go to the
 * base class's onDataLoaded and onMoreDataLoaded, and failures go to showState or onLoadMoreError.
 * createAdapter wraps the bll's items in a member or shop adapter whose bill clicks open a bill
 * detail screen. The same int picks the empty-state text, the title and the event posted on retry.
 */
package com.welvetec.sxtc.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.fenrozo.bean.enumeration.ReferTypeEnum;
import com.fenrozo.bean.enumeration.UserBillTypeEnum;
import com.fenrozo.bll.RecommendListBll;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.adapter.listview.CommonRecyclerViewAdapter;
import com.fenrozo.common.cloudserver.response.bill.GetUserBillDetailRespBody;
import com.fenrozo.common.cloudserver.response.user.GetMyReferListRespBody;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.mine.UserBillDetailActivity;
import com.welvetec.sxtc.adapter.marker.RecommMemberListAdapter;
import com.welvetec.sxtc.adapter.marker.RecommShoperListAdapter;
import com.welvetec.sxtc.util.pay.RecommendUserEvents;

public class RecommListFragment extends ListFragment {

    private int referType;
    private RecommendListBll recommendBll;

    /**
     * The type goes into the arguments bundle rather than a field, so onCreate can read it back
     * when the fragment is created again.
     */
    public static RecommListFragment newInstance(int referType) {
        RecommListFragment fragment = new RecommListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("referType", referType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Requires an instance built through newInstance; without an arguments bundle,
        // getArguments returns null and this line throws.
        referType = arguments.getInt("referType");
        // One instance per fragment: refreshData, loadMoreData, createAdapter and getDataCount all
        // read their state from this object.
        recommendBll = new RecommendListBll(Integer.valueOf(referType));
    }

    @Override
    protected void initData() {
        // The first load is a full refresh, not a load-more.
        refreshData();
    }

    @Override
    public void refreshData() {
        // On success only the list from the ListResult reaches onDataLoaded; the failure callback
        // passes the error code and message along with recommendBll.isHasData().
        recommendBll.getRefreshData(new Action1<ListResult<GetMyReferListRespBody>>() {
            @Override
            public void call(ListResult<GetMyReferListRespBody> listResult) {
                onDataLoaded(listResult.getLst());
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer code, String message) {
                showState(recommendBll.isHasData(), code.intValue(), message);
            }
        });
    }

    @Override
    public void loadMoreData() {
        // On failure the code and message are dropped and only onLoadMoreError is called.
        recommendBll.getLoadMoreData(new Action1<ListResult<GetMyReferListRespBody>>() {
            @Override
            public void call(ListResult<GetMyReferListRespBody> listResult) {
                onMoreDataLoaded(listResult.getLst());
            }
        }, new Action2<Integer, String>() {
            @Override
            public void call(Integer code, String message) {
                onLoadMoreError();
            }
        });
    }

    @Override
    public CommonRecyclerViewAdapter createAdapter() {
        CommonRecyclerViewAdapter adapter;
        // Only the RECOMM_MEMBER value gets the member adapter; every other referType falls
        // through to the shop adapter and row layout.
        if (referType == ReferTypeEnum.RECOMM_MEMBER.getValuse()) {
            RecommMemberListAdapter memberListAdapter = new RecommMemberListAdapter(getActivity(), recommendBll.getRecommandMembers()
                    , R.layout.recommend_member_list_item);
            // Both branches register the same behaviour: a bill selected in a row is handed to
            // openBillDetail with its type and tag.
            memberListAdapter.setClickListener(new BillSelectListener() {
                @Override
                public void onBillSelected(UserBillTypeEnum billType, String billTag) {
                    openBillDetail(billType, billTag);
                }
            });
            adapter = memberListAdapter;
        } else {
            RecommShoperListAdapter shoperListAdapter = new RecommShoperListAdapter(getActivity(), recommendBll.getRecommandMembers()
                    , R.layout.recommend_shoper_list_item);
            shoperListAdapter.setClickListener(new BillSelectListener() {
                @Override
                public void onBillSelected(UserBillTypeEnum billType, String billTag) {
                    openBillDetail(billType, billTag);
                }
            });
            adapter = shoperListAdapter;
        }
        return adapter;
    }

    @Override
    public int getDataCount() {
        return recommendBll.getCount();
    }

    @Override
    public int getEmptyTextRes() {
        // Same member-or-else test as createAdapter, so shop text shows for any non-member type.
        return referType == ReferTypeEnum.RECOMM_MEMBER.getValuse() ? R.string.recommend_member_empty : R.string.recommend_shop_empty;
    }

    @Override
    public int getEmptyImageRes() {
        return R.mipmap.icon_nofile;
    }

    @Override
    public String getEmptyTitle() {
        return referType == ReferTypeEnum.RECOMM_MEMBER.getValuse() ?
                UIUtils.getString(R.string.marker_leaderboard_recomm_member)
                : UIUtils.getString(R.string.marker_leaderboard_recomm_shoper);
    }

    @Override
    public void setListeners() {
        super.setListeners();
        setRetryListener(new RetryListener() {
            @Override
            public void onRetry() {
                // Retry posts an event instead of calling refreshData here; the boolean is true
                // only when referType equals the RECOM_SHOPER value.
                RecommendUserEvents.postRecommendEvent(context, referType == ReferTypeEnum.RECOM_SHOPER.getValuse());
            }
        });
    }

    /**
     * Implemented inline in createAdapter and set on both list adapters to report which bill a row
     * refers to.
     */
    public interface BillSelectListener {
        void onBillSelected(UserBillTypeEnum billType, String billTag);
    }

    private void openBillDetail(UserBillTypeEnum billType, String billTag) {
        // Only the bill type value and tag are filled in; the detail screen receives this partial
        // body under the extra key "billdetailData".
        GetUserBillDetailRespBody billDetailData = new GetUserBillDetailRespBody();
        billDetailData.setUserBillType(billType.getValue());
        billDetailData.setBillTag(billTag);
        Intent intent = new Intent(context, UserBillDetailActivity.class);
        intent.putExtra("billdetailData", billDetailData);
        // Starts the screen from the context field rather than getActivity().
        context.startActivity(intent);
    }
}
