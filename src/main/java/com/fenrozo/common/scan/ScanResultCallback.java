/*
 * Callback that returns a scan result together with a message string.
 */
package com.fenrozo.common.scan;

/**
 * 调用界面执行扫码的回调
 */
public interface ScanResultCallback<T1> {
    void onScanResultWithMessage(T1 result, String message);
}
