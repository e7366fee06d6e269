/*
 * Binds CityInfo entries for city search results, inflating search_city_layout through
 * CommonAdapter and writing only each city's name into the city_tv text view.
 */
package com.welvetec.sxtc.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fenrozo.bean.busiss.CityInfo;
import com.fenrozo.common.adapter.listview.CommonAdapter;
import com.fenrozo.common.adapter.listview.ViewHolder;
import com.welvetec.sxtc.R;

import java.util.List;

public class SearchCityAdapter extends CommonAdapter<CityInfo> {


    public SearchCityAdapter(Context pContext, List<CityInfo> datas) {
        super(pContext,datas, R.layout.search_city_layout);
    }

    @Override
    public void convert(ViewHolder holder, CityInfo item, int position) {
        TextView cityTv = (TextView)holder.getView(R.id.city_tv);
        cityTv.setText(item.getCityName());
    }

}
