/*
 * Lists feedback images in a RecyclerView, where an item whose image URL is null acts as the add
 * slot and items with a URL are removable images. Tapping the add slot calls onImageAdd and
 * tapping the cancel icon on a filled item calls onImageRemove, both with the holder's current
 * adapter position, on an optional FeedbackImageListener. Images load through Glide with the
 * application context, memory and disk caching turned off so each bind fetches again, a one-second
 * cross-fade, and the camera image as error drawable.
 */
package com.welvetec.sxtc.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenrozo.bean.busiss.FeedbackImgBean;
import com.fenrozo.common.adapter.listview.CommonRecyclerViewAdapter;
import com.fenrozo.common.adapter.listview.RecyclerViewHolder;
import com.fenrozo.common.utils.ApplicationUtil;
import com.welvetec.sxtc.R;

import java.util.List;

/**
 * 意见管理
 */
public class FeedbackAdapter extends CommonRecyclerViewAdapter<FeedbackImgBean> {

    private FeedbackImageListener imageListener;

    public FeedbackAdapter(Context context, List<FeedbackImgBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(final RecyclerViewHolder holder, final FeedbackImgBean imgBean, int position) {
        ImageView imageIv = (ImageView) holder.getView(R.id.feedback_recyclerView_im);
        ImageView cancleIV = (ImageView) holder.getView(R.id.feedback_recyclerView_cancle_im);

        // The cancel icon is set on every bind in both directions so a recycled view never keeps
        // the other item's state.
        if (imgBean.getImgUrl() == null) {
            cancleIV.setVisibility(View.GONE);
        } else {
            cancleIV.setVisibility(View.VISIBLE);
        }

        //展示图片
        Glide.with(ApplicationUtil.getApplication())
                .load(imgBean.getImgUrl())
                .error(R.mipmap.camera)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .crossFade(1000)
                .into(imageIv);

        imageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image acts as a button only for the add slot; taps on a filled image do
                // nothing. getAdapterPosition is read at tap time, so the reported position
                // follows inserts and removals made since binding.
                if (imgBean.getImgUrl() == null) {
                    if (imageListener != null) {
                        imageListener.onImageAdd(holder.getAdapterPosition());
                    }
                }
            }
        });

        cancleIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal is only reported for items that have a URL, matching the icon being
                // shown only for them.
                if (imgBean.getImgUrl() != null) {
                    if (imageListener != null) {
                        imageListener.onImageRemove(holder.getAdapterPosition());
                    }
                }
            }
        });
    }

    public void setImageListener(FeedbackImageListener imageListener) {
        this.imageListener = imageListener;
    }

    public interface FeedbackImageListener {
        void onImageAdd(int position);
        void onImageRemove(int position);
    }
}
