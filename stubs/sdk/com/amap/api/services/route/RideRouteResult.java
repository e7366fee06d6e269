package com.amap.api.services.route;

/**
 * Stand-in for AMap search's RideRouteResult. The app searches no cycling routes; the class is
 * here because RouteSearch.OnRouteSearchListener names it.
 */
public class RideRouteResult {
}
