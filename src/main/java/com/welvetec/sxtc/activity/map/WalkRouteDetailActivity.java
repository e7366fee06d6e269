/*
 * Shows one walking route received through the launching Intent on an AMap 2D map, with start and
 * end markers and a route overlay. It also shows a duration and distance summary and the list of
 * steps inside a sliding drawer. readIntent has to run before initViews and initMap, since both
 * read walkPath and walkRouteResult. Tapping the drawer's activity_route_dt view hands the stored
 * FromToInfo and MapDirection to MapChooser so an external map app can take over. The location
 * button re-centres the map on the start point.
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
import com.amap.api.maps2d.overlay.WalkRouteOverlay;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.fenrozo.common.bean.MapDirection;
import com.fenrozo.common.utils.AppManager;
import com.fenrozo.common.utils.JsonUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.map.adapter.RouteStepAdapter;

public class WalkRouteDetailActivity extends Activity implements View.OnClickListener,
        SlidingDrawer.OnDrawerCloseListener, SlidingDrawer.OnDrawerOpenListener {

    private AMap aMap;
    private MapView mapView;
    private WalkRouteResult walkRouteResult;
    private WalkPath walkPath;
    private ListView busSegmentList;
    private RouteStepAdapter stepAdapter;
    private TextView firstLine;
    private ImageView handleImage;
    private MySlidingDrawer slidingDrawer;
    private FromToInfo fromToInfo;
    /**
     * Parsed from the JSON extra md in onCreate, with its mode forced to walking; used only when
     * MapChooser is opened.
     */
    private MapDirection mapDirection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_route_detail);
        // Registered with AppManager here and removed again in onDestroy.
        AppManager.getAppManager().addActivity(this);
        readIntent();// 读取intent中的数据
        initViews();// 初始化界面
        initMap(savedInstanceState);// 初始化地图
        // Read after the map is drawn, since it is only needed later in onClick.
        mapDirection = JsonUtils.fromJson(getIntent().getStringExtra("md"), MapDirection.class);
        mapDirection.setMode("walking");
    }

    private void initMap(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.route_map);
        // MapView needs the saved state here and every later lifecycle call forwarded, as done in
        // onResume, onPause, onSaveInstanceState and onDestroy below.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        drawRoute();
    }

    private void bindListeners() {
        slidingDrawer.setOnDrawerOpenListener(this);
        slidingDrawer.setOnDrawerCloseListener(this);

        findViewById(R.id.activity_route_dt).setOnClickListener(this);
    }

    private void drawRoute() {
        // Both markers use positions from the route result, converted to map coordinates by
        // MapPointUtils.
        aMap.addMarker(new MarkerOptions().position(MapPointUtils.toLatLng(walkRouteResult.getStartPos())).icon(BitmapDescriptorFactory.fromResource(R.mipmap.dir_start)));
        aMap.addMarker(new MarkerOptions().position(MapPointUtils.toLatLng(walkRouteResult.getTargetPos())).icon(BitmapDescriptorFactory.fromResource(R.mipmap.dir_end)));
        WalkRouteOverlay routeOverlay = new WalkRouteOverlay(this, aMap, walkPath, walkRouteResult.getStartPos(), walkRouteResult.getTargetPos());
        routeOverlay.removeFromMap();
        routeOverlay.addToMap();
        // zoomToSpan first fits the whole route, but the following moveCamera replaces that view
        // with the start point at zoom level 14.
        routeOverlay.zoomToSpan();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(MapPointUtils.toLatLng(walkRouteResult.getStartPos()), 14));
    }

    private void initViews() {
        findViewById(R.id.activity_route_detail_location).setOnClickListener(this);

        slidingDrawer = (MySlidingDrawer) findViewById(R.id.sliding);
        slidingDrawer.setTouchableIds(R.id.activity_route_dt);
        handleImage = (ImageView) slidingDrawer.findViewById(R.id.image);
        firstLine = (TextView) findViewById(R.id.firstline);
        // Duration and distance are truncated to int before formatting. The summary reads as the
        // formatted duration followed by the distance in parentheses.
        String dur = MapPointUtils.formatDuration((int) walkPath.getDuration());
        String dis = MapPointUtils.formatDistance((int) walkPath.getDistance());
        firstLine.setText(dur + "(" + dis + ")");
        busSegmentList = (ListView) findViewById(R.id.bus_segment_list);
        stepAdapter = new RouteStepAdapter(getApplicationContext(), walkPath.getSteps());
        busSegmentList.setAdapter(stepAdapter);

        bindListeners();
    }

    /**
     * 读取界面传递数据
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Keys walk_path, walk_result and fromto must match those used by the launching code.
            // With no Intent, all three fields stay null.
            walkPath = intent.getParcelableExtra("walk_path");
            walkRouteResult = intent.getParcelableExtra("walk_result");
            fromToInfo = intent.getParcelableExtra("fromto");
        }
    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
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

    /**
     * The handle icon points up while the drawer is closed and down while it is open.
     */
    @Override
    public void onDrawerClosed() {
        handleImage.setImageResource(R.mipmap.sliding_up);
    }

    @Override
    public void onDrawerOpened() {
        handleImage.setImageResource(R.mipmap.sliding_down);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_route_detail_location:
                // Re-centres on the route start at zoom 15, one level closer than the initial
                // view.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(MapPointUtils.toLatLng(walkRouteResult.getStartPos()), 15));
                break;
            case R.id.activity_route_dt:
                // Passes this activity, which MapChooser casts to Activity when it navigates, and
                // mapView as the anchor the popup is shown over.
                MapChooser.getInstance().show(this, fromToInfo, mapView, mapDirection);
                break;
        }
    }
}
