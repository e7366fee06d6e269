/*
 * Binds ConsumerCardDetail entries into timeline rows with title, time and an amount formatted by
 * NumberUtil.formatDoubleToInt.
 */
package com.welvetec.sxtc.adapter.mine;

import com.fenrozo.bean.busiss.ConsumerCardDetail;
import com.fenrozo.common.adapter.listview.CommonRecyclerViewAdapter;
import com.fenrozo.common.adapter.listview.RecyclerViewHolder;
import com.fenrozo.common.utils.NumberUtil;
import com.vipul.hp_hp.timelineview.TimelineView;
import com.welvetec.sxtc.R;

/**
 * 积分明细二级适配器
 */
public class SubCreditsDetailAdapter extends CommonRecyclerViewAdapter<ConsumerCardDetail> {
    @Override
    public void convert(RecyclerViewHolder holder, ConsumerCardDetail scd, int position) {
        TimelineView tlv = (TimelineView) holder.getView(R.id.time_marker);
        // The timeline marker's line shape is chosen from the holder's view type.
        tlv.initLine(holder.getViewType());

        holder.setText(R.id.title_tv, scd.getTitle());
        holder.setText(R.id.create_time_tv, scd.getDateTime());
        holder.setText(R.id.amount_tv, NumberUtil.formatDoubleToInt(scd.getAmount()));
    }

    /**
     * Protected, so only subclasses or code in this package can create it; it passes no context,
     * list or layout to the base.
     */
    protected SubCreditsDetailAdapter() {
        super(null, null, 0);
    }
}
