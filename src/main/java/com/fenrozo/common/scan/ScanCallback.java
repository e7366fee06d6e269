/*
 * Callback that returns a scan result of a caller-chosen type.
 */
package com.fenrozo.common.scan;

/**
 * 调用界面执行扫码的回调
 */
public interface ScanCallback<T1> {
    void onScanResult(T1 result);
}
