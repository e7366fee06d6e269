/*
 * Shows the first path of a driving route search: duration, distance and taxi fare in the drawer
 * header, the path's steps in a list, and the route on an AMap 2D map. Unlike the bus page, the
 * route result does not arrive in the intent; it is read from RouteActivity's static
 * driveRouteResult, and the activity finishes at once when that is null. onCreate runs readIntent
 * before initViews and initMap since both use the fields it fills. Lifecycle calls are forwarded
 * to the MapView, and the drawer handle opens the map chooser with a driving-mode direction
 * object.
 */
package com.welvetec.sxtc.activity.map;

import android.app.Activity;
import android.content.Intent;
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
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.fenrozo.common.bean.MapDirection;
import com.fenrozo.common.utils.AppManager;
import com.fenrozo.common.utils.JsonUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.map.adapter.DriveSegmentAdapter;

/**
 * 驾车页面
 *
 */
public class DriveRouteDetailActivity extends Activity implements View.OnClickListener, SlidingDrawer.OnDrawerCloseListener, SlidingDrawer.OnDrawerOpenListener {
    private TextView firstLine, secondLine;
    private DrivePath drivePath;
    private DriveRouteResult driveRouteResult;
    private AMap aMap;
    private MySlidingDrawer slidingDrawer;
    private ImageView arrowImage;
    private MapView mapView;
    private FromToInfo fromToInfo;
    private ListView segmentList;
    private MapDirection mapDirection;
    private DriveSegmentAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning before setContentView means no views or map exist yet, which is why onDestroy
        // checks mapView for null.
        if (RouteActivity.driveRouteResult == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_route_detail);
        AppManager.getAppManager().addActivity(this);
        readIntent();
        initViews();
        initMap(savedInstanceState);
        mapDirection = JsonUtils.fromJson(
                this.getIntent().getStringExtra("md"), MapDirection.class);
        // The parsed direction is tagged with the driving mode before the chooser receives it.
        mapDirection.setMode("driving");
    }

    private void initMap(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.route_map);
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        drawRoute();
    }


    private void drawRoute() {
        aMap.addMarker(new MarkerOptions()
                .position(MapPointUtils.toLatLng(driveRouteResult.getStartPos()))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.dir_start)));
        aMap.addMarker(new MarkerOptions()
                .position(MapPointUtils.toLatLng(driveRouteResult.getTargetPos()))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.dir_end)));
        // The local drivePath shadows the field but takes the same first path that readIntent
        // stored.
        DrivePath drivePath = driveRouteResult.getPaths().get(0);
        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this,
                aMap, drivePath, driveRouteResult.getStartPos(),
                driveRouteResult.getTargetPos());
        drivingRouteOverlay.removeFromMap();
        drivingRouteOverlay.addToMap();
        drivingRouteOverlay.zoomToSpan();
        // zoomToSpan frames the route, then this camera move replaces that framing with the start
        // point at zoom 14.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(MapPointUtils.toLatLng(driveRouteResult.getStartPos()), 14));

    }

    //初始化界面
    private void initViews() {
        findViewById(R.id.activity_route_detail_location).setOnClickListener(this);
        slidingDrawer = (MySlidingDrawer) findViewById(R.id.sliding);
        // The drawer does not intercept touches inside activity_route_dt, letting that view's
        // click reach onClick and open the map chooser.
        slidingDrawer.setTouchableIds(R.id.activity_route_dt);
        firstLine = (TextView) findViewById(R.id.firstline);
        secondLine = (TextView) findViewById(R.id.secondline);
        arrowImage = (ImageView) slidingDrawer.findViewById(R.id.image);

        // Duration and distance are cast to int before formatting, dropping any fraction, so
        // 1234.9 m is formatted as 1234.
        String dur = MapPointUtils.formatDuration((int) drivePath.getDuration());
        String dis = MapPointUtils.formatDistance((int) drivePath.getDistance());
        firstLine.setText(dur + "(" + dis + ")");
        // The fare is truncated, not rounded: a taxi cost of 23.8 is shown as 23.
        int taxiCost = (int) driveRouteResult.getTaxiCost();
        secondLine.setText("打车约" + taxiCost + "元");
        secondLine.setVisibility(View.VISIBLE);
        initSegmentList();
        bindDrawer();
    }

    private void bindDrawer() {
        slidingDrawer.setOnDrawerOpenListener(this);
        slidingDrawer.setOnDrawerCloseListener(this);
        findViewById(R.id.activity_route_dt).setOnClickListener(this);
    }

    //驾车详情初始化
    private void initSegmentList() {
        segmentList = (ListView) findViewById(R.id.bus_segment_list);
        // Rows come from the first path's steps, in the order the path returns them.
        adapter = new DriveSegmentAdapter(this.getApplicationContext(), drivePath.getSteps());
        segmentList.setAdapter(adapter);
    }

    //与上一个页面数据交换
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            fromToInfo = intent.getParcelableExtra("fromto");
            // The result is shared through a static field rather than the intent; RouteActivity
            // assigns it just before starting this page.
            driveRouteResult = RouteActivity.driveRouteResult;
            drivePath = driveRouteResult.getPaths().get(0);
        }
    }

    public void onBackClick(View v) {
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // AMap's MapView needs each activity lifecycle call forwarded; onPause,
        // onSaveInstanceState and onDestroy do likewise.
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
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onDrawerClosed() {
        // Arrow up while closed, down while open.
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
                MapChooser.getInstance().show(this, fromToInfo, mapView, mapDirection);
                break;
            case R.id.activity_route_detail_location:
                // Recenters on the start point at zoom 15, one level closer than the initial view.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(MapPointUtils.toLatLng(driveRouteResult.getStartPos()), 15));
                break;
        }
    }
}
