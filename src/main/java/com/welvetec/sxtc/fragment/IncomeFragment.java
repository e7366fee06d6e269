/*
 * Shows referral income records for a date range, optionally narrowed to one refer type, as a
 * pageable list. newInstance stores the range and type in the arguments, onCreate reads them back,
 * and initData hands them to IncomeBll before the first refreshData. While the fragment is
 * started, IncomeSwith events on the EventBus switch either the month range or the refer type and
 * then reload. Load results go to ListFragment's state handling, and when the host is
 * IncomeDetailsActivity the totals are also pushed to it. Tapping a consumption row opens
 * UserBillDetailActivity.
 */
package com.welvetec.sxtc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenrozo.bean.busiss.IncomeSwith;
import com.fenrozo.bean.enumeration.ReferTypeEnum;
import com.fenrozo.bean.enumeration.UserBillTypeEnum;
import com.fenrozo.bll.IncomeBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.adapter.listview.CommonRecyclerViewAdapter;
import com.fenrozo.common.cloudserver.response.bill.GetUserBillDetailRespBody;
import com.fenrozo.common.cloudserver.response.user.MyReferMoneyDetailsResBody;
import com.fenrozo.common.cloudserver.response.user.MyReferResBody;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.NumberUtil;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.maker.IncomeDetailsActivity;
import com.welvetec.sxtc.activity.mine.UserBillDetailActivity;
import com.welvetec.sxtc.adapter.IncomeDetailAdapter;
import com.welvetec.sxtc.util.pay.RecommendUserEvents;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IncomeFragment extends ListFragment {
    /**
     * Holds the month range, the refer type and the loaded rows. The adapter is built from
     * getMyReferResList() and the callbacks only call notifyDataSetChanged, so the adapter relies
     * on this object's list for its rows.
     */
    IncomeBll incomeBll = new IncomeBll();
    private String startTime;
    private String endTime;
    private String referType;
    private String title;

    /**
     * The keys written here must match the ones read in onCreate. With this overload no referType
     * is stored, so it reads back as null and initData leaves the bll's type alone.
     */
    public static IncomeFragment newInstance(String startTime, String endTime) {
        IncomeFragment fragment = new IncomeFragment();
        Bundle args = new Bundle();
        args.putString("star_ttime", startTime);
        args.putString("end_ttime", endTime);
        fragment.setArguments(args);
        return fragment;
    }

    public static IncomeFragment newInstance(String startTime, String endTime, String referType) {
        IncomeFragment fragment = new IncomeFragment();
        Bundle args = new Bundle();
        args.putString("star_ttime", startTime);
        args.putString("end_ttime", endTime);
        args.putString("referType", referType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the keys written by newInstance. referType is null when the two-argument
        // factory was used.
        startTime = getArguments().getString("star_ttime");
        endTime = getArguments().getString("end_ttime");
        referType = getArguments().getString("referType");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are received only between onStart and onStop, so a switch posted while the
        // fragment is stopped is not applied.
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
        // referType is kept as a String, so it is compared with the text form of the RECOM_SHOPER
        // value. Any other non-empty type keeps the member title but is still passed to the bll.
        if (!TextUtils.isEmpty(referType)) {
            incomeBll.setReferType(referType);
            if ((ReferTypeEnum.RECOM_SHOPER.getValuse() + "").equals(referType))
                title = UIUtils.getString(R.string.marker_leaderboard_recomm_shoper);
        }


        // Sets the empty view again so that it shows the title chosen above.
        multiStateView.setEmptyView(getEmptyImageRes(), getEmptyTextRes(), title);

        // Sets the range before refreshData so that the first request uses it.
        incomeBll.setMonth(startTime, endTime);
        refreshData();
    }

    @Override
    public void refreshData() {
        incomeBll.getRefreshData(new Action1<MyReferMoneyDetailsResBody<MyReferResBody>>() {
            @Override
            public void call(MyReferMoneyDetailsResBody<MyReferResBody> myReferMoneyDetailsResBody) {
                onDataLoaded(myReferMoneyDetailsResBody.getLst());
                // Beyond the list, the host activity receives the overall total and the high-shop
                // consume total. It also receives whether that total is at least the member
                // partner monthly threshold from UserMsgManager, and whether the bll's start date
                // falls in the current month.
                if (getActivity() instanceof IncomeDetailsActivity) {
                    ((IncomeDetailsActivity) getActivity()).showAllCount(myReferMoneyDetailsResBody.getReferMoneyTotal());
                    ((IncomeDetailsActivity) getActivity()).showInfoTip(myReferMoneyDetailsResBody.getHighShopConsumeMoneyTotal(), 
                            NumberUtil.compareGtAndEq(myReferMoneyDetailsResBody.getHighShopConsumeMoneyTotal(), UserMsgManager.getSingleton().getMemberPartnerMonthConsume()),
                            DateUtils.isThisMonth(incomeBll.getStartDate()));
                }
            }
        }, new Action2<String, Integer>() {
            @Override
            public void call(String msg, Integer cod) {
                int code = cod;
                // Whether the bll already holds rows is passed along, so the state helper can
                // choose between keeping the list and showing a full error view.
                showState(incomeBll.isHasData(), code, msg);
            }
        });
    }

    @Override
    public void loadMoreData() {
        incomeBll.getLoadMoreData(new Action1<MyReferMoneyDetailsResBody<MyReferResBody>>() {
            @Override
            public void call(MyReferMoneyDetailsResBody<MyReferResBody> resultSingleDto) {
                onMoreDataLoaded(resultSingleDto.getLst());
            }
        }, new Action2<String, Integer>() {
            @Override
            public void call(String s, Integer integer) {
                // A failed page only stops the loading indicator, and the rows already shown stay.
                onLoadMoreError();
            }
        });
    }


    @Override
    public CommonRecyclerViewAdapter createAdapter() {
        IncomeDetailAdapter adapter = new IncomeDetailAdapter(getActivity(), incomeBll.getMyReferResList(), R.layout.activity_income_details_list_item);
        // The listener builds a bill detail from the tapped row's order id, money and type, and
        // passes it to UserBillDetailActivity under the "billdetailData" extra.
        adapter.setOnConsumeClickListener(new IncomeDetailAdapter.OnConsumeClickListener() {
            @Override
            public void onConsumeClick(String OrderId, BigDecimal money, Integer referType) {
                GetUserBillDetailRespBody bill = new GetUserBillDetailRespBody();
                bill.setOrderId(OrderId);
                bill.setMoney(money);
                // A null type fails the first test and gets the member tag. Only a type equal to
                // the RECOM_SHOPER value gets the shop tag.
                bill.setBillTag(referType != null && referType == ReferTypeEnum.RECOM_SHOPER.getValuse() ? "商家" : "会员");
                bill.setUserBillType(UserBillTypeEnum.MAKER_INCOME_DETAIL.getValue());
                Intent intent = new Intent(context, UserBillDetailActivity.class);
                intent.putExtra("billdetailData", bill);
                context.startActivity(intent);
            }
        });
        return adapter;
    }

    @Override
    public int getDataCount() {
        // ListFragment.onMoreDataLoaded compares this total with the adapter's item count to
        // decide when paging is complete.
        return incomeBll.getCount();
    }

    // Either switches the month range or the refer type, then reloads
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IncomeSwith incomeSwith) {
        // Both times must be non-null to count as a month switch, and then the refer type is kept.
        // Otherwise getGroundBy is taken as the new refer type and the month is kept.
        if (incomeSwith.getStartTime() != null && incomeSwith.getEndTime() != null) {
            incomeBll.setMonth(incomeSwith.getStartTime(), incomeSwith.getEndTime());
            refreshData();
        } else {
            // Updates the field, title and empty view before the bll, so the retry flag and empty
            // title follow the new type.
            setReferType(incomeSwith.getGroundBy());
            incomeBll.setReferType(incomeSwith.getGroundBy());
            refreshData();
        }
    }


    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }


    @Override
    public int getEmptyTextRes() {
        return R.string.income_empty;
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
                // A click on the empty state posts a recommend event, with the shop flag set only
                // when the current referType equals the RECOM_SHOPER value.
                RecommendUserEvents.postRecommendEvent(context, (ReferTypeEnum.RECOM_SHOPER.getValuse() + "").equals(referType));
            }
        });
    }

    /**
     * Switches the title between shop and member and applies it to the empty view at once. It does
     * not change the bll's type, so onMessageEvent also calls incomeBll.setReferType.
     */
    public void setReferType(String referType) {
        this.referType = referType;
        if ((ReferTypeEnum.RECOM_SHOPER.getValuse() + "").equals(referType)) {
            title = UIUtils.getString(R.string.marker_leaderboard_recomm_shoper);
        } else {
            title = UIUtils.getString(R.string.marker_leaderboard_recomm_member);
        }
        multiStateView.setEmptyView(getEmptyImageRes(), getEmptyTextRes(), title);
    }
}
