/*
 * Static helpers that convert between the search service's LatLonPoint and the map's LatLng, and
 * turn durations, distances and bus paths into Chinese display text. busPathTitle and
 * busPathSubtitle build a route-list row from formatDuration and formatDistance.
 */
package com.welvetec.sxtc.activity.map;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;

/**
 * 地图坐标转换及路线文字格式化
 */
public class MapPointUtils {

    /**
     * 搜索坐标转地图坐标
     */
    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * 地图坐标转搜索坐标
     */
    public static LatLonPoint toLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * 时长(秒)，如 "1小时5分钟"、"12分钟"、"40秒"
     */
    public static String formatDuration(int second) {
        // Leftover seconds are dropped: 3900 gives "1小时5分钟", and 3659 gives "1小时0分钟".
        if (second >= 3600) {
            return (second / 3600) + "小时" + (second % 3600 / 60) + "分钟";
        }
        if (second >= 60) {
            // 125 gives "2分钟"; anything under 60 falls through to seconds.
            return (second / 60) + "分钟";
        }
        return second + "秒";
    }

    /**
     * 距离(米)，如 "800米"、"2.5公里"
     */
    public static String formatDistance(int meter) {
        if (meter >= 1000) {
            // Rounded to one decimal: 2549 becomes 25.49, rounds to 25, and shows "2.5公里". Whole
            // kilometres keep ".0", so 2000 shows "2.0公里".
            return (Math.round(meter / 100f) / 10f) + "公里";
        }
        return meter + "米";
    }

    /**
     * 公交方案标题：依次乘坐的线路，如 "1路 > 2路"
     */
    public static String busPathTitle(BusPath busPath) {
        StringBuilder title = new StringBuilder();
        for (BusStep step : busPath.getSteps()) {
            RouteBusLineItem line = step.getBusLine();
            // A step with no bus line adds nothing, so a path without any line gives an empty
            // title.
            if (line == null) {
                continue;
            }
            if (title.length() > 0) {
                title.append(" > ");
            }
            title.append(line.getBusLineName());
        }
        return title.toString();
    }

    /**
     * 公交方案说明：时长、距离
     */
    public static String busPathSubtitle(BusPath busPath) {
        // Both values are cast to int before formatting, so any fraction is dropped.
        return formatDuration((int) busPath.getDuration()) + " | "
                + formatDistance((int) busPath.getDistance());
    }
}
