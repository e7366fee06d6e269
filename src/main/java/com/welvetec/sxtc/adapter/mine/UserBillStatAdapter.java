/*
 * Feeds a RecyclerView of bill entries through the load-more base adapter, with load-more always
 * enabled. Each row shows the bill title, its createTime, the amount with a "+" for one direction,
 * and the balance after the bill. Rows are grouped by month by comparing the first seven
 * characters of createTime with those of the previous bill. The header text is built from
 * characters 0-4 and 5-7 as year + 年 + month + 月.
 */
package com.welvetec.sxtc.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrozo.common.adapter.listview.LoadMoreCommonRecycleAdapter;
import com.fenrozo.common.cloudserver.response.bill.GetUserBillDetailRespBody;
import com.welvetec.sxtc.R;

import java.util.List;

/**
 * 用户账单列表
 */
public class UserBillStatAdapter extends LoadMoreCommonRecycleAdapter {

    /**
     * Null is treated as an empty list by getDataItemCount; onBindItemViewHolder reads rows from this
     * list by position.
     */
    private List<GetUserBillDetailRespBody> bills;

    private Context context;

    /**
     * Leaves bills null, so getDataItemCount reports zero rows.
     */
    public UserBillStatAdapter() {
    }

    public UserBillStatAdapter(Context context, List<GetUserBillDetailRespBody> bills) {
        this.context = context;
        this.bills = bills;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the XML layout params apply and
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_userbillstat, parent, false);
        RecyclerView.ViewHolder holder = new BillViewHolder(view, viewType);
        return holder;
    }

    @Override
    public int getDataItemViewType(int viewType) {
        // All data rows share view type 0.
        return 0;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The position indexes bills directly, so it must be a data position inside the list.
        GetUserBillDetailRespBody billDetail = bills.get(position);

        // Row 0 shows topLayout, hides spaceView and sets the date. A row whose createTime prefix
        // (yyyy-MM) matches the previous row only hides topLayout. Any other row, including one
        // whose predecessor has a null createTime, hides topLayout, shows spaceView and sets the
        // date. createTime needs at least seven characters for these substrings.
        if (position == 0) {
            //第一个
            ((BillViewHolder) holder).topLayout.setVisibility(View.VISIBLE);
            ((BillViewHolder) holder).spaceView.setVisibility(View.GONE);
            ((BillViewHolder) holder).dateView.setText(billDetail.getCreateTime().substring(0, 4) + "年" + billDetail.getCreateTime().substring(5, 7) + "月");
        } else if (position > 0 && bills.get(position - 1).getCreateTime() != null && billDetail.getCreateTime().substring(0, 7).equals(bills.get(position - 1).getCreateTime().substring(0, 7))) {
            //与上一个的月份相同并且不是第一个
            ((BillViewHolder) holder).topLayout.setVisibility(View.GONE);
        } else {
            //第一个以外的第一个
            ((BillViewHolder) holder).topLayout.setVisibility(View.GONE);
            ((BillViewHolder) holder).spaceView.setVisibility(View.VISIBLE);
            ((BillViewHolder) holder).dateView.setText(billDetail.getCreateTime().substring(0, 4) + "年" + billDetail.getCreateTime().substring(5, 7) + "月");
        }


        ((BillViewHolder) holder).titleView.setText(billDetail.getBillTitle());
        ((BillViewHolder) holder).timeView.setText(billDetail.getCreateTime());
        // Direction 1 gets an explicit "+"; for any other value the amount is printed as-is, so
        // any sign comes from the money value itself.
        if (billDetail.getBillDirection() == 1) {
            ((BillViewHolder) holder).moneyView.setText("+" + billDetail.getMoney());
        } else {
            ((BillViewHolder) holder).moneyView.setText("" + billDetail.getMoney());
        }
        ((BillViewHolder) holder).balanceView.setText("余额:" + billDetail.getAccountAfterAmount());

        // The listener is attached only if it was set before this bind, and the click reports the
        // position captured here.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getDataItemCount() {
        // A null list counts as empty.
        return bills != null ? bills.size() : 0;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Always true for this list.
        return true;
    }

    /**
     * Caches the row's header views (topLayout, spaceView, gapView, dateView) and detail views,
     * looked up once per created row.
     */
    static class BillViewHolder extends RecyclerView.ViewHolder {

        private View rootView;

        private RelativeLayout topLayout;
        private View spaceView;
        private View gapView;
        private TextView dateView;

        private TextView titleView;
        private TextView timeView;
        private TextView moneyView;
        private TextView balanceView;

        public BillViewHolder(View itemView, int type) {
            super(itemView);
            rootView = itemView;

            topLayout = (RelativeLayout) itemView.findViewById(R.id.rl_top);
            spaceView = itemView.findViewById(R.id.view_space);
            gapView = itemView.findViewById(R.id.view_gap);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);

            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            moneyView = (TextView) itemView.findViewById(R.id.tv_money);
            balanceView = (TextView) itemView.findViewById(R.id.tv_balance);
        }
    }
}
