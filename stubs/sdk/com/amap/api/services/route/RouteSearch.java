package com.amap.api.services.route;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for AMap search's RouteSearch (route planning runs on AMap's server). Every route is
 * the straight line from start to end: its length is the distance between the two points, its
 * time that length at a plain speed per mode, a taxi's fare a plain price per kilometre. Results
 * come to the listener on the main thread, as AMap's do; a query without both points gets
 * CODE_AMAP_INVALID_PARAMS and no result.
 */
public class RouteSearch {
    public static final int BusDefault = 0;
    public static final int DrivingDefault = 0;
    public static final int WalkDefault = 0;

    /** Metres per second. */
    private static final float WALK_SPEED = 1.2f;
    private static final float BUS_SPEED = 5.5f;
    private static final float DRIVE_SPEED = 11f;
    private static final float TAXI_YUAN_PER_KM = 2.5f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    /** The mode, city and night flag choose among real bus lines; a straight line needs none. */
    public static class BusRouteQuery {
        final FromAndTo fromAndTo;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
        }
    }

    /** Waypoints, areas and roads to avoid shape a real drive; a straight line passes none. */
    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }

    /**
     * The context is ignored, though AMap's RouteSearch uses it to reach its service; every route
     * here is computed on the device.
     */
    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateBusRouteAsyn(final BusRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                FromAndTo ft = query.fromAndTo;
                if (!hasBothPoints(ft)) {
                    listener.onBusRouteSearched(null, AMapException.CODE_AMAP_INVALID_PARAMS);
                    return;
                }
                float distance = distance(ft);
                // The only bus step is one ride called 直达, from a stop made at the start point to
                // one made at the end, with no stops passed, where AMap names real lines and
                // stations.
                RouteBusLineItem ride = new RouteBusLineItem("直达", new BusStationItem("起点", ft.from),
                        new BusStationItem("终点", ft.to), 0, line(ft));
                BusPath path = new BusPath(distance, duration(distance, BUS_SPEED),
                        Collections.singletonList(new BusStep(ride)));
                listener.onBusRouteSearched(new BusRouteResult(ft.from, ft.to, Collections.singletonList(path)),
                        AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                FromAndTo ft = query.fromAndTo;
                if (!hasBothPoints(ft)) {
                    listener.onDriveRouteSearched(null, AMapException.CODE_AMAP_INVALID_PARAMS);
                    return;
                }
                float distance = distance(ft);
                DriveStep step = new DriveStep("行驶" + Math.round(distance) + "米到达终点", line(ft));
                DrivePath path = new DrivePath(distance, duration(distance, DRIVE_SPEED),
                        Collections.singletonList(step));
                // The taxi fare is a fixed 2.5 yuan per straight-line kilometre, not a quote from
                // AMap: 4000 m gives 4000 / 1000 * 2.5 = 10 yuan, and the drive takes round(4000 /
                // 11) = 364 s.
                listener.onDriveRouteSearched(new DriveRouteResult(ft.from, ft.to, Collections.singletonList(path),
                        distance / 1000f * TAXI_YUAN_PER_KM), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                FromAndTo ft = query.fromAndTo;
                if (!hasBothPoints(ft)) {
                    listener.onWalkRouteSearched(null, AMapException.CODE_AMAP_INVALID_PARAMS);
                    return;
                }
                float distance = distance(ft);
                WalkStep step = new WalkStep("步行" + Math.round(distance) + "米到达终点", distance, line(ft));
                WalkPath path = new WalkPath(distance, duration(distance, WALK_SPEED),
                        Collections.singletonList(step));
                listener.onWalkRouteSearched(new WalkRouteResult(ft.from, ft.to, Collections.singletonList(path)),
                        AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static boolean hasBothPoints(FromAndTo ft) {
        return ft.from != null && ft.to != null;
    }

    private static float distance(FromAndTo ft) {
        float[] result = new float[1];
        Location.distanceBetween(ft.from.getLatitude(), ft.from.getLongitude(),
                ft.to.getLatitude(), ft.to.getLongitude(), result);
        return result[0];
    }

    private static long duration(float distance, float speed) {
        return Math.round(distance / speed);
    }

    private static List<LatLonPoint> line(FromAndTo ft) {
        List<LatLonPoint> points = new ArrayList<>();
        points.add(ft.from);
        points.add(ft.to);
        return points;
    }
}
