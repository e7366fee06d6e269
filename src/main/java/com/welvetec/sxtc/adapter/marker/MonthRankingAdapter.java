/*
 * Binds ranking entries into RecyclerView rows. Each row shows a medal image by position, the
 * nickname and a recommend_msg line built from the referred-user and referred-shop counts. Row
 * taps go to an optional ItemClickListener, and the bottom divider is hidden on the last row.
 */
package com.welvetec.sxtc.adapter.marker;

import android.content.Context;
import android.view.View;

import com.fenrozo.bean.resp.LeaderboardPeople;
import com.fenrozo.common.adapter.listview.CommonRecyclerViewAdapter;
import com.fenrozo.common.adapter.listview.RecyclerViewHolder;
import com.welvetec.sxtc.R;

import java.util.List;

public class MonthRankingAdapter extends CommonRecyclerViewAdapter<LeaderboardPeople> {
    private ItemClickListener itemClickListener;

    public MonthRankingAdapter(Context context, List<LeaderboardPeople> d, int layoutId) {
        super(context, d, layoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, LeaderboardPeople item, final int position) {
        // Every position from 2 upward shows the number_three image.
        if (position == 0) {
            holder.setImageResource(R.id.ranking_img, R.mipmap.number_one);
        } else if (position == 1) {
            holder.setImageResource(R.id.ranking_img, R.mipmap.number_second);
        } else {
            holder.setImageResource(R.id.ranking_img, R.mipmap.number_three);
        }
        holder.setText(R.id.name_tv, item.getNickName());

        // The format resource takes two arguments in this order: referred-user count, then
        // referred-shop count.
        holder.setText(R.id.recommend_msg,
                String.format(getContext().getResources().getString(R.string.recommend_msg), item.getReferUserNum(),
                        item.getReferShopNum()));
        // A new listener is set on each bind and reads the field at click time, so a listener set
        // later still receives taps. Only the clicked view is passed on, not the position or the
        // item.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v);
                }
            }
        });
        // With 3 items, position 2 equals size minus 1 and hides the line; positions 0 and 1 show
        // it.
        holder.getView(R.id.bottom_line_view).setVisibility(position == dataList.size() - 1 ? View.GONE : View.VISIBLE);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        public void onItemClick(View view);
    }

}
