/*
 * Fills the nested rows of one date group with bills, each showing a timeline marker whose line
 * depends on the holder's view type, the creation time, the title and an amount.
 */
package com.welvetec.sxtc.adapter.mine;

import android.content.Context;

import com.fenrozo.bean.constant.Constant;
import com.fenrozo.common.adapter.listview.CommonRecyclerViewAdapter;
import com.fenrozo.common.adapter.listview.RecyclerViewHolder;
import com.fenrozo.common.cloudserver.response.bill.GetUserBillDetailRespBody;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.NumberUtil;
import com.vipul.hp_hp.timelineview.TimelineView;
import com.welvetec.sxtc.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 积分明细二级适配器
 */
public class SubIntegralDetailAdapter extends CommonRecyclerViewAdapter<GetUserBillDetailRespBody> {

    private String billTypeFilter;

    public SubIntegralDetailAdapter(Context context, String billTypeFilter, List<GetUserBillDetailRespBody> dataList,
                                    int layoutId) {
        super(context, dataList, layoutId);
        this.billTypeFilter = billTypeFilter;
    }

    @Override
    public void convert(RecyclerViewHolder holder, GetUserBillDetailRespBody billDetail, int position) {
        TimelineView tlv = (TimelineView) holder.getView(R.id.time_marker);
        tlv.initLine(holder.getViewType());

        holder.setText(R.id.create_time_tv, billDetail.getCreateTime());
        holder.setText(R.id.title_tv, billDetail.getBillTitle());

        // Bills with direction 1 get a sign: amounts at or above AMOUNT_1 are shown with a plus,
        // and smaller ones as '<' followed by AMOUNT_1 instead of a formatted figure. Any other
        // direction is formatted with no added sign, using the same format arguments as the plus
        // case.
        if (billDetail.getBillDirection() == 1) {
            BigDecimal money = billDetail.getMoney();
            StringBuilder sb = new StringBuilder();
            if (NumberUtil.compareGtAndEq(money, Constant.AMOUNT_1)) {
                sb.append("+").append(NumberFormatUtil.formatBigDecimal(billDetail.getMoney(),
                        NumberFormatUtil.doubleDealZeroFormat, 0));
            } else {
                sb.append("<").append(Constant.AMOUNT_1.toString());
            }
            holder.setText(R.id.amount_tv, sb.toString());
        } else {
            holder.setText(R.id.amount_tv, NumberFormatUtil.formatBigDecimal(billDetail.getMoney(),
                    NumberFormatUtil.doubleDealZeroFormat, 0));
        }
    }
}
