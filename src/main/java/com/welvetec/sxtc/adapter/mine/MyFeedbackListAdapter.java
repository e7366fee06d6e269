/*
 * Binds the user's feedback records to rows showing content, creation date and an unread-replies
 * marker. Row taps go to an optional FeedbackItemClickListener with the tapped view, the record
 * and its current adapter position.
 */
package com.welvetec.sxtc.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenrozo.common.adapter.listview.CommonRecyclerViewAdapter;
import com.fenrozo.common.adapter.listview.RecyclerViewHolder;
import com.fenrozo.common.cloudserver.response.FeedbackInfoDto;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;

import java.util.List;

/**
 * 意见记录
 */
public class MyFeedbackListAdapter extends CommonRecyclerViewAdapter<FeedbackInfoDto> {

    private FeedbackItemClickListener itemClickListener;

    public MyFeedbackListAdapter(Context context, List<FeedbackInfoDto> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(final RecyclerViewHolder holder, final FeedbackInfoDto feedbackInfo, final int position) {
        holder.setText(R.id.my_feedback_recyclerView_content, feedbackInfo.getFeedbackContent());
        // Parses createTime as date and time and keeps only the date part for display.
        holder.setText(R.id.my_feedback_recyclerView_date, DateUtils.formatDate(
                feedbackInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        TextView readNumber = (TextView) holder.getView(R.id.my_feedback_recyclerView_number);
        // A null or non-positive unread count shows the grey read label; a count of 2 shows a
        // highlighted "[2条未读]". Both branches set the colour so recycled rows do not keep the
        // other one.
        if (feedbackInfo.getNotReadCount() != null && feedbackInfo.getNotReadCount() > 0) {
            readNumber.setTextColor(UIUtils.getColor(R.color.color_0389ff));
            readNumber.setText("[" + feedbackInfo.getNotReadCount() + "条未读]");
        } else {
            readNumber.setTextColor(UIUtils.getColor(R.color.color_9));
            readNumber.setText("[已读]");
        }


        // The position parameter of convert is not used here; getAdapterPosition is read at tap
        // time, so it reflects later changes to the list.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, feedbackInfo, holder.getAdapterPosition());
                }
            }
        });
    }

    public void setItemOnclickListener(FeedbackItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface FeedbackItemClickListener {
        void onItemClick(View view, FeedbackInfoDto feedbackInfo, int position);
    }
}
