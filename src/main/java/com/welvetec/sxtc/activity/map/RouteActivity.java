/*
 * Lets the user compare bus, driving and walking routes between two points passed in as the "ft"
 * extra, using AMap's asynchronous RouteSearch. onCreate fills the endpoint labels, builds the
 * views and starts a bus search, then registers this activity as the search listener; the radio
 * buttons and the swap image start new searches. Each search shows a progress dialog and hides the
 * result panels, and the matching callback dismisses the dialog and reveals the bus list, the
 * bottom summary panel or the empty view. Tapping a driving or walking summary opens its detail
 * page.
 */
package com.welvetec.sxtc.activity.map;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.utils.AppManager;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.activity.map.adapter.BusResultAdapter;
import com.welvetec.sxtc.util.ToastUtils2;

public class RouteActivity extends TitleBarActivity implements View.OnClickListener, RouteSearch.OnRouteSearchListener {

    private ImageView changeWayImage;
    private RadioButton busRadio, taxiRadio, walkRadio;
    private RouteSearch routeSearch;
    private RelativeLayout bottomLayout, busResultLayout;
    private TextView firstLine, secondLine;
    private ListView busResultList;
    /**
     * Route type codes held in routeType; they pick which query searchRoute builds and which
     * default mode swapFromAndTo uses.
     */
    private final int busType = 1, driveType = 2, walkType = 3;
    /**
     * Bus queries are made in this fixed city; driving and walking queries take no city.
     */
    private String city = "深圳";
    /**
     * Remembers the last chosen route type so swapFromAndTo repeats that kind of search.
     */
    private int routeType = busType;
    private BusResultAdapter resultAdapter;
    private ProgressDialog progressDialog = null;
    private FromToInfo fromToInfo;
    private String mapDirectionJson;
    private View emptyView;
    /**
     * Set to the tapped driving result just before DriveRouteDetailActivity starts; that activity
     * reads it instead of an intent extra and finishes when it is null.
     */
    public static DriveRouteResult driveRouteResult=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState,R.layout.route_activity);
        // loadFromTo must run before initViews, because the adapter and the first search both use
        // fromToInfo.
        loadFromTo();
        // Read before initViews, which hands it to the bus result adapter.
        mapDirectionJson = this.
                getIntent().getStringExtra("md");
        initViews();
        bindListeners();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void onPause() {
        super.onPause();

    }

    protected void onResume() {
        super.onResume();

    }

    private void loadFromTo() {
        // The "ft" extra is required: its names are shown at once and its points gate every
        // search.
        fromToInfo = this.getIntent().getParcelableExtra("ft");
        TextView fromName = (TextView) findViewById(R.id.route_activity_from);
        fromName.setText(fromToInfo.getFromName());

        TextView toName = (TextView) findViewById(R.id.route_activity_to);
        toName.setText(fromToInfo.getToName());
    }

    /**
     * Runs after initViews, which creates routeSearch and the buttons this attaches to.
     */
    private void bindListeners() {
        // 注册监听
        routeSearch.setRouteSearchListener(this);
        busRadio.setOnClickListener(this);
        taxiRadio.setOnClickListener(this);
        walkRadio.setOnClickListener(this);
        changeWayImage.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }


    private void initViews() {
        setTitle("查看路线");
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
        emptyView = (View) findViewById(R.id.mLl_loadnothing);
        changeWayImage = (ImageView) findViewById(R.id.look_way_changeim);
        busRadio = (RadioButton) findViewById(R.id.activity_lookway_rg_bus);
        taxiRadio = (RadioButton) findViewById(R.id.activity_lookway_rg_taxt);
        walkRadio = (RadioButton) findViewById(R.id.activity_lookway_rg_pacer);
        routeSearch = new RouteSearch(this);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        busResultLayout = (RelativeLayout) findViewById(R.id.bus_result);
        firstLine = (TextView) findViewById(R.id.firstline);
        secondLine = (TextView) findViewById(R.id.secondline);
        busResultList = (ListView) findViewById(R.id.bus_result_list);

        resultAdapter = new BusResultAdapter(this, fromToInfo, mapDirectionJson);
        busResultList.setAdapter(resultAdapter);
        // The first search uses the bus type, matching routeType's initial value.
        searchRoute(routeType, RouteSearch.DrivingDefault);
    }

    /**
     * routeType picks which query is built, and mode is passed straight into that query.
     */
    public void searchRoute(int routeType, int mode) {
        // Without a start or end point nothing is searched and no progress dialog is shown.
        if (fromToInfo.getFromPoint() == null) {
            ToastUtils2.show("定位中，稍后再试...");
            return;
        }
        if (fromToInfo.getToPoint() == null) {
            ToastUtils2.show("终点未设置");
            return;
        }
        // showProgress also hides all three result panels, so old results vanish until a callback
        // shows the new ones.
        showProgress();
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromToInfo.getFromPoint(), fromToInfo.getToPoint());
        // Each query type goes to its own async call, and the answer arrives in the matching
        // on...RouteSearched callback.
        if (routeType == busType) {
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, mode, city, 0);
            routeSearch.calculateBusRouteAsyn(query);
        } else if (routeType == driveType) {
            // The driving query gives no pass-by points, no areas to avoid and an empty road to
            // avoid.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null, null, "");
            routeSearch.calculateDriveRouteAsyn(query);
        } else if (routeType == walkType) {
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, mode);
            routeSearch.calculateWalkRouteAsyn(query);
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        dismissProgress();
        // The bus panel is made visible before the result is checked, so a failed search shows it
        // together with the empty view.
        busResultLayout.setVisibility(View.VISIBLE);

        //算路成功

        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // Only a result with at least one path is handed to the adapter.
                    resultAdapter.setBusRouteResult(result);
                } else {
                    // 算路失败显示
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                // 算路失败显示
                if(result!=null&&result.getPaths()==null)
                    emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // 算路失败显示
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDriveRouteSearched(final DriveRouteResult result, int errorCode) {
        dismissProgress();
        // Driving and walking share bottomLayout and the firstLine and secondLine texts, so
        // whichever callback ran last decides what they show.
        bottomLayout.setVisibility(View.VISIBLE);

        //算路成功

        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // Only the first returned path is summarized; the detail page also uses path
                    // 0.
                    final DrivePath drivePath = result.getPaths().get(0);
                    int distance = (int) drivePath.getDistance();
                    String dur = MapPointUtils.formatDuration((int) drivePath.getDuration());
                    String dis = MapPointUtils.formatDistance(distance);
                    // Shown as duration followed by distance in parentheses, both formatted by
                    // MapPointUtils.
                    firstLine.setText(dur + "(" + dis + ")");
                    secondLine.setVisibility(View.VISIBLE);
                    // The fare is truncated: a taxi cost of 23.8 is shown as 23.
                    int taxiCost = (int) result.getTaxiCost();
                    secondLine.setText("打车约" + taxiCost + "元");
                    // A new listener replaces the previous one on each successful search, so the
                    // tap opens the most recent successful result.
                    bottomLayout.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent intent = new Intent(RouteActivity.this,
                                    DriveRouteDetailActivity.class);
                            // Assigned on tap rather than on search, so the detail page sees the
                            // result whose summary was tapped.
                            driveRouteResult=result;
                            intent.putExtra("fromto", fromToInfo);
                            intent.putExtra("md", mapDirectionJson);
                            startActivity(intent);
                        }
                    });
                } else {
                    // 算路失败显示
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                // 算路失败显示
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // 算路失败显示
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWalkRouteSearched(final WalkRouteResult walkRouteResult, int errorCode) {
        dismissProgress();
        bottomLayout.setVisibility(View.VISIBLE);

        //算路成功

        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (walkRouteResult != null && walkRouteResult.getPaths() != null) {
                if (walkRouteResult.getPaths().size() > 0) {
                    // As with driving, only the first walking path is summarized and passed on.
                    final WalkPath walkPath = walkRouteResult.getPaths().get(0);
                    int distance = (int) walkPath.getDistance();
                    String dur = MapPointUtils.formatDuration((int) walkPath.getDuration());
                    String dis = MapPointUtils.formatDistance(distance);
                    firstLine.setText(dur + "(" + dis + ")");
                    // Walking has no fare, so the second line is hidden.
                    secondLine.setVisibility(View.GONE);
                    bottomLayout.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent intent = new Intent(RouteActivity.this,
                                    WalkRouteDetailActivity.class);
                            // Unlike driving, the walking path and result travel as parcelable
                            // extras.
                            intent.putExtra("walk_path", walkPath);
                            intent.putExtra("walk_result", walkRouteResult);
                            intent.putExtra("fromto", fromToInfo);
                            intent.putExtra("md", mapDirectionJson);
                            startActivity(intent);
                        }
                    });

                } else {
                    // 算路失败显示
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                // 算路失败显示
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // 算路失败显示
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * searchRoute builds no cycling query, so this callback has no work.
     */
    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {

    }

    private void showProgress() {
        // The dialog is created once and reused for later searches.
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        // Cancelable, so the user can close it with back; the search is not cancelled and its
        // callback still updates the panels.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在搜索");
        progressDialog.show();
        bottomLayout.setVisibility(View.GONE);
        busResultLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    private void dismissProgress() {
        // Null when no search has shown the dialog yet.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.look_way_changeim:
                swapFromAndTo();
                break;
            case R.id.activity_lookway_rg_bus:
                routeType = busType;
                searchRoute(routeType, RouteSearch.BusDefault);
                // Setting the panels after searchRoute matters: showProgress hid them, and when
                // searchRoute returns early for a missing point these lines are what switch the
                // visible panel.
                busResultLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                break;
            case R.id.activity_lookway_rg_taxt:
                routeType = driveType;
                searchRoute(routeType, RouteSearch.DrivingDefault);
                busResultLayout.setVisibility(View.GONE);
                break;
            case R.id.activity_lookway_rg_pacer:
                routeType = walkType;
                searchRoute(routeType, RouteSearch.WalkDefault);
                busResultLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Swaps the shared endpoints in place, then relabels them and repeats the search for the
     * current route type with that type's default mode.
     */
    private void swapFromAndTo() {
        fromToInfo.swapFromAndTo();
        //显示from-to
        TextView fromName = (TextView) findViewById(R.id.route_activity_from);
        fromName.setText(fromToInfo.getFromName());
        TextView toName = (TextView) findViewById(R.id.route_activity_to);
        toName.setText(fromToInfo.getToName());

        switch (routeType) {
            case busType:
                searchRoute(routeType, RouteSearch.BusDefault);
                break;
            case walkType:
                searchRoute(routeType, RouteSearch.WalkDefault);
                break;
            case driveType:
                searchRoute(routeType, RouteSearch.DrivingDefault);
                break;
        }
    }
}
