/*
 * Shows the signed-in user's paid orders as a paged list that supports pull-to-refresh and
 * load-more, and opens a bill-detail screen when an order is tapped. initView builds the adapter
 * over two lists owned by this activity and fetches the first page. setListener wires scrolling,
 * refresh, error-retry and empty-state taps. Every path funnels into loadOrders, which reads the
 * shared pageNo field, so callers set pageNo first and then call loadOrders. The response callback
 * clears both lists when pageNo is 1 or less, and otherwise appends to them.
 */
package com.welvetec.sxtc.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.fenrozo.bean.enumeration.PayStatusEnum;
import com.fenrozo.bean.enumeration.UserBillTypeEnum;
import com.fenrozo.bll.OrderBll;
import com.fenrozo.common.adapter.listview.RecyclerOnScrollListener;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.cloudserver.response.OrderListResp;
import com.fenrozo.common.cloudserver.response.OrderMonthOrderMoney;
import com.fenrozo.common.cloudserver.response.bill.GetUserBillDetailRespBody;
import com.fenrozo.common.cloudserver.response.order.OrderDetailResponse;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.UIUtils;
import com.fenrozo.common.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.BaseCategoryActivity;
import com.welvetec.sxtc.adapter.mine.OrderListDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:我的订单
 */
public class OrderListActivity extends TitleBarActivity {
    @BindView(R.id.order_list_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.order_list_rv)
    RecyclerView orderListRecyclerView;
    @BindView(R.id.multistate_view)
    MultiStateView multiStateView;
    OrderListDetailAdapter adapter;
    /**
     * Both lists are handed to the adapter by reference, so loadOrders changes them in place and
     * then calls notifyDataSetChanged instead of building a new adapter.
     */
    List<OrderDetailResponse> orderDetails=new ArrayList<OrderDetailResponse>();
    List<OrderMonthOrderMoney> monthOrderMoneys=new ArrayList<OrderMonthOrderMoney>();
    private LinearLayoutManager layoutManager;
    private OrderBll orderBll=new OrderBll();
    /**
     * 1-based page index. Refresh, error retry and returning from a request reset it to 1;
     * onLoadMore raises it by one before each fetch.
     */
    private int pageNo = 1;
    private final int pageSize = 20;
    //总条数
    private int totalCount;
    // 请求返回码
    private final int requestCodeOrderDetail = 601;
    private final int requestCodeOrderUpdate = 602;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_mine_order);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Runs before initView, so the first fetch always asks for page 1.
        pageNo = 1;
    }

    @Override
    protected void initView() {
        setTitle("我的订单");
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
        adapter = new OrderListDetailAdapter(this, orderDetails, monthOrderMoneys, R.layout.adapter_order_list_item);
        // Starts in load-more mode; every response or failure switches it off again.
        adapter.setLoadMore(true);
        layoutManager=new LinearLayoutManager(this);
        orderListRecyclerView.setLayoutManager(layoutManager);
        orderListRecyclerView.setHasFixedSize(true);
        adapter.setOrderItemOnClickListener(new OrderListDetailAdapter.OrderItemClickListener() {
            @Override
            public void onOrderClick(OrderDetailResponse orderDetail) {
                // Builds only an order id and the CONSUMER bill type. UserBillDetailActivity reads
                // it from the "billdetailData" extra and picks its detail view from that type.
                GetUserBillDetailRespBody billDetail = new GetUserBillDetailRespBody();
                billDetail.setOrderId(orderDetail.getOrderId());
                billDetail.setUserBillType(UserBillTypeEnum.CONSUMER.getValue());

                Intent intent = new Intent(OrderListActivity.this, UserBillDetailActivity.class);
                intent.putExtra("billdetailData", billDetail);
                goActivity(intent);
                MobclickAgent.onEvent(OrderListActivity.this, "C_ORDER_DETAIL");
            }
        });
        orderListRecyclerView.setAdapter(adapter);
        // The first fetch starts as soon as the views are set up; scroll and refresh listeners are
        // added afterwards in setListener.
        loadOrders();
    }

    /**
     * Asks OrderBll for the current page of orders with paid status, pageSize rows at a time,
     * passing null for the other three filters. Exactly one of the two callbacks handles the
     * result.
     */
    private void loadOrders(){
        orderBll.getMyOrders(PayStatusEnum.YES.getValuse(), null, null, null, pageNo, pageSize,
                new Action1<OrderListResp>() {
                    @Override
                    public void call(OrderListResp o) {
                        // Page 1 replaces the lists, and later pages append. For example, a
                        // refresh with pageNo 1 drops the 40 loaded rows before adding the new 20.
                        if (pageNo <= 1) {
                            orderDetails.clear();
                            monthOrderMoneys.clear();
                        }
                        if (o != null) {
                            // The total row count from the server is what onLoadMore compares
                            // against to decide whether another page exists.
                            totalCount = o.getrCount();
                            if (o.getLst() != null) {
                                orderDetails.addAll(o.getLst());
                                // Month totals are appended only when the order list is non-null,
                                // so both lists grow together.
                                monthOrderMoneys.addAll(o.getMonthOrderMoneys());
                            }
                        }

                        // The empty state shows only for an empty first page. An empty later page
                        // leaves the existing rows on screen.
                        if(pageNo == 1 && orderDetails.size() == 0){
                            // 2: 无数据
                            multiStateView.setViewState(2);
                        }else{
                            // 0: 显示内容
                            multiStateView.setViewState(0);
                            adapter.notifyDataSetChanged();
                        }
                        // Stops the pull-to-refresh spinner only if one is running, because the
                        // first load and load-more do not start it.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        adapter.setLoadMore(false);
                    }
                }, new Action2<String, Integer>() {
                    @Override
                    public void call(String s, Integer integer) {
                        // 1: 加载失败
                        multiStateView.setViewState(1);
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        adapter.setLoadMore(false);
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

        orderListRecyclerView.setOnScrollListener(new RecyclerOnScrollListener(layoutManager, swipeRefreshLayout) {
            @Override
            public void onLoadMore() {
                // Fetches another page only while the adapter shows fewer rows than totalCount.
                // For example, 40 rows against a total of 45 loads page 3, while 45 of 45 just
                // turns load-more off.
                int itemCount = adapter.getItemCount();
                LogUtil.e(TAG, "-------onLoadMore：count="
                        + totalCount + "，itemCount=" + itemCount);
                if (itemCount < totalCount) {
                    adapter.setLoadMore(true);
                    adapter.showLoadMoreFooter();
                    pageNo++;
                    loadOrders();
                } else {
                    adapter.setLoadMore(false);
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts at page 1, and the callback then clears the old rows.
                pageNo = 1;
                loadOrders();
            }
        });
        multiStateView.setMultiStateListener(new MultiStateView.MultiStateListener() {
            @Override
            public void onErrorClick() {
                // The error retry reloads whatever page pageNo holds now, which may not be page 1.
                loadOrders();
            }

            @Override
            public void onEmptyClick() {//无数据 去全部分类
                // From an empty list, a tap opens the all-categories screen rather than reloading.
                openCategoryList();
            }

            @Override
            public void onNoNetworkClick() {
                loadOrders();
            }
        });
    }

    private void openCategoryList(){
        Intent i= new Intent(this,BaseCategoryActivity.class);
        // Category id 0 and the "全部分类" title open the full category list.
        i.putExtra("classifyId",0);
        i.putExtra("classifyName","全部分类");
        startActivity(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            // Both request codes fall through to the same full reload from page 1. Other codes
            // only reach the super call.
            case requestCodeOrderDetail:
            case requestCodeOrderUpdate:
                pageNo=1;
                loadOrders();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
