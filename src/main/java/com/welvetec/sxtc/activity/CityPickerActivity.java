/*
 * Lets the user pick a city and returns it to the caller as intent extras. The city can come from
 * a letter-indexed list, a hot-city grid, a header showing the located city, or a keyword search.
 * onCreate builds the views first, then loads areas through AreaBill (local store first, remote
 * fetch as fallback), then starts a one-shot AMap location. Each selection path sets selectedCity
 * and calls back(). The location callback and the header click share locateState: a click retries
 * after a failure and matches the located name against the list after a success.
 */
package com.welvetec.sxtc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fenrozo.bll.AreaBill;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.StringUtils;
import com.fenrozo.common.utils.UIUtils;
import com.fenrozo.dao.db.entitiy.GetAreasResBody;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.adapter.city.CityAdapter;
import com.welvetec.sxtc.adapter.city.CityIndexAdapter;
import com.welvetec.sxtc.adapter.city.HotCityAdapter;
import com.welvetec.sxtc.util.ToastUtils2;
import com.welvetec.sxtc.view.SideLetterBar;
import com.welvetec.sxtc.view.WrapHeightGridView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 *         选择地址列表
 */
public class CityPickerActivity extends TitleBarActivity{

    @BindView(R.id.listview_all_city)
    ListView mListView;

    @BindView(R.id.listview_search_result)
    ListView mResultListView;

    @BindView(R.id.side_letter_bar)
    SideLetterBar mLetterBar;

    @BindView(R.id.et_search)
    EditText searchBox;

    @BindView(R.id.empty_view)
    ViewGroup emptyView;

    /**
     * Built over the allCities list itself, so adding to allCities and calling
     * notifyDataSetChanged is how the main list gets refreshed.
     */
    private CityIndexAdapter cityAdapter;
    private CityAdapter searchAdapter;
    /**
     * Filled by setCityData in letter-key order, so the list order matches the side letter bar.
     * The located-city header click also searches it.
     */
    private List<GetAreasResBody> allCities = new ArrayList<>();
    /**
     * The hot-city grid adapter is given this same list, and grid positions index straight into
     * it.
     */
    private List<GetAreasResBody> hotCities = new ArrayList<>();

    private AreaBill areaBill = new AreaBill();

    /**
     * Stays null until the user picks something; back() only returns a result when it is set.
     */
    GetAreasResBody selectedCity;


    private TextView locatedCityText;
    private View hotCityLayout;
    private View locateView;
    /**
     * Stays empty until a location succeeds. It is what the header shows and the substring
     * searched for in city names.
     */
    private String locatedCityName = "";
    private AMapLocationClient locationClient;

    /**
     * The three state codes are only compared with each other, in updateLocateText and the header
     * click.
     */
    private static final int LOCATING_STATE = 111;

    private static final int LOCATE_FAILED_STATE = 666;

    private static final int LOCATED_FINISH_STATE = 888;

    /**
     * Starts as locating, so header clicks do nothing until the location callback reports success
     * or failure.
     */
    private int locateState = LOCATING_STATE;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.cp_activity_city_list);
        // Must run before loadCities, because setCityData uses cityAdapter, mLetterBar and the
        // header views created here.
        initViews();
        loadCities();
        initLocation();
    }

    /**
     * 使用高德定位功能定位当前城市
     */
    private void initLocation(){
        // Kept in a field because the header click restarts it after a failure and onDestroy stops
        // it.
        locationClient = new AMapLocationClient(this);
        //初始化定位参数
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置只定位一次
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null location is ignored and leaves the header state as it was; an error code
                // of 0 means success.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        String city = aMapLocation.getCity();
                        String district = aMapLocation.getDistrict();
                        // The value stored here is matched later with contains() against each
                        // area's city name.
                        locatedCityName = StringUtils.extractLocation(city, district);
                        updateLocateText(LOCATED_FINISH_STATE);
                    } else {
                        updateLocateText(LOCATE_FAILED_STATE);
                    }
                }
            }
        });
        //启动定位
        locationClient.startLocation();
    }

    /**
     * Groups areas by the first character of getFirstLetter(), which must be non-null and
     * non-empty or substring throws. The TreeMap keeps the keys in String order. For example,
     * first letters "B", "S", "B" give the groups B=[first, third] and S=[second], the letters
     * "#", "B", "S", and allCities in the order first, third, second.
     */
    private void setCityData(List<GetAreasResBody> cities){
        //城市按照key进行排序
        Map<String, List<GetAreasResBody>> sortedCities = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });

        List<GetAreasResBody> hotCityInfo = new ArrayList<>();
        for (GetAreasResBody areaInfo : cities) {
            // 热门城市
            if (areaInfo.getIsHot() != null && areaInfo.getIsHot() == 1) {
                hotCityInfo.add(areaInfo);
            }
            // After the loop, hotCities holds exactly the hot entries in input order.
            hotCities.clear();
            hotCities.addAll(hotCityInfo);
            // 拼音分类
            String key = areaInfo.getFirstLetter().substring(0, 1);
            List<GetAreasResBody> areaInfos = sortedCities.get(key);
            if (areaInfos == null) {
                areaInfos = new ArrayList<>();
            }
            areaInfos.add(areaInfo);
            // Putting an existing list back is harmless and covers the newly created case.
            sortedCities.put(key, areaInfos);
        }

        //显示热门城市布局
        if (hotCities.size() > 0) {
            hotCityLayout.setVisibility(View.VISIBLE);
            // The grid lives inside the inflated locate header, not in the activity layout.
            WrapHeightGridView gridView = (WrapHeightGridView) locateView.findViewById(R.id.gridview_hot_city);
            gridView.setAdapter(new HotCityAdapter(this, hotCities));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectedCity = hotCities.get(position);
                    back();
                }
            });
        } else {
            // With no hot entries the whole hot-city section is hidden.
            hotCityLayout.setVisibility(View.GONE);
        }
        cityAdapter.notifyDataSetChanged();

        // One slot per letter key plus index 0, which holds "#" for the header above the lettered
        // groups.
        String[] letters = new String[sortedCities.size() + 1];
        letters[0] = "#";
        int cur = 1;
        Set<Map.Entry<String, List<GetAreasResBody>>> set = sortedCities.entrySet();
        for (Map.Entry<String, List<GetAreasResBody>> entry : set) {
            String key = entry.getKey();
            List<GetAreasResBody> value = entry.getValue();
            letters[cur++] = key;
            for(GetAreasResBody addressInfo : value){
                allCities.add(addressInfo);
            }
        }
        //更新侧边栏字母
        mLetterBar.setData(letters);
        //通知区域信息有更新
        cityAdapter.notifyDataSetChanged();
    }

    /**
     * 加载城市数据
     */
    private void loadCities() {
        // A local read is tried first; the remote call also saves what it fetches locally.
        List<GetAreasResBody> localOpenArea = areaBill.getLocalOpenArea();
        //本地数据库无值，就查询全国开通城市接口上的值
        if (localOpenArea == null || localOpenArea.isEmpty()) {
            areaBill.getOpenAreaAndSaveLocal(new Action1<ListResult<GetAreasResBody>>() {
                @Override
                public void call(ListResult<GetAreasResBody> listResult) {
                    // A null or empty remote result only shows a toast and leaves the lists
                    // unchanged.
                    if (listResult == null || listResult.getLst() == null || listResult.getLst().size() <= 0) {
                        ToastUtils2.show("没有查询到开通城市地址数据");
                        return;
                    }
                    setCityData(listResult.getLst());
                }
            }, new Action2<String, Integer>() {
                @Override
                public void call(String msg, Integer code) {
                    ToastUtils2.show(msg);
                    LogUtil.e(TAG,"查询地址列表失败，原因" + msg + "  integer:" + code);
                }
            });
        } else {
            setCityData(localOpenArea);
        }
    }

    /**
     * Records the state before the null check, so the header click sees the current state even
     * when the text view does not exist yet.
     */
    private void updateLocateText(int state){
        this.locateState = state;
        if (locatedCityText == null) {
            return;
        }
        switch (state) {
            case LOCATING_STATE:
                locatedCityText.setText(getString(R.string.cp_locating));
                break;
            case LOCATE_FAILED_STATE:
                locatedCityText.setText(R.string.cp_located_failed);
                break;
            case LOCATED_FINISH_STATE:
                locatedCityText.setText(locatedCityName);
                break;
        }
    }

    /**
     * 初始化用户点击定位的时候的界面
     */
    private void initLocateHeader() {

        // Inflated with no parent because it is attached as a ListView header, not into a layout.
        locateView = LayoutInflater.from(this).inflate(R.layout.cp_view_locate_city, null);
        ViewGroup locateLayout = (ViewGroup) locateView.findViewById(R.id.layout_locate);
        locatedCityText = (TextView) locateView.findViewById(R.id.tv_located_city);
        hotCityLayout = locateView.findViewById(R.id.hot_city_layout);
        locateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a failed state triggers a retry. Clicks while locating fall through both
                // branches and do nothing.
                if (locateState == LOCATE_FAILED_STATE) { // 如果是点击定位，则重新定位
                    updateLocateText(LOCATING_STATE);
                    locationClient.startLocation(); // 再次定位
                } else if (locateState == LOCATED_FINISH_STATE) {
                    if(allCities != null && locatedCityName != null){
                        for(GetAreasResBody area : allCities){
                            // The first area whose city name contains the located name wins. If
                            // none matches, selectedCity is unchanged and back() may finish
                            // without a result.
                            if(area.getCityName().contains(locatedCityName)){
                                selectedCity = area;
                                break;
                            }
                        }
                    }
                    // 返回点击到或定位到的城市
                    back();
                }
            }
        });
        //将定位页面作为listview的头部
        mListView.addHeaderView(locateView);
    }

    private void initViews() {
        // The caller passes its current city under "city_name", the same key back() uses to return
        // the short name.
        String cityName = getIntent().getStringExtra("city_name");
        if (!TextUtils.isEmpty(cityName)) {
            setTitle("当前城市-" + cityName);
        } else {
            setTitle(UIUtils.getString(R.string.choose_city));
        }
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));

        //设置主城市adapter
        cityAdapter = new CityIndexAdapter(this, allCities);
        cityAdapter.setOnAreaClickListener(new CityIndexAdapter.OnAreaClickListener() {
            @Override
            public void onAreaClick(GetAreasResBody areaInfo) {
                selectedCity = areaInfo;
                back();
            }
        });
        //设置定位城市按钮
        initLocateHeader();

        // Starts with no data; updateCities fills it when a search finds matches.
        searchAdapter = new CityAdapter(this, null);

        mListView.setAdapter(cityAdapter);
        TextView letterOverlay = (TextView) findViewById(R.id.tv_letter_overlay);
        //侧边联动，设置侧边栏字母
        mLetterBar.setOverlay(letterOverlay);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.LetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // 该字母首次出现的位置
                int position = cityAdapter.getPositionForLetter(letter);
                mListView.setSelection(position);
            }
        });

        //设置搜索框
        searchBox = (EditText) findViewById(R.id.et_search);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Clearing the text hides both the results and the empty view, leaving the full
                // indexed list.
                if (TextUtils.isEmpty(keyword)) {
                    emptyView.setVisibility(View.GONE);
                    mResultListView.setVisibility(View.GONE);
                } else {
                    mResultListView.setVisibility(View.VISIBLE);
                    // Queries AreaBill again on every change to the text.
                    List<GetAreasResBody> searchResult = areaBill.getSearchCitys(keyword);
                    // With no match only the empty view changes; the adapter is updated only when
                    // there are results.
                    if (searchResult == null || searchResult.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        searchAdapter.updateCities(searchResult);
                    }
                }
            }
        });

        mResultListView.setAdapter(searchAdapter);
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resolves the row through the search adapter, since its data differs from the
                // main list.
                selectedCity = searchAdapter.getCity(position);
                back();
            }
        });
    }



    /**
     * Left empty; setup happens in onCreate through initViews, loadCities and initLocation.
     */
    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Four extras are read from the chosen area. With nothing chosen, the activity finishes with
     * Android's default RESULT_CANCELED.
     */
    private void back() {
        if (selectedCity != null) {
            Intent data = new Intent();
            data.putExtra("city_name", selectedCity.getCityShort());
            data.putExtra("city_add_code", selectedCity.getAreaCode());
            data.putExtra("location_province_name", selectedCity.getProvinceName());
            data.putExtra("location_city_name", selectedCity.getCityName());
            setResult(RESULT_OK, data);
        }
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is created in onCreate, so it is non-null here.
        locationClient.stopLocation();
    }

    //重新查询城市列表
    public void onGetData(View view) {
        // Public with a View parameter, which is the signature Android needs for an
        // android:onClick handler.
        loadCities();
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through back(), so a selection made before it is still
        // returned.
        back();
    }
 }
