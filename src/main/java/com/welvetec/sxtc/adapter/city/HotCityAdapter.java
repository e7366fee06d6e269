/*
 * Fills a grid with hot-city names from GetAreasResBody entries. It inflates
 * cp_item_hot_city_gridview only when no view is recycled and caches the name view in a
 * HotCityViewHolder. A null list yields an empty grid through getCount.
 */
package com.welvetec.sxtc.adapter.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrozo.dao.db.entitiy.GetAreasResBody;
import com.welvetec.sxtc.R;

import java.util.List;

/**
 * 热门城市网格适配器
 */
public class HotCityAdapter extends BaseAdapter {
    private Context context;
    private List<GetAreasResBody> cities;

    public HotCityAdapter(Context context, List<GetAreasResBody> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    /**
     * Returns null when no list was given; an index outside the list throws from List.get.
     */
    public GetAreasResBody getCity(int position) {
        return cities == null ? null : cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotCityViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cp_item_hot_city_gridview, parent, false);
            holder = new HotCityViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_hot_city_name);
            convertView.setTag(holder);
        } else {
            holder = (HotCityViewHolder) convertView.getTag();
        }

        // Only the city name is bound, through the holder taken from the tag set when the cell was
        // inflated.
        holder.nameText.setText(cities.get(position).getCityName());
        return convertView;
    }

    public static class HotCityViewHolder {
        TextView nameText;
    }
}
