/*
 * Shows one chosen bus route: the path and route result read from the launching intent fill a
 * title, a subtitle and a step list in a sliding drawer, and are drawn on an AMap 2D map with
 * start and end markers. onCreate must run readIntent before initViews and initMap, because both
 * read the fields it sets. The activity's lifecycle calls are forwarded to the MapView, and the
 * drawer's open and close callbacks flip the arrow icon. A view in the drawer handle opens the
 * shared map chooser with the endpoints and a direction object parsed from the "md" JSON extra.
 */
package com.welvetec.sxtc.activity.map;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.overlay.BusRouteOverlay;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.fenrozo.common.bean.MapDirection;
import com.fenrozo.common.utils.AppManager;
import com.fenrozo.common.utils.JsonUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.map.adapter.BusSegmentAdapter;

/**
 * 公交路线详情页面
 *
 */
public class BusRouteDetailActivity extends Activity implements View.OnClickListener, SlidingDrawer.OnDrawerCloseListener, SlidingDrawer.OnDrawerOpenListener {
    private BusPath busPath;
    private BusRouteResult busRouteResult;
    private TextView firstLine, secondLine;
    private BusSegmentAdapter adapter;
    private ListView segmentList;
    private AMap aMap;
    private MySlidingDrawer slidingDrawer;
    private ImageView arrowImage;
    private MapView mapView;
    private FromToInfo fromToInfo;
    private MapDirection mapDirection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_route_detail);
        // Registered with the app-wide activity list here and removed again in onDestroy.
        AppManager.getAppManager().addActivity(this);
        readIntent();
        initViews();
        initMap(savedInstanceState);
        // The "md" extra is JSON; when parsing yields null the mode is left unset and the chooser
        // is later given null.
        mapDirection = JsonUtils.fromJson(
                this.getIntent().getStringExtra("md"), MapDirection.class);
        if (mapDirection != null)
            mapDirection.setMode("transit");
    }

    private void initMap(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.route_map);
        // The MapView must get onCreate with the saved state before its map is fetched or drawn
        // on.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        drawRoute();
    }


    private void drawRoute() {
        aMap.addMarker(new MarkerOptions()
                .position(MapPointUtils.toLatLng(busRouteResult.getStartPos()))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.dir_start)));

        aMap.addMarker(new MarkerOptions()
                .position(MapPointUtils.toLatLng(busRouteResult.getTargetPos()))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.dir_end)));

        // The map draws the same path as the title and step list: the "bus_path" extra.
        BusRouteOverlay busRouteOverlay = new BusRouteOverlay(this, aMap, busPath, busRouteResult.getStartPos(), busRouteResult.getTargetPos());
        busRouteOverlay.removeFromMap();
        busRouteOverlay.addToMap();
        // zoomToSpan frames the whole route, but the moveCamera right after replaces that view, so
        // the map ends centered on the start point at zoom level 14.
        busRouteOverlay.zoomToSpan();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(MapPointUtils.toLatLng(busRouteResult.getStartPos()), 14));
    }

    //与上一个页面数据交换
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // initViews and drawRoute read busPath and busRouteResult directly, so these extras
            // are needed for the page to build.
            busPath = intent.getParcelableExtra("bus_path");
            busRouteResult = intent.getParcelableExtra("bus_result");
            fromToInfo = intent.getParcelableExtra("fromto");
        }
    }

    //初始化界面
    private void initViews() {
        findViewById(R.id.activity_route_detail_location).setOnClickListener(this);
        slidingDrawer = (MySlidingDrawer) findViewById(R.id.sliding);
        // Touches that land inside the activity_route_dt view are not intercepted by the drawer,
        // so that view gets its own click, which onClick turns into the map chooser.
        slidingDrawer.setTouchableIds(R.id.activity_route_dt);
        arrowImage = (ImageView) slidingDrawer.findViewById(R.id.image);
        firstLine = (TextView) findViewById(R.id.firstline);
        secondLine = (TextView) findViewById(R.id.secondline);

        firstLine.setText(MapPointUtils.busPathTitle(busPath));
        secondLine.setText(MapPointUtils.busPathSubtitle(busPath));
        secondLine.setVisibility(View.VISIBLE);
        initSegmentList();
        bindDrawer();
    }

    private void bindDrawer() {
        slidingDrawer.setOnDrawerOpenListener(this);
        slidingDrawer.setOnDrawerCloseListener(this);
        findViewById(R.id.activity_route_dt).setOnClickListener(this);
    }

    //公交详情初始化
    private void initSegmentList() {
        segmentList = (ListView) findViewById(R.id.bus_segment_list);
        // The list shows busPath's steps in the order the path returns them.
        adapter = new BusSegmentAdapter(this.getApplicationContext(), busPath.getSteps());
        segmentList.setAdapter(adapter);
    }

    public void onBackClick(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AMap's MapView needs each activity lifecycle call forwarded to it; onPause,
        // onSaveInstanceState and onDestroy below do the same.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
        mapView.onDestroy();
    }

    @Override
    public void onDrawerClosed() {
        // The arrow points up while the drawer is closed and down while it is open.
        arrowImage.setImageResource(R.mipmap.sliding_up);
    }

    @Override
    public void onDrawerOpened() {
        arrowImage.setImageResource(R.mipmap.sliding_down);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_route_dt:
                // Hands the endpoints, the map view and the transit-mode direction object to the
                // shared chooser.
                MapChooser.getInstance().show(this, fromToInfo, mapView, mapDirection);
                break;
            case R.id.activity_route_detail_location:
                // Recenters on the start point at zoom 15, one level closer than the initial view.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(MapPointUtils.toLatLng(busRouteResult.getStartPos()), 15));
                break;

        }
    }
}
