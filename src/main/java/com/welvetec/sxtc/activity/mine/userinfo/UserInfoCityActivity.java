/*
 * Screen for choosing a place from three lists: provinces, cities and regions. loadData reads
 * every province name from CityDao and sets up one ArrayAdapter per list over lists that this
 * class owns; tapping a province asks CityDao for that province's cities and refills the city list
 * in place. Tapping a city passes its name to onCitySelected.
 */
package com.welvetec.sxtc.activity.mine.userinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.fenrozo.common.base.BaseActivity;
import com.fenrozo.dao.CityDao;
import com.welvetec.sxtc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市界面
 */
public class UserInfoCityActivity extends BaseActivity {
    @BindView(R.id.city_province_lv)
    ListView prvinceLv;
    @BindView(R.id.city_city_lv)
    ListView cityLv;
    @BindView(R.id.city_region_lv)
    ListView regionLv;

    /**
     * Each adapter is built over one of these lists, so changing a list and calling
     * notifyDataSetChanged is how new rows reach the screen; replacing the list object would leave
     * the adapter on the old one.
     */
    private List<String> provinces = new ArrayList<>();
    private List<String> cities = new ArrayList<>();
    private List<String> regions = new ArrayList<>();

    private ArrayAdapter<String> provinceAdapter;
    private ArrayAdapter<String> cityAdapter;
    private ArrayAdapter<String> regionAdapter;

    /**
     * Created in loadData; the province click handler needs it to look up cities.
     */
    private CityDao cityDao;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_user_info_city);

    }


    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Province names are read once, when data is loaded.
        cityDao = new CityDao(this);
        provinces.addAll(cityDao.getAllProvinceNames());
        // All three adapters inflate the same row layout and write each name into its city_name
        // view.
        provinceAdapter = new ArrayAdapter<>(this, R.layout.listview_city_list_item, R.id.city_name, provinces);

        cityAdapter = new ArrayAdapter<>(this, R.layout.listview_city_list_item, R.id.city_name, cities);

        regionAdapter = new ArrayAdapter<>(this, R.layout.listview_city_list_item, R.id.city_name, regions);
        prvinceLv.setAdapter(provinceAdapter);
        cityLv.setAdapter(cityAdapter);
        regionLv.setAdapter(regionAdapter);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        prvinceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes provinces directly, which matches because that list
                // is the adapter's backing list.
                loadCities(provinces.get(position));
            }
        });

        cityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked row's name is read from cities, the city adapter's backing list.
                onCitySelected(cities.get(position));
            }
        });
    }

    private void onCitySelected(String s) {
    }

    private void loadCities(String province) {
        // The list is cleared and then refilled rather than replaced, so cityAdapter keeps
        // pointing at the same object; without notifyDataSetChanged the old rows would stay on
        // screen.
        ArrayList<String> cs = cityDao.getCityNamesByProvince(province);
        cities.clear();
        cities.addAll(cs);
        cityAdapter.notifyDataSetChanged();
    }

}
