/*
 * Shows the signed-in user's points history as a paged, pull-to-refresh list, along with the
 * points balance and a button that opens a red-packet web page. loadData builds the three Bll
 * objects and calls loadAllData, which starts the bill list, balance and red-packet requests
 * independently. Each callback updates only its own views or flag. The bill list is shared by
 * reference between consumerCardBll and the adapter, and totalCount from the latest bill callback
 * decides whether scrolling to the end asks for another page. Swipe refresh and returning from the
 * red-packet page reload all three requests, while taps on the empty or error views reload only
 * the list.
 */
package com.welvetec.sxtc.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrozo.bean.enumeration.UserAccountTypeEnum;
import com.fenrozo.bll.ActivityBll;
import com.fenrozo.bll.ConsumcarBll;
import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.adapter.listview.RecyclerOnScrollListener;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.cloudserver.response.bill.GetUserBillDetailRespBody;
import com.fenrozo.common.cloudserver.response.home.GetRedPacketActivityResponse;
import com.fenrozo.common.cloudserver.response.user.GetUserAccountMoneyResBody;
import com.fenrozo.common.enums.ModuleType;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.UIUtils;
import com.fenrozo.common.view.MultiStateView;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.common.BusinessWebViewActivity;
import com.welvetec.sxtc.adapter.mine.IntegralDetailAdapter;
import com.welvetec.sxtc.util.StateViewUtils;
import com.welvetec.sxtc.util.ToastUtils2;

import java.util.HashMap;
import java.util.List;

/**
 * 积分明细
 */
public class IntegralDetailActivity extends TitleBarActivity {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.consumer_card_detail_list)
    RecyclerView consumerCardDetailRecyclerView;

    @BindView(R.id.multistate_view)
    MultiStateView multiStateView;

    @BindView(R.id.point_rl)
    RelativeLayout point_rl;

    @BindView(R.id.credits_balance)
    TextView credits_balance;

    @BindView(R.id.goto_get_redpacket_btn)
    Button goto_get_redpacket_btn;

    IntegralDetailAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ConsumcarBll consumerCardBll;
    private UserBll userBll;
    private ActivityBll activityBll;
    /**
     * Total number of bills reported by the most recent full or paged load; it starts at 0, so
     * until the first load returns, the scroll listener never requests another page.
     */
    private int totalCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_mine_consumcard_detail);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // The Bll is created here because initView reads consumerCardBll.getDatas(); this must
        // have run before initView, or that call would dereference null.
        consumerCardBll = new ConsumcarBll(UserAccountTypeEnum.INTEGRAL.getValuse(), null);
        userBll = new UserBll();
        activityBll = new ActivityBll();
        loadAllData();
    }

    /**
     * Matched in onActivityResult so that only a return from the red-packet page triggers a
     * reload.
     */
    private final int requestCode = 1001;
    /**
     * Set only by loadRedPacketActivity's callbacks; until that request answers it stays false, so
     * an early tap shows the empty toast.
     */
    private boolean hasRedPacket = false;//是否有红包活动，没有时点击给出提示

    @OnClick(R.id.goto_get_redpacket_btn)
    void gotoRedpacket(){
        if (hasRedPacket){
            Intent intent = new Intent(this, BusinessWebViewActivity.class);
            // The web view is told which module to show through this extra, and its result comes
            // back to onActivityResult under requestCode.
            intent.putExtra("business_web_view_type", ModuleType.RED_PACKET.getValue());
            goActivityForResult(intent, requestCode);
        } else {
            ToastUtils2.show(UIUtils.getString(R.string.redpackage_empty));
        }
    }

    @Override
    protected void initView() {
        setTitle(UIUtils.getString(R.string.mine_integral));
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));

        // The adapter is built over the Bll's data list. The load callbacks check that list for
        // emptiness and then have the adapter re-sort its dates.
        adapter = new IntegralDetailAdapter(this, consumerCardBll.getDatas(), R.layout.adapter_consumer_detail_item);
        // The adapter is marked as loading until the first bill callback clears it, whether
        // success or error arrives.
        adapter.setLoadMore(true);

        layoutManager = new LinearLayoutManager(this);
        consumerCardDetailRecyclerView.setLayoutManager(layoutManager);
        consumerCardDetailRecyclerView.setHasFixedSize(true); // 使用此方法提高效率
        consumerCardDetailRecyclerView.setAdapter(adapter);

        multiStateView.setEmptyView(R.mipmap.icon_nofile, R.string.integral_empty, null);
    }

    /**
     * 加载所有数据
     */
    private void loadAllData() {
        // The three requests start back to back and do not wait for each other, so their callbacks
        // may arrive in any order.
        loadConsumeList();
        loadAccountMoney();
        loadRedPacketActivity();
    }


    private void loadAccountMoney() {
        userBll.getAccountMoney(this, UserMsgManager.getSingleton().getUserId(),
            new Action1() {
                @Override
                public void call(Object o) {
                    showAccountBalance((GetUserAccountMoneyResBody) o);
                }
                public void showAccountBalance(GetUserAccountMoneyResBody getUserAccountMoneyResBody) {
                    // A null body is replaced by an empty one so the balance text is still set
                    // from the empty body's amount instead of failing on null.
                    if (getUserAccountMoneyResBody == null) {
                        getUserAccountMoneyResBody = new GetUserAccountMoneyResBody();
                    }

                    credits_balance.setText(NumberFormatUtil.formatBigDecimal(getUserAccountMoneyResBody.getConsumePointsAmount(), NumberFormatUtil.doubleDealZeroFormat, 0));
                }
            }, new Action2() {
                @Override
                public void call(Object o, Object o2) {
                    onAccountError((Integer) o,(String)o2);
                }
                // Errors are ignored, so the balance keeps whatever text it had before this
                // request.
                public void onAccountError(Integer errorCode, String errorMsg) {
                }
            });
    }

    private void loadConsumeList() {
        consumerCardBll.refhre(
                new Action2() {//账单加载完成时回调
                    @Override
                    public void call(Object o, Object o2) {
                        onBillsLoaded((HashMap<String, List<GetUserBillDetailRespBody>>) o, (Integer) o2);
                    }

                    public void onBillsLoaded(HashMap<String, List<GetUserBillDetailRespBody>> consumeList, Integer totalCount) {
                        // Stored for the scroll listener, which compares it with the adapter's
                        // bill count to decide whether another page exists.
                        IntegralDetailActivity.this.totalCount = totalCount;

                        // Emptiness is judged from the shared list in the Bll, not from the
                        // returned map, because that list is what the adapter displays.
                        if (consumerCardBll.getDatas().size() == 0) {
                            multiStateView.setViewState(2); // 空状态
                        } else {
                            multiStateView.setViewState(0); // 内容
                            adapter.sortDates();
                        }

                        // Ends the pull-to-refresh spinner only if this load came from a swipe;
                        // loads started from loadData or a state-view tap leave it alone.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        adapter.setLoadMore(false);
                    }
                },
                new Action2() {//账单加载异常时回调
                    @Override
                    public void call(Object o, Object o2) {
                        onBillsError((Integer)o, (String)o2);
                    }
                    public void onBillsError(Integer errorCode, String errorMsg) {
                        // The flag passed on is true only when the list already holds rows, for
                        // example a failed refresh after a successful first load, and false on a
                        // failed first load.
                        boolean showError = consumerCardBll.getDatas().size() > 0;
                        StateViewUtils.showErrorState(showError, errorCode.intValue(), errorMsg, multiStateView);

                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        adapter.setLoadMore(false);
                    }
                });
    }

    private void loadRedPacketActivity(){
        activityBll.getRedPacketActivitys(null, null, "1,2,3", null, 10,
            new Action1() {
                @Override
                public void call(Object o) {
                    onRedPacketLoaded((GetRedPacketActivityResponse) o);
                }
                public void onRedPacketLoaded(GetRedPacketActivityResponse redPacketActivityList) {
                    // Any non-null response counts as having red packets; the response's contents
                    // are not inspected.
                    hasRedPacket = redPacketActivityList != null;
                }
            }, new Action2() {
                @Override
                public void call(Object o, Object o2) {
                    onRedPacketError((String)o, (Integer)o2);
                }
                public void onRedPacketError(String msg, Integer type) {
                    // A failed request turns off the button's navigation, so a tap shows the empty
                    // toast.
                    hasRedPacket = false;
                }
            });
    }

    private void loadMoreBills() {
        consumerCardBll.loadMore(
                new Action2() {//更多账单加载完成时回调
                    @Override
                    public void call(Object o, Object o2) {
                        onMoreBillsLoaded((HashMap<String, List<GetUserBillDetailRespBody>>) o,(Integer) o2);
                    }

                    public void onMoreBillsLoaded(HashMap<String, List<GetUserBillDetailRespBody>> consumeDetailData, Integer totalCount) {
                        // The loading flag is cleared before the page is inspected.
                        adapter.setLoadMore(false);
                        IntegralDetailActivity.this.totalCount = totalCount;
                        // The returned page is checked rather than the shared list: an empty page
                        // switches the footer to its end state, otherwise the adapter re-sorts its
                        // dates.
                        if (consumeDetailData.size() == 0) {
                            adapter.showLoadMoreEnd();
                        } else {
                            adapter.sortDates();
                        }
                    }
                },
                new Action2() {//更多账单加载异常时回调
                    @Override
                    public void call(Object o, Object o2) {
                        onMoreBillsError((Integer)o, (String)o2);
                    }
                    public void onMoreBillsError(Integer errorCode, String errorMsg) {
                        // A failed page also shows the end footer, but totalCount is left
                        // unchanged, so a later scroll to the bottom can try again.
                        adapter.showLoadMoreEnd();
                    }
                });
    }

    @Override
    protected void setListener() {
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        consumerCardDetailRecyclerView.setOnScrollListener(new RecyclerOnScrollListener(layoutManager, swipeRefreshLayout) {
            @Override
            public void onLoadMore() {
                // Worked example: with 20 bills shown and a totalCount of 45, another page is
                // requested; at 45 of 45 the loading flag is just cleared and nothing is fetched.
                if (adapter.getTotalBillCount() < totalCount) {
                    adapter.setLoadMore(true);
                    adapter.showLoadMoreFooter();
                    loadMoreBills();
                } else {
                    adapter.setLoadMore(false);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads the balance and red-packet state as well as the list.
                loadAllData();
            }
        });

        multiStateView.setMultiStateListener(new MultiStateView.MultiStateListener() {
            @Override
            public void onEmptyClick() {
                // The empty, error and no-network views all retry only the bill list; balance and
                // red-packet state are not reloaded from here.
                loadConsumeList();
            }

            @Override
            public void onErrorClick() {
                loadConsumeList();
            }

            @Override
            public void onNoNetworkClick() {
                loadConsumeList();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reload runs for any resultCode, including a cancelled return, as long as the request
        // came from gotoRedpacket.
        if (requestCode == this.requestCode) {
            loadAllData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
