/*
 * Shows a referral-achievement list in a RecyclerView with load-more turned on, one row per user
 * with avatar, nickname, processed mobile number in parentheses and achievement total. The base
 * LoadMoreCommonRecycleAdapter asks getDataItemCount for the row count and calls
 * onCreateItemViewHolder and onBindItemViewHolder for each data row. Rows are read from the
 * caller's list, which the constructor keeps rather than copies. Row taps pass the row's user id
 * to an optional OnUserClickListener.
 */
package com.welvetec.sxtc.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrozo.common.adapter.listview.LoadMoreCommonRecycleAdapter;
import com.fenrozo.common.cloudserver.response.user.GetMyReferAchievementDetailRespBody;
import com.fenrozo.common.utils.NumberFormatUtil;
import com.fenrozo.common.utils.StringUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.ImageLoader;

import java.util.List;

public class AchievementDetailAdapter extends LoadMoreCommonRecycleAdapter {

    private Context context;
    private List<GetMyReferAchievementDetailRespBody> dataList;
    /**
     * Optional; it is read when a tap happens, so it may be set before or after rows are bound.
     */
    private OnUserClickListener onUserClickListener;

    public void setOnUserClickListener(OnUserClickListener onUserClickListener) {
        this.onUserClickListener = onUserClickListener;
    }

    public AchievementDetailAdapter(Context context, List<GetMyReferAchievementDetailRespBody> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public int getDataItemCount() {
        // A null list counts as zero rows instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_marker_achievement_detail, parent, false);
        return new AchievementDetailViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GetMyReferAchievementDetailRespBody item = dataList.get(position);

        ImageView logoIv = ((AchievementDetailViewHolder) holder).logoView;

        // A user without a logo id gets the bundled default avatar; otherwise the id is turned
        // into a string and loaded as a circular image, with the same default as placeholder.
        if (item.getUserLogoId() == null) {
            ImageLoader.loadResourceImage(context, R.mipmap.incomm_member, logoIv);
        } else {
            ImageLoader.loadCircleImageSimple(context, logoIv, "" + item.getUserLogoId(),
                    R.mipmap.incomm_member);
        }

        ((AchievementDetailViewHolder) holder).nameView.setText(item.getNickName());
        ((AchievementDetailViewHolder) holder).mobileView.setText("(" + StringUtils.dealMobile(item.getMobile()) +
                ")");
        ((AchievementDetailViewHolder) holder).moneyView.setText("\uffe5" + NumberFormatUtil.formatBigDecimalFour(item.getAchievementTotal()));

        ((AchievementDetailViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, taps are ignored.
                if (onUserClickListener != null) {
                    onUserClickListener.onUserClick(item.getUserId());
                }
            }
        });

    }

    @Override
    public int getDataItemViewType(int i) {
        // There is only one row type, so every data row uses AchievementDetailViewHolder.
        return 0;
    }

    @Override
    public boolean hasHeaderView() {
        return false;
    }

    /**
     * Looks up the row's views once per holder; the casts rely on item_marker_achievement_detail
     * using these view types for these ids.
     */
    class AchievementDetailViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView, mobileView, moneyView;
        private ImageView logoView;
        private RelativeLayout rootView;

        public AchievementDetailViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            mobileView = (TextView) itemView.findViewById(R.id.tv_mobile);
            moneyView = (TextView) itemView.findViewById(R.id.tv_money);
            logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
            rootView = (RelativeLayout) itemView.findViewById(R.id.root_view_rl);
        }
    }

    public interface OnUserClickListener {
        /**
         * Receives the user id of the tapped row.
         */
        void onUserClick(Long userId);
    }
}
