package com.welvetec.sxtc.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenrozo.bean.busiss.CityInfo;
import com.fenrozo.bll.SearchHotCityBll;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.adapter.SearchCityAdapter;
import com.welvetec.sxtc.adapter.city.CityListAdapter;
import com.welvetec.sxtc.util.ToastUtils2;
import com.welvetec.sxtc.view.BladeView;
import com.welvetec.sxtc.view.PinnedHeaderListView;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * City picker with three sources: a located current city, a lettered full list with hot cities,
 * and a keyword search. The chosen city is handed to EventBus before the screen closes.
 */
public class CityListActivity extends TitleBarActivity implements AMapLocationListener {
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.citylv)
    PinnedHeaderListView citylv;
    @BindView(R.id.tv_citylist_result)
    TextView tv_citylist_result;
    @BindView(R.id.search_result)
    ListView resultList;
    @BindView(R.id.location_result_tv)
    TextView location_result_tv;
    @BindView(R.id.split_view)
    View split_view;
    @BindView(R.id.letter_lv)
    BladeView letter_lv;
    private SearchCityAdapter searchResultAdapter;
    SearchHotCityBll cityBll;
    //定位
    public AMapLocationClientOption locationOption = null;//包含定位参数的声明，SDK所有定位参数，均由该类负载
    private String currentCity;//定位到的城市
    private CityListAdapter cityAdapter;
    /**
     * 索引列表
     */
    private List<String> indexLetters = new ArrayList<String>();
    private List<Integer> sectionPositions = new ArrayList<Integer>();
    private Map<String, Integer> letterPositions = new HashMap<String, Integer>();

    private List<CityInfo> allCities = new ArrayList<>();//所有城市
    private List<CityInfo> hotCities = new ArrayList<>();//热门城市
    /**
     * The adapters hold these list instances. They are refilled in place with clear/addAll and
     * never reassigned, except hotCities.
     */
    private List<CityInfo> searchResults = new ArrayList<>();//搜坐结果

    @OnItemClick(R.id.search_result)
    void onItemClick(int position) {
        // Positions index searchResults directly, since the result list has no header rows.
        CityInfo info = searchResults.get(position);
        Log.e(TAG, info.getCityName());
        chooseCity(info);
    }

    //选择城市
    private void chooseCity(final CityInfo city) {
        Log.e(TAG, city.getCityName());
        // The geocode query runs only when the observable is subscribed, not when it is created.
        Observable observable = Observable.create(new Observable.OnSubscribe<GeocodeAddress>() {
            @Override
            public void call(Subscriber<? super GeocodeAddress> subscriber) {
                try {
                    List<GeocodeAddress> list = new GeocodeSearch(CityListActivity.this.getApplicationContext()).getFromLocationName(new GeocodeQuery(city.getCityName(), city.getCityName()));
                    // With no geocode match nothing is emitted and onCompleted is never called.
                    // The first match has its city overwritten with the chosen name.
                    if (list.size() > 0) {
                        list.get(0).setCity(city.getCityName());
                        subscriber.onNext(list.get(0));
                    }
                } catch (AMapException e) {
                    subscriber.onError(e);
                }
            }
        });
        // The chosen city itself is posted: TqMapFragment subscribes to CityInfo and geocodes it.
        EventBus.getDefault().post(city);
        finish();
    }

    @OnTextChanged(value = R.id.search_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void searchCity(CharSequence city) {
        // Clearing the text returns to the lettered list. Any non-empty text fires a new query on
        // every change.
        if (TextUtils.isEmpty(city)) {
            showCityList();
            return;
        }
        showSearchResults();
        cityBll.queryCityByKey(city.toString(), new Action1<List<CityInfo>>() {
            @Override
            public void call(List<CityInfo> list) {
                searchResults.clear();
                searchResults.addAll(list);
                searchResultAdapter.notifyDataSetChanged();
            }
        }, new Action2<String, Integer>() {
            @Override
            public void call(String s, Integer integer) {

            }
        });
    }

    @OnItemClick(R.id.citylv)
    void selectCity(int position) {
        // Row 0 resolves the located city through the same query. An empty result shows a
        // "locating" toast instead of choosing.
        if (position == 0) {
            cityBll.queryCityByKey(currentCity, new Action1<List<CityInfo>>() {
                @Override
                public void call(List<CityInfo> list) {
                    if (list.size() == 0) {
                        ToastUtils2.show("正在定位");
                    } else {
                        chooseCity(list.get(0));
                    }
                }
            }, null);
        } else {
            Log.e(TAG, "position:" + position);
            // From row 2 on, rows map to allCities with an offset of two. For example, position 2
            // gives allCities.get(0).
            chooseCity(allCities.get(position - 2));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, R.layout.activity_citylist_main);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        cityBll = new SearchHotCityBll(this);
        cityBll.getAllCityList(this, new Action1<List<CityInfo>>() {
            @Override
            public void call(List<CityInfo> list) {
                allCities.clear();
                allCities.addAll(list);
                // The city list adapter is created only after this callback, so cityAdapter stays
                // null until the list arrives.
                cityBll.initData(allCities, indexLetters, sectionPositions, letterPositions);
                hotCities = cityBll.getHotCity();
                // hotCities is passed twice. The hot-city click handler below indexes hotCities by
                // the clicked position.
                cityAdapter = new CityListAdapter(CityListActivity.this, allCities, hotCities, hotCities, indexLetters, sectionPositions);
                citylv.setAdapter(cityAdapter);
                citylv.setOnScrollListener(cityAdapter);
                cityAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        CityInfo info = hotCities.get(position);
                        chooseCity(info);
                    }
                });
            }
        }, null);
        citylv.setPinnedHeaderView(LayoutInflater.from(this).inflate(R.layout.listview_head, citylv, false));
        searchResultAdapter = new SearchCityAdapter(this, searchResults);
        resultList.setAdapter(searchResultAdapter);

        startLocation();

        requestLocationPermission();//获取定位权限
        setTitle("当前城市-");
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
    }

    private void startLocation() {
        // Creates a new client on each call. Once destroyed, a client cannot be restarted.
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this); //把自己的location对象传进去
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Requests a high-accuracy fix every 10 000 ms (10 s) until onDestroy stops the client.
        locationOption.setInterval(10000);
        //开启定位
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        letter_lv.setOnItemClickListener(new BladeView.OnLetterSelectedListener() {
            @Override
            public void onLetterSelected(String s) {
                // The letter is looked up in lower case. Letters with no entry in letterPositions
                // are ignored.
                if (letterPositions.get(s.toLowerCase()) != null) {
                    citylv.setSelection(letterPositions.get(s.toLowerCase()));
                }
            }
        });
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 显示搜索结果
     */
    private void showSearchResults() {
        letter_lv.setVisibility(View.GONE);
        citylv.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
    }

    /**
     * 显示城市列表
     */
    private void showCityList() {
        letter_lv.setVisibility(View.VISIBLE);
        citylv.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.GONE);
    }

    /**
     * 定位监听
     *
     * @param amapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only error code 0 updates the city. Failed fixes leave the previous currentCity and
        // title unchanged.
        if (amapLocation.getErrorCode() == 0) {
            currentCity = amapLocation.getCity();
            try {
                Log.e(TAG, "onLocationChanged+" + currentCity);
                // If getCity() returns null, equals throws and the catch below swallows it,
                // leaving the adapter and title unchanged.
                if (cityAdapter != null && !currentCity.equals(cityAdapter.getCurrentCity())) {
                    cityAdapter.setCurrentCity(currentCity);
                }
                String temp = String.format("当前城市-%s", currentCity);
                // The title is reset only when the formatted text differs, since a fix arrives
                // every 10 s.
                if (!temp.equals(getTitle())) {
                    setTitle(temp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁定位客户端之后，若要重新开启定位请重新New一个AMapLocationClient对象
        if (locationClient != null) {
            locationClient.onDestroy();//销毁定位客户端。
            locationClient = null;
            locationOption = null;
        }
    }

    private AMapLocationClient locationClient = null;//定位
}
