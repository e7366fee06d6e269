/*
 * Displays shop search results in a RecyclerView. onCreateViewHolder and onBindViewHolder delegate
 * to inflateHolder and renderItem, which fill a ShopViewHolder with the name, sales count,
 * category, a bucketed distance, the logo and a recommendation badge. The adapter keeps its own
 * list, filled by copying the constructor argument and replaced wholesale by setShops. Adding or
 * removing entries in the caller's list therefore shows nothing until setShops is called. Row
 * clicks are reported as the bound position to an optional OnShopClickListener.
 */
package com.welvetec.sxtc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrozo.common.cloudserver.response.search.SearchShopRespBody;
import com.fenrozo.common.enums.ImageSize;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家列表
 */
public class ShopListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SearchShopRespBody> shops = new ArrayList<>();

    protected OnShopClickListener listener;

    public ShopListAdapter(Context context, List<SearchShopRespBody> shops) {
        this.context = context;
        this.shops.addAll(shops);
    }

    public void setOnShopClickListener(OnShopClickListener listener) {
        this.listener = listener;
    }

    /**
     * The argument must be non-null, since addAll rejects null; the whole list is redrawn
     * afterwards.
     */
    public void setShops(List<SearchShopRespBody> shops) {
        this.shops.clear();
        this.shops.addAll(shops);
        notifyDataSetChanged();
    }

    public ShopViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_list, parent, false);
        ShopViewHolder holder = new ShopViewHolder(convertView);
        return holder;
    }

    public void renderItem(final ShopViewHolder holder, final int position) {
        SearchShopRespBody shop = shops.get(position);
        holder.nameText.setText(shop.getShopName());
        holder.soldText.setText("已售" + shop.getSoldNumber() + "单");
        holder.categoryText.setText(shop.getColumnName());

        // Distances below 500 are shown as the bucket labels 100m, 200m or 500m with the small
        // icon visible; for example, 150 shows "200m".
        if (shop.getDistance() < 100) {
            holder.distanceText.setText("100m");
            holder.distanceIcon.setVisibility(View.VISIBLE);
        } else if (shop.getDistance() < 200) {
            holder.distanceText.setText("200m");
            holder.distanceIcon.setVisibility(View.VISIBLE);
        } else if (shop.getDistance() < 500) {
            holder.distanceText.setText("500m");
            holder.distanceIcon.setVisibility(View.VISIBLE);
        } else if (shop.getDistance() < 1000) {
            // From 500 to under 1000 the value is shown in whole metres. Math.round(d * 10) is
            // cast to int and integer-divided by 10, so 456.78 becomes 4568 and then 456, shown as
            // "456m".
            int distance = (int) Math.round(shop.getDistance() * 10) / 10;
            holder.distanceText.setText(distance + "m");
            holder.distanceIcon.setVisibility(View.GONE);
        } else {
            // At 1000 and above the distance is shown in kilometres with one decimal: 1234 gives
            // 12.34, rounded to 12, then divided by 10.0F to 1.2, shown as "1.2km".
            float distance = Math.round(shop.getDistance() / 1000.0 * 10) / 10.0F;
            holder.distanceText.setText(distance + "km");
            holder.distanceIcon.setVisibility(View.GONE);
        }

        ImageLoader.loadShopImage(context, holder.logoImage, String.valueOf(shop.getShopLogoId()), ImageSize.PICTURE_C.getSize(), R.mipmap.icon_pic_default);

        // Only recommendType 2 shows the badge image. Every other value hides it, which also
        // clears a badge left on a recycled holder.
        if (shop.getRecommendType() == 2) {
            holder.youLogoImage.setVisibility(View.VISIBLE);
        } else {
            holder.youLogoImage.setVisibility(View.GONE);
        }

        // The listener is read at bind time, so one set later affects only rows bound afterwards.
        // The reported position is the one captured here.
        if (listener != null) {
            holder.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onShopClick(holder.rowView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return shops != null ? shops.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        renderItem((ShopViewHolder) holder, position);
    }

    /**
     * Inner holder that looks up all row views once; rowView is the whole item view, used as the
     * click target.
     */
    class ShopViewHolder extends RecyclerView.ViewHolder {
        ImageView logoImage;
        ImageView youLogoImage;
        TextView nameText;
        View rowView;
        TextView soldText;
        ImageView distanceIcon;
        TextView distanceText;
        TextView categoryText;

        public ShopViewHolder(View convertView) {
            super(convertView);
            this.rowView = convertView;
            logoImage = (ImageView) convertView.findViewById(R.id.mIv_shopLogoUrl);
            youLogoImage = (ImageView) convertView.findViewById(R.id.mIv_shopLogo_you);
            nameText = (TextView) convertView.findViewById(R.id.mTv_shopName);
            soldText = (TextView) convertView.findViewById(R.id.mTv_solded);
            distanceIcon = (ImageView) convertView.findViewById(R.id.mIv_xiaoyu);
            distanceText = (TextView) convertView.findViewById(R.id.mTv_distance);
            categoryText = (TextView) convertView.findViewById(R.id.mTv_category);
        }
    }

    public interface OnShopClickListener {
        void onShopClick(View view, int position);
    }
}
