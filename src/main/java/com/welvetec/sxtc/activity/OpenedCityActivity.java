/*
 * Lets the user pick one opened city from a three-column grid and returns it to the caller.
 * initView builds the adapter over cities and requests page 1. A swipe refresh reloads page 1, and
 * reaching the list end requests the next 30-item page while fewer than totalCount cities are
 * held. Each response marks the city whose short name matches the city_name extra as chosen.
 * Tapping a city, pressing back or using the back arrow finishes with the chosen city's names and
 * area code as extras.
 */
package com.welvetec.sxtc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.fenrozo.bean.enumeration.AreaLevelEnum;
import com.fenrozo.bll.AreaBill;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.UIUtils;
import com.fenrozo.dao.db.entitiy.GetAreasResBody;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.adapter.city.OpenedCityAdapter;

import java.util.ArrayList;
import java.util.List;

public  class  OpenedCityActivity extends TitleBarActivity {


    @BindView(R.id.listview)
    SwipeRefreshRecyclerView mListview;
    private OpenedCityAdapter adapter;
    /**
     * Shared with the adapter; the chooseed flag on its entries marks the selection.
     */
    private List<GetAreasResBody> cities = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_open_city);
    }
    /**
     * totalCount comes from the rCount of the latest response; cityName is the caller's current
     * city, used to preselect an entry.
     */
    private int totalCount;private String cityName;

    @Override
    protected void loadData(Bundle savedInstanceState) {
        cityName = getIntent().getStringExtra("city_name");
        setTitle(UIUtils.getString(R.string.choose_city));
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
    }

    @Override
    protected void initView() {
        mListview.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new OpenedCityAdapter(this, cities);
        mListview.setAdapter(adapter);
        loadCities(1);
    }


    /**
     * 设置监听
     */
    @Override
    protected void setListener() {
        this.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithCity();
            }
        });

        mListview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCities(1);
            }
        });
        mListview.setOnListLoadListener(new SwipeRefreshAdapterView.OnListLoadListener() {
            @Override
            public void onListLoad() {
                if(cities.size() < totalCount){
                    // The next page is derived from the count held: 60 cities give 60 / 30 + 1 =
                    // page 3.
                    loadCities(cities.size() / 30 + 1);
                }
            }
        });
        adapter.setOnCityClickListener(new OpenedCityAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(View view, int position) {
                selectCity(position);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishWithCity();

    }

    private void finishWithCity() {
        // Starts from an empty entry and keeps the last chosen one, so with nothing chosen the
        // extras carry whatever a new GetAreasResBody returns.
        GetAreasResBody selectCity = new GetAreasResBody();
        int size = cities.size();
        for (int i = 0; i < size; i++) {
            selectCity = cities.get(i).isChooseed() ? cities.get(i) : selectCity;
        }
        Intent data = new Intent();
        data.putExtra("city_name", selectCity.getCityShort());
        data.putExtra("city_add_code", selectCity.getAreaCode());
        data.putExtra("location_province_name", selectCity.getProvinceName());
        data.putExtra("location_city_name", selectCity.getCityName());
        // RESULT_OK is set whether or not a city was chosen.
        setResult(RESULT_OK, data);
        finish();
    }

    private void selectCity(int position) {
        int size = cities.size();
        for (int i = 0; i < size; i++) {
            // Clearing every flag first leaves exactly one chosen city.
            cities.get(i).setChooseed(false);
        }
        cities.get(position).setChooseed(true);
        adapter.notifyDataSetChanged();
        finishWithCity();
    }

    private void loadCities(final int pageNo) {
        AreaBill areaBill = new AreaBill();
        // Requests city-level areas with the open flag set to 1, in pages of 30; this size must
        // match the 30 used to compute the next page in onListLoad.
        areaBill.setAreaLevel(AreaLevelEnum.AREA_CITY.getValue());
        areaBill.setIsOpenFlag(1);
        areaBill.setPageNo(pageNo);
        areaBill.setPageSize(30);
        areaBill.getArea(new Action1() {
            @Override
            public void call(Object o) {
                onResult((ListResult<GetAreasResBody>) o);
            }

            public void onResult(ListResult<GetAreasResBody> result) {
                totalCount = result.getrCount();
                // Page 1 replaces the list, so a refresh does not append duplicates.
                if (pageNo == 1) {
                    cities.clear();
                }
                if (null != result.getLst() && result.getLst().size() > 0) {
                    cities.addAll(result.getLst());
                }

                int citySize = cities.size();
                // Only the first matching city is marked; flags already set on other entries are
                // left as they are.
                for (int i = 0; i < citySize; i++) {
                    if (null != cityName && cityName.equals(cities.get(i).getCityShort())) {
                        cities.get(i).setChooseed(true);
                        break;
                    }
                }
                mListview.setRefreshing(false);
                mListview.setLoading(false);
                // Loading is reported complete once the held count reaches the server total.
                mListview.setLoadCompleted(cities.size() >= totalCount);
                adapter.notifyDataSetChanged();
            }
        }, new Action2() {
            @Override
            public void call(Object o1, Object o2) {
                onError((String) o1, (Integer) o2);
            }

            // A failure stops both indicators and reports loading complete, leaving the current
            // list unchanged.
            public void onError(String message, Integer code) {
                mListview.setRefreshing(false);
                mListview.setLoading(false);
                mListview.setLoadCompleted(true);
            }
        });
    }
}
