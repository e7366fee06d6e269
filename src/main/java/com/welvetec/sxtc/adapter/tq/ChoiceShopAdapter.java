/*
 * Lists shops in a RecyclerView through the load-more base adapter, with load-more turned off.
 * Binding maps each shop to its name, column and town, how many people have bought there, a
 * distance label, a logo loaded through ImageLoader, and a tag shown for one recommend type.
 * Distances under 500 fall into fixed buckets with an icon shown. Farther shops show rounded
 * meters, or kilometers to one decimal from 1000 on.
 */
package com.welvetec.sxtc.adapter.tq;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrozo.common.adapter.listview.LoadMoreCommonRecycleAdapter;
import com.fenrozo.common.cloudserver.response.search.SearchShopRespBody;
import com.fenrozo.common.enums.ImageSize;
import com.fenrozo.common.utils.StringUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.ImageLoader;

import java.util.List;

/**
 * 精选商户列表
 */
public class ChoiceShopAdapter extends LoadMoreCommonRecycleAdapter {

    private List<SearchShopRespBody> shops;
    private Context context;
    private boolean showLoadMore = true;

    public ChoiceShopAdapter(Context context, List<SearchShopRespBody> shops) {
        this.context = context;
        this.shops = shops;
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's context against the parent, with attachToRoot false.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_shop_list, parent, false);
        RecyclerView.ViewHolder holder = new ShopViewHolder(view);
        return holder;
    }

    /**
     * A single view type covers every shop row.
     */
    @Override
    public int getDataItemViewType(int viewType) {
        return 0;
    }

    /**
     * Holds the views of one shop row; being an inner class, it keeps a reference to the adapter.
     */
    class ShopViewHolder extends RecyclerView.ViewHolder {

        View rootView;

        ImageView logoView;
        ImageView recommendTag;
        TextView shopNameView;
        TextView soldView;
        TextView townView; //街道
        TextView distanceView;
        ImageView distanceIcon; //距离图标
        TextView categoryView;

        public ShopViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            logoView = (ImageView) itemView.findViewById(R.id.mIv_shopLogoUrl);
            recommendTag = (ImageView) itemView.findViewById(R.id.mIv_shopLogo_you);
            shopNameView = (TextView) itemView.findViewById(R.id.mTv_shopName);
            soldView = (TextView) itemView.findViewById(R.id.mTv_solded);
            townView = (TextView) itemView.findViewById(R.id.mTv_townName);
            distanceIcon = (ImageView) itemView.findViewById(R.id.mIv_xiaoyu);
            distanceView = (TextView) itemView.findViewById(R.id.mTv_distance);
            categoryView = (TextView) itemView.findViewById(R.id.mTv_category);
        }
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SearchShopRespBody shop = shops.get(position);
        ((ShopViewHolder) holder).shopNameView.setText(shop.getShopName());
        // An empty town leaves only the column name; otherwise the text is column + "|" + town.
        if (StringUtils.isEmpty(shop.getTownName())) {
            ((ShopViewHolder) holder).soldView.setText(shop.getColumnName());
        } else {
            ((ShopViewHolder) holder).soldView.setText(shop.getColumnName() + "|" + shop.getTownName());
        }
        // Both branches produce the count followed by the same suffix, so zero reads as "0人消费过".
        if (shop.getSoldNumber() == 0) {
            ((ShopViewHolder) holder).categoryView.setText("0人消费过");
        } else {
            ((ShopViewHolder) holder).categoryView.setText(shop.getSoldNumber() + "人消费过");
        }

        // Below 100 the label reads "100m", below 200 "200m" and below 500 "500m", each with the
        // distance icon shown. For example, 350 gives "500m" with the icon.
        if (shop.getDistance() < 100) {
            ((ShopViewHolder) holder).distanceView.setText("100m");
            ((ShopViewHolder) holder).distanceIcon.setVisibility(View.VISIBLE);
        } else if (shop.getDistance() < 200) {
            ((ShopViewHolder) holder).distanceView.setText("200m");
            ((ShopViewHolder) holder).distanceIcon.setVisibility(View.VISIBLE);
        } else if (shop.getDistance() < 500) {
            ((ShopViewHolder) holder).distanceView.setText("500m");
            ((ShopViewHolder) holder).distanceIcon.setVisibility(View.VISIBLE);
        } else if (shop.getDistance() < 1000) {
            // Rounding distance*10 and then dividing by 10 as integers truncates to whole meters:
            // 734.56 becomes 7346, then 734, shown as "734m".
            int distance = (int) Math.round(shop.getDistance() * 10) / 10;
            ((ShopViewHolder) holder).distanceView.setText(distance + "m");
            ((ShopViewHolder) holder).distanceIcon.setVisibility(View.GONE);
        } else {
            // For a fractional distance of 2345.0, 2.345*10 = 23.45 rounds to 23, and dividing by
            // 10 as a float gives 2.3, shown as "2.3km".
            float distance = (float) Math.round(shop.getDistance() / 1000 * 10) / 10;
            ((ShopViewHolder) holder).distanceView.setText(distance + "km");
            ((ShopViewHolder) holder).distanceIcon.setVisibility(View.GONE);
        }

        // The logo id is turned into a string by concatenation, and the size comes from
        // ImageSize.PICTURE_C.
        ImageLoader.loadShopImage(context, ((ShopViewHolder) holder).logoView, shop.getShopLogoId() + "", ImageSize.PICTURE_C.getSize(), R.mipmap.icon_pic_default);

        // Only recommend type 2 shows the tag; the explicit hide in the else branch clears it on
        // recycled rows.
        if (shop.getRecommendType() == 2) {
            ((ShopViewHolder) holder).recommendTag.setVisibility(View.VISIBLE);
        } else {
            ((ShopViewHolder) holder).recommendTag.setVisibility(View.GONE);
        }

        // The click is attached to rootView only when a listener exists at bind time, and it
        // reports the position captured here.
        if (onItemClickListener != null) {
            ((ShopViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(((ShopViewHolder) holder).rootView, position);
                }
            });
        }
    }

    @Override
    public int getDataItemCount() {
        return shops != null ? shops.size() : 0;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Always false, so the list never asks for more pages.
        return false;
    }
}
