/*
 * Binds leaderboard entries into ranked RecyclerView rows. The first three positions show a medal
 * image and later ones show a 1-based rank number. Each row also shows the nickname, the mobile
 * number after StringUtils.dealMobile in parentheses, and one figure chosen by rankType.
 * setRankType only changes rows bound after it, because it triggers no refresh itself.
 */
package com.welvetec.sxtc.adapter.marker;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrozo.bean.resp.LeaderboardPeople;
import com.fenrozo.common.adapter.listview.CommonRecyclerViewAdapter;
import com.fenrozo.common.adapter.listview.RecyclerViewHolder;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.StringUtils;
import com.welvetec.sxtc.R;

import java.util.List;

public class LeaderboardAdapter extends CommonRecyclerViewAdapter<LeaderboardPeople> {
    /**
     * Chooses the figure shown: 1 is referred users, 2 is referred shops, 3 is personal
     * achievement total and 4 is achievement total. Any other value leaves the figure empty.
     */
    private int rankType = 1;

    public LeaderboardAdapter(Context context, List<LeaderboardPeople> d, int layoutId) {
        super(context, d, layoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, LeaderboardPeople item, int position) {
        ImageView numIv = (ImageView) holder.getView(R.id.leaderboard_number_img);
        TextView numTv = (TextView) holder.getView(R.id.leaderboard_number_tv);
        TextView nickName = (TextView) holder.getView(R.id.leaderboard_nick);
        TextView phone = (TextView) holder.getView(R.id.leaderboard_phone);
        TextView achieve = (TextView) holder.getView(R.id.leaderboard_achieve);
        // Only the first row shows the top divider; the else branch hides it again on recycled
        // rows.
        holder.getView(R.id.leaderboard_top_line).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        if (position == 0) {
            numIv.setVisibility(View.VISIBLE);
            numTv.setVisibility(View.GONE);
            numIv.setImageResource(R.mipmap.number_one);
        } else if (position == 1) {
            numIv.setVisibility(View.VISIBLE);
            numTv.setVisibility(View.GONE);
            numIv.setImageResource(R.mipmap.number_second);
        } else if (position == 2) {
            numIv.setVisibility(View.VISIBLE);
            numTv.setVisibility(View.GONE);
            numIv.setImageResource(R.mipmap.number_three);
        } else {
            // INVISIBLE rather than GONE keeps the image's layout space while the number is shown
            // instead.
            numIv.setVisibility(View.INVISIBLE);
            numTv.setVisibility(View.VISIBLE);
            // The rank is 1-based, so position 3 displays "4".
            numTv.setText((position + 1) + "");
        }
        nickName.setText(item.getNickName());
        phone.setText("(" + StringUtils.dealMobile(item.getMobile()) + ")");
        // Starts empty so an unknown rankType clears any text left on a recycled row.
        String value = "";
        if (rankType == 1) {
            value = NumberFormatUtil.formatInteger(item.getReferUserNum());
        } else if (rankType == 2) {
            value = NumberFormatUtil.formatInteger(item.getReferShopNum());
        } else if (rankType == 3) {
            // Both achievement figures are BigDecimal values, formatted through
            // NumberFormatUtil.doubleDealZeroFormat.
            value = NumberFormatUtil.formatBigDecimal(item.getPersonAchievementTotal(), NumberFormatUtil.doubleDealZeroFormat, 0);
        } else if (rankType == 4) {
            value = NumberFormatUtil.formatBigDecimal(item.getAchievementTotal(), NumberFormatUtil.doubleDealZeroFormat, 0);
        }
        achieve.setText(value);
    }

    /**
     * Takes effect only for rows bound after the call.
     */
    public void setRankType(int rankType) {
        this.rankType = rankType;
    }
}
