package com.amap.api.services.route;

/**
 * Stand-in for AMap search's Path: a route's length in metres and its time in seconds.
 */
public class Path {
    protected final float distance;
    protected final long duration;

    Path(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
