package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's SDKInitializer (not served). The real one loads native code
 * and checks the key; here the coordinate conversion is plain arithmetic, so there is nothing to
 * set up.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
