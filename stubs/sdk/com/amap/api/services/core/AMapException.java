package com.amap.api.services.core;

/**
 * Stand-in for AMap search's AMapException: what a search reports when it fails.
 * CODE_AMAP_SUCCESS is the code a route callback gets when a route was found.
 */
public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** A route query that lacks its start or end point. */
    public static final int CODE_AMAP_INVALID_PARAMS = 1901;

    public AMapException(String message) {
        super(message);
    }
}
