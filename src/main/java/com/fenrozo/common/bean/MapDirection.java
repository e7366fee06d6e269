/*
 * Holds the start and end points, their names, travel mode, cities and a caller tag for handing a
 * route to a map app. Fields are filled through setters, but src has a getter and no setter in
 * this class.
 */
package com.fenrozo.common.bean;

import com.amap.api.services.core.LatLonPoint;

/**
 * 调起第三方地图导航的参数 (起点、终点、出行方式)
 */
public class MapDirection {

    private LatLonPoint origin;
    private LatLonPoint destination;
    private String originName;
    private String destinationName;
    //出行方式: driving/transit/walking
    private String mode;
    //起点所在城市
    private String origin_region;
    //终点所在城市
    private String destination_region;
    //调用来源
    private String src;

    public LatLonPoint getOrigin() {
        return origin;
    }

    public void setOrigin(LatLonPoint origin) {
        this.origin = origin;
    }

    public LatLonPoint getDestination() {
        return destination;
    }

    public void setDestination(LatLonPoint destination) {
        this.destination = destination;
    }

    public String getOriginName() {
        return originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setOrigin_region(String origin_region) {
        this.origin_region = origin_region;
    }

    public void setDestination_region(String destination_region) {
        this.destination_region = destination_region;
    }

    /**
     * 百度地图的 region 参数: 起点所在城市
     */
    public String getRegion() {
        // Returns only the start city; destination_region is not part of the result.
        return origin_region;
    }

    public String getSrc() {
        return src;
    }
}
