/*
 * Fills monthly ranking rows with a rank badge, the person's name and a message built from their
 * recommended member and shop counts. The badge is chosen from the row position.
 */
package com.welvetec.sxtc.adapter;

import android.content.Context;

import com.fenrozo.bean.busiss.MonthRanking;
import com.fenrozo.common.adapter.listview.CommonRecyclerViewAdapter;
import com.fenrozo.common.adapter.listview.RecyclerViewHolder;
import com.welvetec.sxtc.R;

import java.util.List;

public class MonthRankingAdapter extends CommonRecyclerViewAdapter<MonthRanking> {
    @Override
    public void convert(RecyclerViewHolder holder, MonthRanking item, int position) {
        // Position 0 gets the first-place image and position 1 the second. Every later position
        // shows the third-place image.
        if (position == 0) {
            holder.setImageResource(R.id.ranking_img, R.mipmap.number_one);
        } else if (position == 1) {
            holder.setImageResource(R.id.ranking_img, R.mipmap.number_second);
        } else {
            holder.setImageResource(R.id.ranking_img, R.mipmap.number_three);
        }
        holder.setText(R.id.name_tv, item.getName());
        String recommendMsg = String.format(getContext().getResources().getString(R.string.recommend_msg), item.getRecommendMemberNum(), item.getRecommendShopNum());
        holder.setText(R.id.recommend_msg, recommendMsg);
    }

    /**
     * The constructor is protected, so only classes in this package or subclasses can create the
     * adapter.
     */
    protected MonthRankingAdapter(Context context, List<MonthRanking> d, int layoutId) {
        super(context, d, layoutId);
    }
}
