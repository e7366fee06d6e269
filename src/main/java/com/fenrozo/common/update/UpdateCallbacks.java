/*
 * Holds the listener that receives update check results.
 */
package com.fenrozo.common.update;

/**
 * 升级检查的回调
 */
public class UpdateCallbacks {

    /**
     * 检查结果回调(主线程)
     */
    public interface OnCheckResultListener {
        void onResult(UpdateResult result);
    }
}
