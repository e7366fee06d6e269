/*
 * Shows nearby shops on a map with category tabs and a swipeable shop pager, driven by the device
 * location. initView creates the map view and the TqDataManager; the tab listener, the pager
 * helper and the marker handlers all share that manager and the markerItems list. Because the map
 * uses this fragment as its location source, enabling its location layer calls activate, which
 * starts a high-accuracy location client. Each good fix updates lastLatLng, and the manager is
 * asked for a nearby search only on the first fix or after a move of more than 1000 m. City
 * choices arrive as EventBus events: a CityInfo is geocoded on a background thread and the first
 * address is posted back, which moves the camera and searches around that city.
 */
package com.welvetec.sxtc.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenrozo.bean.busiss.CityInfo;
import com.fenrozo.bean.resp.ClassifyInfoResp;
import com.fenrozo.bll.SearchShopBll;
import com.fenrozo.bll.ThreeCircleBill;
import com.fenrozo.common.base.BaseFragment;
import com.fenrozo.common.ListResult;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.CityListActivity;
import com.welvetec.sxtc.activity.MainActivity;
import com.welvetec.sxtc.activity.SearchShopActivity;
import com.welvetec.sxtc.fragment.tq.ShopMarkerItem;
import com.welvetec.sxtc.fragment.tq.TqDataManager;
import com.welvetec.sxtc.fragment.tq.TqViewPagerHelper;
import com.welvetec.sxtc.util.ChatHelper;
import com.welvetec.sxtc.view.TabSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the map's own location source, so the map calls activate and deactivate and fixes reach
 * the map through onLocationChanged.
 */
public class TqMapFragment extends BaseFragment implements AMapLocationListener,
        AMap.OnMarkerClickListener, LocationSource  {

    @BindView(R.id.back_tq_main_iv)
    ImageView back_tq_main_iv;

    private AMap map;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged ignores every fix while it is
     * null.
     */
    private OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Added over the map in initMap; it shows the location error text and is hidden again on the
     * next good fix.
     */
    private TextView tipView;
    private UiSettings uiSettings;
    /**
     * Held from onCreate so that initView can pass it to mapView.onCreate, which must run before
     * the map is fetched.
     */
    private Bundle savedState;

    @BindView(R.id.map)
    MapView mapView;

    private ThreeCircleBill threeCircleBill;
    /**
     * Newest fix; the location button centres on it, and nearby searches started by location use
     * it.
     */
    private LatLng lastLatLng;
    /**
     * Position at the last location-driven search; movement distance is measured from here, not
     * from lastLatLng.
     */
    private LatLng lastSearchLatLng;

    @BindView(R.id.switch_imb)
    ImageButton switch_imb;
    private TqViewPagerHelper pagerAdapter;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Created in initView before initMap, initPagerAdapter and initListener, which all pass it on
     * or call it.
     */
    private TqDataManager mapController;

    @OnClick(R.id.switch_imb)
    void switchShop() {
        // The content description holds the current mode; any value other than "quan" leads to the
        // recommend filter and sets "quan".
        if (switch_imb.getContentDescription().equals("quan")) {
            switch_imb.setBackground(getContext().getDrawable(R.mipmap.icon_you2x));
            switch_imb.setContentDescription("you");
            mapController.showAll();
        } else {
            switch_imb.setBackground(getContext().getDrawable(R.mipmap.icon_quan2x));
            switch_imb.setContentDescription("quan");
            mapController.applyRecommendFilter();
        }
    }


    SearchShopBll searchShopBll = new SearchShopBll();
    private List<ClassifyInfoResp> classifyList = new ArrayList<>();
    /**
     * Request values for loadClassify: a fixed city code, page 1 and up to 100 categories, with no
     * classify id.
     */
    private Long cityCode = 440300L;
    private int page = 1;
    private int pageSize = 100;
    private Integer classifyId = null;

    @OnClick(R.id.search_imb)
    void search() {
        Intent intent = new Intent(mActivity, SearchShopActivity.class);
        intent.putExtra("is_from_home", true);
        startActivity(intent);
    }

    @OnClick(R.id.msg_imb)
    void chat() {
        ChatHelper.openChatList(getActivity());
    }

    @OnClick(R.id.city)
    void startCityListActivity() {
        getActivity().startActivity(new Intent(getActivity(), CityListActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout id goes to the base class's onCreate; the saved state is only stored, because
        // the map view is created later in initView.
        super.onCreate(savedInstanceState, R.layout.activity_tq_map);
        this.savedState = savedInstanceState;
    }

    private void initPagerAdapter() {
        // Needs markerItems and mapController to already exist, so it runs near the end of
        // initView.
        pagerAdapter = new TqViewPagerHelper(getActivity(), markerItems, mapController);
        pagerAdapter.attach(viewpager);
    }

    @OnClick(R.id.back_tq_main_iv)
    void backTq() {
        MainActivity mainActivity = (MainActivity) mActivity;
        mainActivity.showThreeCirclesFragment();
    }

    @Override
    protected void loadData() {

        // Uses threeCircleBill, which initView creates, so initView has to run before this.
        loadClassify();
        mapController.setContext(getActivity());

        // Each selection resizes the pager to the current marker count.
        mapController.setListener(new TqDataManager.PageSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // Every change resizes the pager to the current number of markers.
                pagerAdapter.setCount((markerItems.size()));
            }
        });
    }

    @Override
    public void initView() {
        // The map view gets the saved state before initMap calls getMap.
        mapView.onCreate(savedState);
        mapController = new TqDataManager();
        //前往底图的加载
        initMap();
        // classifyList is empty until loadClassify succeeds, so at this point tabs normally come
        // from that callback.
        addTabs();
        ImageButton button = (ImageButton) findView(R.id.location_btn);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does nothing before the first successful fix; after one it centres at
                // zoom 16.
                if (lastLatLng != null) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng, 16));
                }
            }
        });
        initPagerAdapter();

        threeCircleBill = new ThreeCircleBill();
    }


    @Override
    public void initListener() {
        // Gives the manager the same list instance that the pager and onMarkerClick read.
        mapController.setVisibleItems(markerItems);
        tabLayout.setOnTabSelectedListener(new TabSelectedListener() {
            @Override
            public void onSelected(TabLayout.Tab tab) {
                // The tag is the ClassifyInfoResp that addTabs attached, so the tab's category id
                // reaches the manager.
                ClassifyInfoResp info = (ClassifyInfoResp) tab.getTag();
                mapController.setCategory(info.getClassifyId().longValue());
            }
        });
    }

    void addTabs() {
        // Appends one tab per category, tagged with its info object for the tab listener.
        for (ClassifyInfoResp classifyInfoResp : classifyList) {
            tabLayout.addTab(tabLayout.newTab().setText(classifyInfoResp.getClassifyName()).setTag(classifyInfoResp));
        }
    }

    private void loadClassify() {

        // On success the category list is replaced and the tabs are added again; on failure only
        // the message is logged.
        threeCircleBill.getOperationClassify(mActivity, classifyId, cityCode, 1, page, pageSize, new Action1() {
            @Override
            public void call(Object o) {
                onSuccess((ListResult<ClassifyInfoResp>) o);
            }

            public void onSuccess(ListResult<ClassifyInfoResp> result) {
                classifyList.clear();
                classifyList.addAll(result.getLst());
                addTabs();
            }
        }, new Action2() {
            @Override
            public void call(Object o, Object o2) {
                onFailure((Integer) o, (String) o2);
            }

            public void onFailure(Integer code, String msg) {
                Log.e("TqMapFragment", msg);
            }
        });

    }

    private void initMap() {
        // The map and its settings are fetched and configured only once, and then handed to the
        // manager.
        if (map == null) {
            map = mapView.getMap();
            uiSettings = map.getUiSettings();
            configureMap();
            mapController.setMap(map);
        }
        tipView = new TextView(getActivity());
        mapView.addView(tipView);
    }

    private void configureMap() {
        //设置自定义的定位资源
        map.setLocationSource(this);
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.setMyLocationEnabled(true);
        uiSettings.setZoomControlsEnabled(false);
        // The built-in location button ends up switched off; the layout's location_btn, wired in
        // initView, does that job.
        uiSettings.setMyLocationButtonEnabled(false)
        ;
        //设置定位图标的样式
        setupLocationStyle();
        //设置点击事件
        map.setOnMarkerClickListener(this);
        map.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

                // Tapping empty map hides the shop pager and has the manager shrink the selected
                // marker.
                viewpager.setVisibility(View.GONE);
                mapController.shrinkSelected();
            }
        });
    }

    private void setupLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point));
        // Transparent stroke and fill hide the accuracy circle, so only the gps_point icon shows.
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.strokeWidth(0);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        map.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and destroys the location client, so no fixes arrive while the fragment is paused.
        deactivate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
        // May run several times; registering twice would throw
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        // The location client is destroyed here as well, in case deactivate did not run first.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (locationListener != null && aMapLocation != null) {
            // An error code of 0 means a valid fix; any other code shows the code and message in
            // tipView and skips the search.
            if (aMapLocation.getErrorCode() == 0) {
                boolean locationMoved = checkLocationMoved(aMapLocation);
                // The search runs before the map's own location dot is updated, using the
                // lastLatLng that checkLocationMoved just set.
                refreshShops(locationMoved);
                tipView.setVisibility(View.GONE);
                locationListener.onLocationChanged(aMapLocation);
                // Zooms to 16 only on the first good fix, so later fixes do not reset a zoom level
                // the user chose.
                if (!hasMovedCamera) {
                    map.moveCamera(CameraUpdateFactory.zoomTo(16));
                    hasMovedCamera = true;
                }

            } else {
                String message = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", message);
                tipView.setVisibility(View.VISIBLE);
                tipView.setText(message);
            }
        }
    }

    // True on the first fix or after moving more than 1000 m since the last search
    private synchronized boolean checkLocationMoved(AMapLocation aMapLocation) {
        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        // lastLatLng is replaced on every fix, while distance is measured from the position of
        // the last search, so many small moves still add up to a new search.
        if (lastSearchLatLng == null) {
            lastLatLng = latLng;
            lastSearchLatLng = latLng;
            return true;
        } else {
            // Example: a fix 600 m from the search point returns false; a later fix 1200 m from
            // that same point returns true and becomes the new search point.
            float distance = AMapUtils.calculateLineDistance(latLng, lastSearchLatLng);
            boolean moved = distance > 1000f;
            lastLatLng = latLng;
            if (moved) {
                lastSearchLatLng = latLng;
            }
            return moved;

        }
    }

    private void refreshShops(boolean locationMoved) {
        if (locationMoved) {
            mapController.searchNearby(lastLatLng);
        }

    }

    /**
     * The listener is replaced on every call, but a client is built only when deactivate has
     * cleared the old one.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.locationListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getActivity());
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener makes onLocationChanged drop any fix still on its way.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Finds the item that owns the tapped marker, shows the pager at that item's index without
        // animation, and selects it in the manager.
        for (ShopMarkerItem item : markerItems) {
            if (item.getMarker().equals(marker)) {
                viewpager.setVisibility(View.VISIBLE);
                viewpager.setCurrentItem(markerItems.indexOf(item), false);
                mapController.selectItem(item);
            }
        }
        // Returning false leaves the map's default marker handling in place.
        return false;
    }

    /**
     * Once set by the first good fix it stays true for the fragment's life.
     */
    private boolean hasMovedCamera = false;

    /**
     * The same list instance goes to the pager helper and the data manager.
     */
    private List<ShopMarkerItem> markerItems = new ArrayList<>();

    /**
     * Receives the GeocodeAddress that locationCity posts; the MAIN thread mode brings it onto the
     * UI thread, where the map may be changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void moveCamera(GeocodeAddress address) {
        Log.e("TqMapFragment", "runnnn");
        // The adcode is parsed as a number; a non-numeric adcode throws NumberFormatException.
        mapController.setCityCode(Long.valueOf(Long.parseLong(address.getAdcode())));
        LatLonPoint latLonPoint = address.getLatLonPoint();
        LatLng latLng = new LatLng(latLonPoint.getLatitude(),latLonPoint.getLongitude());
        mapController.searchNearby(latLng);
        // Zoom 10 shows a city-wide view, unlike the zoom of 16 used for the device location.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,10));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationCity(final CityInfo cityInfo) {
        // Geocoding blocks on a network call, so it runs on a new thread and the result comes back
        // through EventBus.
        final GeocodeSearch geocodeSearch = new GeocodeSearch(getContext());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The city name serves both as the address and as the city that limits the
                    // search.
                    List<GeocodeAddress> list = geocodeSearch.getFromLocationName(new GeocodeQuery
                            (cityInfo.getCityName(), cityInfo.getCityName()));
                    Log.e("TqMapFragment",  "size:" + list.size());
                    // An empty result posts nothing, and an AMapException is only printed, so the
                    // camera stays where it was.
                    if (list.size() > 0) {
                        EventBus.getDefault().post(list.get(0));
                    }

                } catch (AMapException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
