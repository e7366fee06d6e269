/*
 * Binds CityInfo entries into city_layout cells through CommonAdapter, setting only each city's
 * name on city_tv. CityListAdapter uses one of these for the hot-city grid it places in its second
 * row.
 */
package com.welvetec.sxtc.adapter.city;

import android.content.Context;
import android.widget.TextView;

import com.fenrozo.bean.busiss.CityInfo;
import com.fenrozo.common.adapter.listview.CommonAdapter;
import com.fenrozo.common.adapter.listview.ViewHolder;
import com.welvetec.sxtc.R;

import java.util.List;

public class CityGridAdapter extends CommonAdapter<CityInfo> {


    public CityGridAdapter(Context pContext, List<CityInfo> datas) {
        super(pContext,datas, R.layout.city_layout);
    }

    @Override
    public void convert(ViewHolder holder, CityInfo item, int position) {
        TextView cityTv = (TextView)holder.getView(R.id.city_tv);
        cityTv.setText(item.getCityName());
    }

}
