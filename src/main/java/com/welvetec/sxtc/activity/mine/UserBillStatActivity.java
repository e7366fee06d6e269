/*
 * Lists the user's balance-account bills with pull-to-refresh, load-more and a bill-type filter
 * chosen from a popup. ConsumcarBll holds the paging state and the bill list. The adapter is built
 * over consumcarBll.getList(), so the callbacks in refreshBills and loadMoreBills only need to
 * update state flags and call notifyDataSetChanged. loadData must create consumcarBll and the
 * popup before initView and setListener use them. Tapping a bill opens the income list for
 * referral bills, or the single-bill detail for types that allow it.
 */
package com.welvetec.sxtc.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.fenrozo.bean.enumeration.UserAccountTypeEnum;
import com.fenrozo.bean.enumeration.UserBillTypeEnum;
import com.fenrozo.bll.ConsumcarBll;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.cloudserver.response.bill.GetUserBillDetailRespBody;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.UIUtils;
import com.fenrozo.common.view.MultiStateView;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.SelectPopuwindow;
import com.welvetec.sxtc.activity.IncomeListActivity;
import com.welvetec.sxtc.adapter.SelectCategoryAdapter;
import com.welvetec.sxtc.adapter.mine.ConsumerCardDetailAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Desc:账单
 */
public class UserBillStatActivity extends TitleBarActivity {
    private Context context = this;

    @BindView(R.id.rv_userbillstat)
    SwipeRefreshRecyclerView mRcv;
    @BindView(R.id.multistate_view)
    MultiStateView multiStateView;

    ConsumerCardDetailAdapter adapter;
    private ConsumcarBll consumcarBll;
    private SelectPopuwindow filterPopup;

    private LinearLayoutManager layoutManager;
    //总条数
    private int totalCount;

    /**
     * Always null at creation, so the first load has no type filter. Later filters are set
     * directly on consumcarBll.
     */
    private String billTypeFilter = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_mine_userbillstat);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The Bll is tied to the Balance account type and carries the current filter into its
        // requests.
        consumcarBll = new ConsumcarBll(UserAccountTypeEnum.Balance.getValuse(),billTypeFilter);
        filterPopup = new SelectPopuwindow(this);
    }

    @Override
    protected void initView() {
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
        setTitle("账单");
        setRightText("筛选");
        // Starts the first fetch before the adapter exists. The adapter is then created over the
        // Bll's own list, so rows added by the Bll appear once notifyDataSetChanged is called.
        refreshBills();

        adapter = new ConsumerCardDetailAdapter(this, consumcarBll.getList(), R.layout.listview_billstat_item);
        layoutManager = new LinearLayoutManager(this);
        mRcv.setLayoutManager(layoutManager);
        mRcv.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        adapter.setBillItemOnClickListener(new ConsumerCardDetailAdapter.BillItemClickListener() {
            @Override
            public void onItemClick(GetUserBillDetailRespBody billDetail) {
                if (billDetail != null) {
                    // Referral-user and referral-shop bills open the income list for the calendar
                    // month of their bill tag, and the bill type is passed as a string. A null tag
                    // does nothing.
                    if (billDetail.getUserBillType().equals(UserBillTypeEnum.RECOMMEND_USER.getValue())
                            || billDetail.getUserBillType().equals(UserBillTypeEnum.RECOMMEND_SHOP.getValue())) {
                        if (billDetail.getBillTag() != null) {
                            Intent intent = new Intent(UserBillStatActivity.this, IncomeListActivity.class);
                            intent.putExtra("star_ttime",DateUtils.getMonthFirstDate(billDetail.getBillTag()));
                            intent.putExtra("end_ttime", DateUtils.getMonthLastDate(billDetail.getBillTag()));
                            intent.putExtra("referType", "" + billDetail.getUserBillType());
                            goActivity(intent);
                        }
                    } else if (UserBillTypeEnum.isOpenBillDetail(billDetail.getUserBillType())) {
                        Intent intent = new Intent(UserBillStatActivity.this, UserBillDetailActivity.class);
                        intent.putExtra("billdetailData", billDetail);
                        goActivity(intent);
                    }
                }
                // Logged for every tap, including a null bill or a type that opens nothing.
                MobclickAgent.onEvent(UserBillStatActivity.this, "C_BILL_DETAIL");
            }
        });
        mRcv.setOnListLoadListener(new SwipeRefreshAdapterView.OnListLoadListener() {
            @Override
            public void onListLoad() {
                loadMoreBills();
            }
        });
        mRcv.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshBills();
            }
        });
        setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //筛选
                filterPopup.showAsDropDown(toolbar);
                MobclickAgent.onEvent(UserBillStatActivity.this, "C_BILL_FILTER");
            }
        });
        multiStateView.setMultiStateListener(new MultiStateView.MultiStateListener() {
            @Override
            public void onErrorClick() {
                refreshBills();
            }

            @Override
            public void onEmptyClick() {
            }

            @Override
            public void onNoNetworkClick() {
                refreshBills();
            }
        });

        filterPopup.setOnCategorySelectedListener(new SelectCategoryAdapter.OnCategorySelectedListener() {
            @Override
            public void onCategorySelected(String categoryName) {
                filterPopup.dismiss();
                // Stores the chosen category name as the bill-type filter in the Bll, then
                // switches the list to its refreshing state.
                consumcarBll.setUserBillType(categoryName);
                mRcv.setRefreshing(true);
            }
        });
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void refreshBills() {
        consumcarBll.refhre(new Action2<HashMap<String, List<GetUserBillDetailRespBody>>, Integer>() {
                                @Override
                                public void call(HashMap<String, List<GetUserBillDetailRespBody>> map, Integer count) {
                                    // totalCount is stored but only read here. Load-more decides
                                    // completion from the callback count instead.
                                    totalCount = count;
                                    // Clears the load-completed flag so load-more works again
                                    // after a refresh.
                                    mRcv.setLoadCompleted(false);
                                    // Emptiness is judged by getDatas(), while the adapter shows
                                    // getList().
                                    if (consumcarBll.getDatas().size() == 0) {
                                        // 2: 无数据
                                        multiStateView.setViewState(2);
                                    } else {
                                        // 0: 显示内容
                                        multiStateView.setViewState(0);
                                        adapter.notifyDataSetChanged();
                                    }
                                    // The spinner stops on both success and failure.
                                    mRcv.setRefreshing(false);
                                }
                            }, new Action2<Integer, String>() {
                                @Override
                                public void call(Integer integer, String s) {
                                    // 1: 加载失败
                                    multiStateView.setViewState(1);
                                    mRcv.setRefreshing(false);
                                }
                            }
        );
    }

    private void loadMoreBills() {
        consumcarBll.loadMore(new Action2<HashMap<String, List<GetUserBillDetailRespBody>>, Integer>() {
                                  @Override
                                  public void call(HashMap<String, List<GetUserBillDetailRespBody>> map, Integer count) {
                                      totalCount = count;
                                      mRcv.setLoading(false);
                                      // Load-more ends once the list holds every row. For example,
                                      // a count of 45 with 45 rows loaded sets completion, so no
                                      // further loads are requested.
                                      if (count == consumcarBll.getList().size()) {
                                          mRcv.setLoadCompleted(true);
                                      }
                                      adapter.notifyDataSetChanged();
                                  }
                              }, new Action2<Integer, String>() {
                                  @Override
                                  public void call(Integer integer, String s) {
                                      // On failure only the loading indicator stops, and the
                                      // completion flag is left unchanged.
                                      mRcv.setLoading(false);
                                  }
                              }
        );
    }

}
