/*
 * Shows bills grouped by date: each outer row displays a date key and a nested vertical
 * RecyclerView whose SubIntegralDetailAdapter lists that date's bills. The row count is the map
 * size, while rows are looked up through sortedDates, a snapshot of the map keys taken in the
 * constructor and again in sortDates. After the map changes, sortDates should run so both agree;
 * it also orders the dates and refreshes the list. Load-more is turned off and there is a single
 * row type.
 */
package com.welvetec.sxtc.adapter.mine;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenrozo.common.adapter.listview.LoadMoreCommonRecycleAdapter;
import com.fenrozo.common.adapter.listview.RecyclerViewHolder;
import com.fenrozo.common.cloudserver.response.bill.GetUserBillDetailRespBody;
import com.fenrozo.common.utils.DateUtils;
import com.welvetec.sxtc.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 二级适配器
 */
public class IntegralDetailAdapter extends LoadMoreCommonRecycleAdapter {

    private Context context;
    /**
     * Keyed by date string; the caller's map is kept, not copied.
     */
    private Map<String, List<GetUserBillDetailRespBody>> billsByDate;
    private List<String> sortedDates;
    private int itemLayoutRes;
    private String billTypeFilter;

    public IntegralDetailAdapter(Context context, Map<String, List<GetUserBillDetailRespBody>> billsByDate, int itemLayoutRes) {
        this.context = context;
        this.billsByDate = billsByDate;
        this.itemLayoutRes = itemLayoutRes;
        // Unsorted until sortDates is called, so rows follow the map's key iteration order.
        this.sortedDates = new ArrayList<>(billsByDate.keySet());
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public int getDataItemCount() {
        return billsByDate.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder h = (RecyclerViewHolder) holder;
        String dateStr = sortedDates.get(position);
        List<GetUserBillDetailRespBody> bills = billsByDate.get(dateStr);

        h.setText(R.id.date_tv, dateStr);
        RecyclerView recyclerView = (RecyclerView) h.getView(R.id.detail_list);
        // Each bind gives the nested list a new layout manager and a new sub-adapter, so a
        // recycled row never shows the previous date's bills.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        // billTypeFilter is passed through to the sub-adapter unchanged.
        SubIntegralDetailAdapter adapter = new SubIntegralDetailAdapter(context, billTypeFilter, bills,
                R.layout.adapter_sub_consumer_detail_item);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public int getDataItemViewType(int position) {
        return 0;
    }

    public RecyclerViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), itemLayoutRes, null);
        RecyclerViewHolder holder = new RecyclerViewHolder(view, viewType);
        return holder;
    }

    public void sortDates() {
        this.sortedDates = new ArrayList<>(billsByDate.keySet());
        // The comparator hands the two dates to DateUtils.compareDate in swapped order, which
        // reverses that method's ordering; the helper's name calls the result descending.
        Collections.sort(sortedDates, new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                return compareDatesDescending((String) o, (String) t1);
            }

            public int compareDatesDescending(String date1, String date2) {
                return DateUtils.compareDate(date2, date1);
            }
        });
        // The whole list is redrawn because any row's position may have moved.
        notifyDataSetChanged();
    }

    @Override
    public boolean hasHeaderView() {
        return false;
    }

    /**
     * 获取此次总记录数
     */
    public int getTotalBillCount() {
        // Sums the bill counts over all dates, with a null list adding nothing: dates holding 3,
        // null and 2 bills give 5.
        Iterator<Map.Entry<String, List<GetUserBillDetailRespBody>>> iterator = billsByDate.entrySet().iterator();
        int count = 0;
        while (iterator.hasNext()) {
            Map.Entry<String, List<GetUserBillDetailRespBody>> entry = iterator.next();
            List<GetUserBillDetailRespBody> dataList = billsByDate.get(entry.getKey());
            count = (dataList == null ? count : count + dataList.size());
        }
        return count;
    }
}
