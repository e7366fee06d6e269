/*
 * Binds user bill records into a RecyclerView list through CommonRecyclerViewAdapter's convert
 * callback. Each row gets a month header only when its month differs from the previous row's, an
 * icon picked from the bill type, a signed amount string, title, time fields and a click handler.
 * The header logic assumes the data list is ordered so that bills of one month are adjacent. Taps
 * pass the bill to an optional BillItemClickListener.
 */
package com.welvetec.sxtc.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fenrozo.bean.constant.Constant;
import com.fenrozo.bean.enumeration.UserBillTypeEnum;
import com.fenrozo.common.adapter.listview.CommonRecyclerViewAdapter;
import com.fenrozo.common.adapter.listview.RecyclerViewHolder;
import com.fenrozo.common.cloudserver.response.bill.GetUserBillDetailRespBody;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.NumberUtil;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

public class ConsumerCardDetailAdapter extends CommonRecyclerViewAdapter<GetUserBillDetailRespBody> {

    private BillItemClickListener itemClickListener;

    public ConsumerCardDetailAdapter(Context context, List<GetUserBillDetailRespBody> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final GetUserBillDetailRespBody bill, int position) {

        // Each row's month is compared with the previous row in dataList: for months A, A, B the
        // header shows at rows 0 and 2 and is hidden at row 1. The else branch sets it visible
        // again because a recycled view may still carry GONE from an earlier bind.
        if (position != 0 && bill.getMonth().equals(dataList.get(position - 1).getMonth())) {
            holder.getView(R.id.billstat_date_tv).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.billstat_date_tv).setVisibility(View.VISIBLE);
            holder.setText(R.id.billstat_date_tv, bill.getMonth());
        }

        //图标
        int resource = 0;
        // Branches are tried in order and the first match wins; a type that fits no branch leaves
        // resource at 0, and that value is still passed to the loader.
        ImageView billIm = (ImageView) holder.getView(R.id.billstat_im);
        if (bill.getUserBillType() == UserBillTypeEnum.CONSUMER.getValue()) {
            resource = R.mipmap.consumption;
        } else if (UserBillTypeEnum.isBack(bill.getUserBillType())) {
            resource = R.mipmap.refund;
        } else if (bill.getUserBillType() == UserBillTypeEnum.WITHDRAW.getValue()) {
            resource = R.mipmap.withdrawals;
        } else if (bill.getUserBillType() == UserBillTypeEnum.CONSUMER_REBATE.getValue()) {
            resource = R.mipmap.rebates;
        } else if (bill.getUserBillType() == UserBillTypeEnum.RECHARGE.getValue()) {
            resource = R.mipmap.recharge;
        } else if (bill.getUserBillType() == UserBillTypeEnum.RED_PACKET.getValue()
                || bill.getUserBillType() == UserBillTypeEnum.CONSUMER_RED_PACKET.getValue()) {
            resource = R.mipmap.red_packet;
        } else if (bill.getUserBillType() >= UserBillTypeEnum.RECOMMEND_USER.getValue() &&
                bill.getUserBillType() <= UserBillTypeEnum.DIVIDEND_M3.getValue()) {
            // Every type value from RECOMMEND_USER through DIVIDEND_M3, both ends included, shares
            // the reward icon.
            resource = R.mipmap.reward;
        }
        ImageLoader.loadResourceImage(context, resource, billIm);

        //金额
        BigDecimal money = bill.getMoney();
        StringBuilder sb = new StringBuilder();
        // Amounts at or above AMOUNT_001 get a plus sign; amounts at or above AMOUNT_000 but below
        // AMOUNT_001 show as '<' followed by AMOUNT_001 rather than a rounded figure; anything
        // below AMOUNT_000 is formatted without an added sign.
        if (NumberUtil.compareGtAndEq(money, Constant.AMOUNT_000)) {
            if (NumberUtil.compareGtAndEq(money, Constant.AMOUNT_001)) {
                sb.append("+").append(NumberFormatUtil.formatBigDecimal(money));
            } else {
                sb.append("<").append(Constant.AMOUNT_001.toString());
            }
        } else {
            sb.append(NumberFormatUtil.formatBigDecimal(money));
        }
        holder.setText(R.id.billstat_money_tv, sb.toString());

        holder.setText(R.id.billstat_desc_tv, bill.getBillTitle());
        // getHouse supplies the text for the hour field.
        holder.setText(R.id.billstat_hour, bill.getHouse());
        holder.setText(R.id.billstat_week, bill.getWeek());

        // The listener is looked up when the tap happens; without one, taps do nothing.
        holder.getView(R.id.bill_list_item_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(bill);
                }
            }
        });
    }

    public void setBillItemOnClickListener(BillItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface BillItemClickListener {
        void onItemClick(GetUserBillDetailRespBody billStat);
    }

}
