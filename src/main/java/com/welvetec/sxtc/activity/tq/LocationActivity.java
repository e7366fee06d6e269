/*
 * Shows one shop on an AMap 2D map, tracks the device's location, and lets the user open a route
 * page or an external map app to reach the shop. initData reads a ShopInfo from the intent and
 * prepares a MarkerInfo. Once the map has loaded, showShopMarker places the marker, and
 * loadShopLogo later swaps its icon for the shop logo. Enabling the location layer makes this
 * activity the map's LocationSource, so activate starts an AMapLocationClient whose fixes arrive
 * in onLocationChanged and fill myLatLng and myLocationPoint. Those fields gate the popup's map
 * buttons and the info-window click, and both of those build a driving MapDirection through
 * buildMapDirection.
 */
package com.welvetec.sxtc.activity.tq;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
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
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.fenrozo.common.base.BaseActivity;
import com.fenrozo.common.bean.MapDirection;
import com.fenrozo.common.cloudserver.response.shop.ShopInfo;
import com.fenrozo.common.enums.ImageSize;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.utils.JsonUtils;
import com.fenrozo.common.utils.MapUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.map.FromToInfo;
import com.welvetec.sxtc.activity.map.MapPointUtils;
import com.welvetec.sxtc.activity.map.RouteActivity;
import com.welvetec.sxtc.util.ImageLoader;
import com.welvetec.sxtc.util.RepeatClickFilter;
import com.welvetec.sxtc.util.ToastUtils2;
import com.welvetec.sxtc.view.AvatarView;

public class LocationActivity extends BaseActivity implements AMapLocationListener, AMap.InfoWindowAdapter,
        AMap.OnInfoWindowClickListener, LocationSource {

    @BindView(R.id.back_img)
    ImageView back_img;

    private AMap aMap;
    private MapView mapView;
    private UiSettings uiSettings;

    /**
     * Set in initData only when a ShopInfo is present; it is used to centre the camera and as the
     * route destination.
     */
    private LatLng shopLatLng;
    /**
     * Stays null until the first successful fix; while it is null the popup's map buttons show a
     * toast instead of navigating.
     */
    private LatLng myLatLng;

    /**
     * Added on top of the map in initMap and made visible only to show the last location error.
     */
    private TextView tipView;
    private OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    private ShopInfo shopInfo;
    private MarkerInfo markerInfo;

    /**
     * Holds the same fix as myLatLng but as a LatLonPoint for FromToInfo; onInfoWindowClick
     * refuses to route while it is null.
     */
    private LatLonPoint myLocationPoint;

    @BindView(R.id.open_local_map)
    Button openLocalMap;

    private boolean flag = false;

    @OnClick(R.id.open_local_map)
    void openLocalMap() {
        final PopupWindow popupWindow = createPopupWindow(this);
        popupWindow.showAtLocation(mapView, Gravity.CENTER, 0, 0);
        // Logs whether the popup is still showing two seconds after it opens; this does not change
        // the popup.
        mapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("LocationActivity", "" + popupWindow.isShowing());
            }
        }, 2000);
    }

    @OnClick(R.id.back_img)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle, R.layout.activity_loaction);
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(bundle);// 必须调用

        // initMap asks mapView for its map, so mapView.onCreate has to run before it.
        initMap();
    }

    private void initMap() {

        // The null check keeps the listeners and location style from being set up twice;
        // uiSettings is assigned only inside it, and hideDefaultControls depends on that.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            setupMapSettings();
        }

        tipView = new TextView(this);
        mapView.addView(tipView);
        hideDefaultControls();
    }

    void hideDefaultControls() {
        uiSettings.setZoomControlsEnabled(false);// 隐藏放大缩小
        uiSettings.setMyLocationButtonEnabled(false);// 定位按钮
    }

    private void setupMapSettings() {
        // 设置定位监听
        aMap.setLocationSource(this);
        // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.setMyLocationEnabled(true);
        // 设置使用自定义的Marker弹出Info窗口的类。
        aMap.setInfoWindowAdapter(this);
        setupLocationStyle();

        //设置infowindow点击事件
        aMap.setOnInfoWindowClickListener(this);

        // The shop marker waits until the map reports that it has loaded, instead of being added
        // during onCreate.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                showShopMarker();
            }
        });

    }

    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.mipmap.gps_point));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(0);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        // 将自定义的 myLocationStyle 对象添加到地图上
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
        // Stopping here destroys the location client and drops the listener, so no fixes arrive
        // while paused; the next activate builds a new client.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void initData(Bundle bundle) {
        // getExtras() is read directly, so this screen must be started with an intent carrying
        // "shopInfo"; the coordinate strings are parsed with Double.parseDouble.
        shopInfo = (ShopInfo) getIntent().getExtras().get("shopInfo");
        markerInfo = new MarkerInfo();
        if (shopInfo != null) {
            shopLatLng = new LatLng(Double.parseDouble(shopInfo.getLatitude()), Double.parseDouble(shopInfo.getLongitude()));
            // MarkerInfo stores the values crosswise, with setLongitude given the latitude and
            // setLatitude the longitude, and getLatLng reverses them again, so both places must
            // change together; for example latitude "30.5" and longitude "114.3" are stored as
            // longitude 30.5 and latitude 114.3, and getLatLng returns LatLng(30.5, 114.3).
            markerInfo.setLongitude(Double.valueOf(Double.parseDouble(shopInfo.getLatitude())));
            markerInfo.setLatitude(Double.valueOf(Double.parseDouble(shopInfo.getLongitude())));
            markerInfo.setSnippet(shopInfo.getAddress());
            markerInfo.setTitle(shopInfo.getShopName());
        }
        // The AvatarView is created even without a shop, because createIcon captures it as the
        // marker bitmap.
        markerInfo.setAvatarView(new AvatarView(this));
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (locationClient != null) locationClient.onDestroy();
    }

    private void showShopMarker() {
        // Coordinates are set only when a ShopInfo was passed, so without one there is no marker,
        // camera move or logo load.
        if (markerInfo.getLatitude() == null || markerInfo.getLongitude() == null) {
            return;
        }
        Marker marker = aMap.addMarker(markerInfo.buildMarkerOptions());
        // The marker is kept so that loadShopLogo's callback can replace its icon later.
        markerInfo.setMarker(marker);
        marker.showInfoWindow();
        aMap.moveCamera(CameraUpdateFactory.newLatLng(shopLatLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));

        loadShopLogo();
    }

    void loadShopLogo() {
        // The logo id is passed as text, falling back to "0" when there is no ShopInfo; the bitmap
        // arrives later in a callback.
        ImageLoader.loadBitmap(this, String.valueOf(shopInfo != null ? shopInfo.getShopLogoId() : 0), ImageSize.PICTURE_D.getSize(), new Action1<Bitmap>() {
            @Override
            public void call(Bitmap b) {
                Log.e("LocationActivity", "setBitmap");
                // The logo is drawn into the AvatarView and the view is captured again, so the new
                // icon is built from the updated view and not from the bitmap directly.
                markerInfo.getAvatarView().setBitmap(b);
                markerInfo.getMarker().setIcon(markerInfo.createIcon());
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        if (locationChangedListener != null && amapLocation != null) {
            // An error code of 0 counts as success; any other code keeps the previous fix and
            // shows the code and message in tipView.
            if (amapLocation.getErrorCode() == 0) {
                myLocationPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                tipView.setVisibility(View.GONE);
                locationChangedListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                myLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
                tipView.setVisibility(View.VISIBLE);
                tipView.setText(errText);
            }
        }
        // Runs after every update, success or failure, so the camera keeps returning to the shop
        // at zoom 16 instead of following the user.
        aMap.moveCamera(CameraUpdateFactory.newLatLng(shopLatLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is replaced on every call, but a client is created only when none exists,
        // so repeated activations never start a second client.
        locationChangedListener = listener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Clearing the field lets the next activate create a fresh client and keeps onDestroy from
        // destroying the same client twice.
        locationClient = null;

    }

    private PopupWindow createPopupWindow(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.popup_select_local_map, null);
        // Full-screen popup; a click on its root view, outside the two options, dismisses it.
        final PopupWindow popupWindow = new PopupWindow(view, MATCH_PARENT, MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);

        View bMapView = view.findViewById(R.id.mLl_select_baidumap);
        View gMapView = view.findViewById(R.id.mLl_select_amap);

        bMapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both options need a fix first; with one, the current position and the shop are
                // handed to the chosen external map app through MapUtils.
                if (myLatLng == null) {
                    ToastUtils2.show(getString(R.string.map_not_init));
                } else {
                    MapUtils.goToBaiduMap(asActivity(), buildMapDirection(myLatLng, shopLatLng, shopInfo));
                }
            }
        });

        gMapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myLatLng == null) {
                    ToastUtils2.show(getString(R.string.map_not_init));
                } else {
                    MapUtils.goToGaodeMap(asActivity(), buildMapDirection(myLatLng, shopLatLng, shopInfo));
                }
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        return popupWindow;
    }

    /**
     * Lets the anonymous click listeners pass this activity where an Activity is required.
     */
    public Activity asActivity() {
        return this;
    }

    /**
     * Builds a driving route from myPoint to shopPoint, naming the origin "我的位置" and the
     * destination after the shop, with the shop's city as both regions; all three arguments are
     * dereferenced, so none may be null.
     */
    public static MapDirection buildMapDirection(LatLng myPoint, LatLng shopPoint, ShopInfo shopInfo) {
        MapDirection md = new MapDirection();
        md.setMode("driving");
        md.setOrigin(new LatLonPoint(myPoint.latitude, myPoint.longitude));
        md.setDestination(new LatLonPoint(shopPoint.latitude, shopPoint.longitude));
        md.setOriginName("我的位置");
        md.setDestinationName(shopInfo.getShopName());
        md.setOrigin_region(shopInfo.getCityName());
        md.setDestination_region(shopInfo.getCityName());
        return md;
    }

    /**
     * marker点击时跳转的界面
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        // The route page gets the target in two forms: "ft" with the marker's position and title,
        // and "md" with the MapDirection serialised to JSON.
        if (myLocationPoint != null) {
            Intent routeIntent = new Intent(this, RouteActivity.class);
            FromToInfo ft = new FromToInfo();
            ft.setFromPoint(myLocationPoint);
            ft.setToPoint(MapPointUtils.toLatLonPoint(marker.getPosition()));
            ft.setFromName("我的位置");
            ft.setToName(marker.getTitle());
            routeIntent.putExtra("ft", ft);
            MapDirection md = buildMapDirection(myLatLng, shopLatLng, shopInfo);
            String mdJson = JsonUtils.toJsonStr(md);
            routeIntent.putExtra("md", mdJson);
            startActivity(routeIntent);
        } else {
            ToastUtils2.show("本地定位失败");
        }
    }

    /**
     * 监听自定义infowindow窗口的infocontents事件回调 *
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * 监听自定义infowindow窗口的infowindow事件回调 *
     */

    @Override
    public View getInfoWindow(Marker marker) {
        // A fresh marker_window layout is inflated for each request and filled from the marker's
        // title and snippet.
        View view = LayoutInflater.from(this).inflate(R.layout.marker_window, null);
        render(marker, view);
        return view;
    }

    public void render(Marker marker, View view) {

        String title = marker.getTitle();
        //标题
        TextView titleUi = ((TextView) view.findViewById(R.id.marker_window_title));
        // A missing title or snippet is shown as empty text.
        if (title != null) {
            titleUi.setText(title);
        } else {
            titleUi.setText("");
        }

        String snippet = marker.getSnippet();
        //内容
        TextView snippetUi = ((TextView) view.findViewById(R.id.marker_window_snippet));
        if (snippet != null) {
            snippetUi.setText(snippet);
        } else {
            snippetUi.setText("");
        }

    }

    /**
     * Holds what the shop marker is built from, plus the created Marker, so the icon can be
     * rebuilt after the logo arrives.
     */
    static class MarkerInfo {
        private String title;
        private String snippet;

        private AvatarView avatarView;

        private Marker marker;

        private Double latitude;
        private Double longitude;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSnippet() {
            return snippet;
        }

        public void setSnippet(String snippet) {
            this.snippet = snippet;
        }

        public Marker getMarker() {
            return marker;
        }

        public void setMarker(Marker marker) {
            this.marker = marker;
        }

        public AvatarView getAvatarView() {
            return avatarView;
        }

        public void setAvatarView(AvatarView view) {
            avatarView = view;
        }

        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        public BitmapDescriptor createIcon() {
            return BitmapDescriptorFactory.fromBitmap(createAvatarBitmap());
        }

        public LatLng getLatLng() {
            // Passes longitude first and latitude second, which undoes the crosswise storage made
            // in initData.
            return new LatLng(getLongitude(), getLatitude());
        }

        public MarkerOptions buildMarkerOptions() {
            MarkerOptions marker = new MarkerOptions();
            marker.icon(createIcon()).position(getLatLng()).draggable(true);
            marker.title(getTitle());
            marker.snippet(getSnippet());
            return marker;
        }

        public Bitmap createAvatarBitmap() {
            // The icon is a 130 by 143 capture of the AvatarView, so it shows whatever bitmap was
            // last set on that view.
            return RepeatClickFilter.captureView(avatarView, 130, 143);
        }
    }
}
