/*
 * Shows a list of area records in an AdapterView, with one inflated row per record that displays
 * the record's city name. Each row caches its TextView in a view holder stored as the row's tag.
 * updateCities refills the same list object and then notifies the view. getCount and getCity cope
 * with a null list, but getView reads the list directly.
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

public class CityAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied, so updateCities' clear and addAll also change the list the
     * caller passed in.
     */
    private List<GetAreasResBody> cities;

    public CityAdapter(Context context, List<GetAreasResBody> cities) {
        this.cities = cities;
        this.context = context;
    }

    /**
     * Adopts the given list when none is held yet; otherwise it keeps the current list object and
     * replaces its contents.
     */
    public void updateCities(List<GetAreasResBody> cities) {
        if (this.cities == null) {
            this.cities = cities;
        } else {
            this.cities.clear();
            this.cities.addAll(cities);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the view asks for no items.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    public GetAreasResBody getCity(int position) {
        // Returns null only when no list is held; a position out of range still throws from
        // List.get.
        return cities == null ? null : cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id follows whatever record sits at that index after
        // an update.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder viewHolder = null;
        // A new row is inflated with attachToRoot false so the parent's layout params apply
        // without adding the view; the holder tag lets recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.cp_item_search_result_listview, parent, false);
            viewHolder = new CityViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_item_result_listview_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CityViewHolder) convertView.getTag();
        }
        viewHolder.nameText.setText(cities.get(position).getCityName());
        return convertView;
    }

    public static class CityViewHolder {
        TextView nameText;
    }

}
