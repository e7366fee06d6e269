/*
 * Shows opened cities in a RecyclerView. onCreateViewHolder and onBindViewHolder delegate to
 * inflateHolder and renderItem, which set each city's short name, load its logo URL as the
 * background, and show a check icon for each city whose isChooseed() is true. The list is kept by
 * reference, so after changing chosen flags the caller must notify the adapter before rows redraw.
 * Clicks report the bound position to an optional OnCityClickListener.
 */
package com.welvetec.sxtc.adapter.city;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrozo.dao.db.entitiy.GetAreasResBody;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.ImageLoader;

import java.util.List;

/**
 * 已开通城市列表
 */
public class OpenedCityAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<GetAreasResBody> cities;

    protected OnCityClickListener listener;

    public OpenedCityAdapter(Context context, List<GetAreasResBody> cities) {
        this.context = context;
        this.cities = cities;
    }

    public CityViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View convertView = View.inflate(context, R.layout.item_opened_city, null);
        CityViewHolder holder = new CityViewHolder(convertView);
        return holder;
    }

    public void renderItem(final CityViewHolder holder, final int position) {
        holder.nameText.setText(cities.get(position).getCityShort());
        ImageLoader.loadShopImageDefault(context, holder.backgroundImage, cities.get(position).getLogoUrl(), R.mipmap.city_nomarl);

        // Both branches set the icon because a recycled holder may still show it from another
        // city.
        if (cities.get(position).isChooseed()) {
            holder.chosenIcon.setVisibility(View.VISIBLE);
        } else {
            holder.chosenIcon.setVisibility(View.GONE);
        }

        // The listener is read at bind time, so it must be set before rows are bound to make them
        // clickable. The reported position is the one captured at this bind.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCityClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return cities != null ? cities.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        renderItem((CityViewHolder) holder, position);
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    public interface OnCityClickListener {
        public void onCityClick(View view, int position);
    }

    class CityViewHolder extends RecyclerView.ViewHolder {

        private ImageView backgroundImage;
        private ImageView chosenIcon;
        private TextView nameText;

        public CityViewHolder(View convertView) {
            super(convertView);

            backgroundImage = (ImageView) convertView.findViewById(R.id.iv_background);
            chosenIcon = (ImageView) convertView.findViewById(R.id.iv_choosed);
            nameText = (TextView) convertView.findViewById(R.id.tv_name);
        }
    }
}
