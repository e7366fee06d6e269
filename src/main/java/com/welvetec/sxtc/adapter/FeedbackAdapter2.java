/*
 * Renders a chat-style feedback conversation in a ListView. Each FeedbackInfoDto becomes a row
 * whose layout depends on getItemViewType: user questions use the send layout and every other
 * entry uses the receive layout. getView inflates the matching layout once per new view and caches
 * its four child views in a FeedbackViewHolder. It then rebinds the time, the avatar, and either a
 * text body or an attachment image on every call. Timestamps are hidden for messages that closely
 * follow the previous one, so the list reads as grouped bursts, and the constructor's list is kept
 * by reference rather than copied.
 */
package com.welvetec.sxtc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.cloudserver.response.FeedbackInfoDto;
import com.fenrozo.common.img.gallery.GalleryActivity;
import com.fenrozo.common.utils.DateUtils;
import com.fenrozo.common.utils.StringUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.ApiUrls;
import com.welvetec.sxtc.util.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 意见反馈
 */
public class FeedbackAdapter2 extends BaseAdapter {
    private Context context;
    private List<FeedbackInfoDto> feedbacks;

    public FeedbackAdapter2(Context context, List<FeedbackInfoDto> feedbacks) {
        this.context = context;
        this.feedbacks = feedbacks;
    }

    @Override
    public int getCount() {
        return feedbacks != null ? feedbacks.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return feedbacks != null ? feedbacks.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view is handed back only for the same view type, because getViewTypeCount
        // reports two types, so the cached holder always matches the layout chosen below.
        FeedbackViewHolder holder;
        if (convertView == null) {
            holder = new FeedbackViewHolder();
            if (getItemViewType(position) == 1) {
                convertView = View.inflate(context, R.layout.item_feedback_receive, null);
                holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
                holder.headImage = (ImageView) convertView.findViewById(R.id.iv_head);
                holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
                holder.contentImage = (ImageView) convertView.findViewById(R.id.iv_content);
                convertView.setTag(holder);
            } else {
                convertView = View.inflate(context, R.layout.item_feedback_send, null);
                holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
                holder.headImage = (ImageView) convertView.findViewById(R.id.iv_head);
                holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
                holder.contentImage = (ImageView) convertView.findViewById(R.id.iv_content);
                convertView.setTag(holder);
            }
        } else {
            holder = (FeedbackViewHolder) convertView.getTag();
        }

        final FeedbackInfoDto feedback =  feedbacks.get(position);
        //设置聊天时间
        holder.timeText.setText(DateUtils.gethhMMTime(DateUtils.parse(feedback.getCreateTime())));
        // Sent rows show the signed-in user's logo when a non-zero logo id exists, and reply rows
        // show the service image. Sent rows without a usable logo fall back to the default head.
        if (getItemViewType(position) == 0 && UserMsgManager.getSingleton().getUserLogoId() != null
                && UserMsgManager.getSingleton().getUserLogoId() != 0 && UserMsgManager.getSingleton().getUserLogoId() != null) {
            ImageLoader.loadImage(context, holder.headImage, UserMsgManager.getSingleton().getUserLogoId().toString());
        } else if(getItemViewType(position) == 1){
            holder.headImage.setImageResource(R.mipmap.service_image);
        } else {
            holder.headImage.setImageResource(R.mipmap.feed_back_default_head);
        }

        // A non-empty attachment id takes precedence over text: the image is shown and loaded by
        // that id, and the text is hidden. Both visibilities are set on every bind because a
        // recycled row may have shown the other kind.
        if(StringUtils.isNotEmpty(feedback.getAttachementIds())){
            holder.contentImage.setVisibility(View.VISIBLE);
            holder.contentText.setVisibility(View.GONE);
            ImageLoader.loadImage(context, holder.contentImage, feedback.getAttachementIds());
            // Tapping opens the gallery with a one-element list holding the download URL built
            // from the same attachment id, passed under the "datas" extra.
            holder.contentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, GalleryActivity.class);
                    ArrayList<String> imgList = new ArrayList<String>();
                    imgList.add(ApiUrls.getDownloadUrl(feedback.getAttachementIds()));
                    intent.putStringArrayListExtra("datas", imgList);
                    context.startActivity(intent);
                }
            });
        }else {
            holder.contentImage.setVisibility(View.GONE);
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(feedback.getFeedbackContent());  
        }

        // The first row always shows its time. Later rows show it when more than 30 minutes
        // (1,800,000 ms) have passed since the previous message, or when the position is a
        // multiple of 10. Example: 10:05 then 10:20 at position 3 hides the label, while the same
        // gap at position 10 still shows it.
        if (position > 0) {
            //本条时间
            Date thisTime = DateUtils.parse(feedbacks.get(position).getCreateTime());
            //上条信息时间
            Date latestTime = DateUtils.parse(feedbacks.get(position-1).getCreateTime());
            //比较时间,30×60=1800s
            Boolean bool = (thisTime.getTime() - latestTime.getTime()) > 1000*1800;
            if(!bool && position%10!=0){
                holder.timeText.setVisibility(View.GONE);
            } else {
                holder.timeText.setVisibility(View.VISIBLE);
            }
        } else {
            holder.timeText.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
	public int getViewTypeCount() {
		// The count of two must cover both values getItemViewType returns, so that recycling never
		// hands a send layout to a receive row or the reverse.
		return 2;
	}
	
	//用户提问为发送样式(0)，其余为接收样式(1)
	@Override
	public int getItemViewType(int position) {
		// getView compares against these literal values, so changing the mapping requires updating
		// its branches too.
		return feedbacks.get(position).getIsQuestion() == 1?0:1;
	}

    /**
     * Caches the child views found once per inflated row so rebinding skips findViewById; both
     * layouts must define all four ids.
     */
    static class FeedbackViewHolder {
        TextView timeText;
        ImageView headImage;
        TextView contentText;
        ImageView contentImage;
    }
}
