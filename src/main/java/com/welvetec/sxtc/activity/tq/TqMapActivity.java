/*
 * Shows an AMap 2D map with category tabs above it and a bottom bar whose buttons open other
 * screens or toggle a function panel. Enabling the map's my-location layer makes the map call
 * activate, which starts a high-accuracy location client whose fixes arrive in onLocationChanged.
 * Each successful fix received while a listener is set is passed to the map, zooms the camera,
 * updates currentLocation and places or moves an avatar marker. onPause calls deactivate, which
 * stops and destroys the client, and the map view is driven through the activity's lifecycle
 * callbacks.
 */
package com.welvetec.sxtc.activity.tq;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.fenrozo.common.base.BaseActivity;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.MainActivity;
import com.welvetec.sxtc.util.BitmapUtils;
import com.welvetec.sxtc.view.AvatarView;

import java.util.ArrayList;
import java.util.List;

public class TqMapActivity extends BaseActivity implements AMapLocationListener, LocationSource {

    private AMap aMap;
    private MapView mapView;
    private TextView errorText;
    /**
     * Starting point used by the location button and the marker until the first successful fix
     * replaces it.
     */
    private LatLng currentLocation = new LatLng(39.91746, 116.396481);
    /**
     * Set by activate and cleared by deactivate; onLocationChanged ignores fixes while it is null.
     */
    private OnLocationChangedListener locationChangedListener;
    /**
     * Created on the first activate, then destroyed and nulled by deactivate, so a later activate
     * builds a fresh one.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    private static final int locationStrokeColor =  Color.argb(180, 3, 145, 255);
    private static final int locationFillColor = Color.argb(10, 0, 0, 180);
    private UiSettings uiSettings;
    private TabLayout tabLayout;
    /**
     * Each pair holds a tab label and the integer stored as that tab's tag; loadTabItems fills it.
     */
    private List<Pair<String, Integer>> tabItems = new ArrayList<>();
    private MarkerOptions markerOptions;
    /**
     * Null until the first successful fix; after that, addAvatarMarker only moves it.
     */
    private Marker avatarMarker;

    @BindView(R.id.more_func)
    FrameLayout more_func;

    @OnClick(R.id.rdo_btn_main_mark)
    void goMainMark(){
        openActivity(MainActivity.class);
    }
    @OnClick(R.id.rdo_btn_main_mine)
    void goMain(){
        openActivity(MainActivity.class);
    }
    @OnClick(R.id.rdo_btn_main_three_circles)
    void goTq(){
        // isShown is true only when the panel and all its ancestors are visible. So a tap hides
        // the panel when it is on screen and makes it visible otherwise.
        if (more_func.isShown()) {
            more_func.setVisibility(View.GONE);
        }else {
            more_func.setVisibility(View.VISIBLE);
        }
    }
    @OnClick(R.id.scan_imb)
    void goSan(){
        openActivity(ScanCodeActivity.class);
    }
    @OnClick(R.id.pay_imb)
    void goPay(){
    }
    @OnClick(R.id.gift_imb)
    void goGift(){
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tq_map);
        // Binding must follow setContentView, because the bindings look up views in the inflated
        // layout.
        ButterKnife.bind(this);

        tabLayout = (TabLayout) findViewById(R.id.tabs);

        mapView = (MapView) findViewById(R.id.map);
        // The map view must receive onCreate with the saved state before initMap asks it for the
        // map.
        mapView.onCreate(savedInstanceState);

        initMap();

        initTabs();

        ImageButton location = (ImageButton) findViewById(R.id.location_btn);
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Centres on the last fix at zoom level 18.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 18));
            }
        });
    }

    /**
     * Appends six items to tabItems and then adds a tab for every item in the list, so it runs
     * once per activity; a second call would grow the list to twelve and add twelve more tabs,
     * eighteen in all.
     */
    void initTabs() {
        loadTabItems();
        for (Pair<String, Integer> item : tabItems) {
            tabLayout.addTab(tabLayout.newTab().setText(item.first).setTag(item.second));
        }
    }

    public void loadTabItems() {
        tabItems.add(new Pair<>("全部", 1));
        tabItems.add(new Pair<>("美食", 2));
        tabItems.add(new Pair<>("电影", 3));
        tabItems.add(new Pair<>("休闲娱乐", 4));
        tabItems.add(new Pair<>("生活服务", 5));
        tabItems.add(new Pair<>("生活服务测试", 6));
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    private void initMap() {
        // The map and its UI settings are fetched once. configureMapUi below relies on uiSettings
        // having been set in this branch.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            initLocationSource();
        }
        // The error label lives inside the map view. onLocationChanged shows it on a failed fix
        // and hides it on a successful one.
        errorText = new TextView(this);
        mapView.addView(errorText);
        configureMapUi();
    }

    void configureMapUi(){
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
    }

    private void initLocationSource() {
        // The source must be registered before the my-location layer is enabled, because enabling
        // the layer is what makes the map call activate on this source.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        initLocationStyle();
    }

    /**
     * 设置定位样式
     */
    private void initLocationStyle() {
        // 定位样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point));

        // A transparent, zero-width stroke and a transparent fill hide the accuracy circle,
        // leaving only the gps_point icon.
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.strokeWidth(0);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);

        aMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Location stops whenever the activity pauses, and deactivate also destroys the client.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // locationClient is null once deactivate has run, as it does in onPause, so the check
        // avoids calling onDestroy on null.
        if(null != locationClient){
            locationClient.onDestroy();
        }
    }

    private void addAvatarMarker() {
        // Reusing the marker avoids building the avatar bitmap again on every fix.
        if (avatarMarker != null) {
            avatarMarker.setPosition(currentLocation);
            return;
        }
        markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(createAvatarBitmap()))
                .position(currentLocation)
                .draggable(true);
        avatarMarker = aMap.addMarker(markerOptions);
    }

    private Bitmap createAvatarBitmap() {
        // The bitmap comes from a new AvatarView passed to BitmapUtils.fromView at 100 by 110.
        return BitmapUtils.fromView(new AvatarView(this), 100, 110);
    }

    /**
     * 定位结果回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are dropped unless activate has supplied a listener. An error code of 0 marks
        // success, and any other code takes the failure branch.
        if (locationChangedListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                errorText.setVisibility(View.GONE);
                locationChangedListener.onLocationChanged(amapLocation);
                // After the fix is forwarded to the map, the camera zooms to 18. currentLocation
                // is updated afterwards so that the button and the marker use the new position.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
                currentLocation = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // The first successful fix adds the marker; later fixes move it.
                addAvatarMarker();
            } else {
                // For error code 4 with info x, the label reads 定位失败,4: x, and the same text is
                // logged under the tag AmapErr.
                String errText = "定位失败," + amapLocation.getErrorCode()+ ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr",errText);
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(errText);
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is replaced on every call, but the client is built and started only when
        // none exists, so repeated activations do not start a second client.
        locationChangedListener = listener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // The listener is cleared first, so any fix delivered after this point is ignored by
        // onLocationChanged.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }
}
