package com.amap.api.location;

/**
 * Stand-in for AMap location's AMapLocationListener: told each fix, or each failure to get one.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
