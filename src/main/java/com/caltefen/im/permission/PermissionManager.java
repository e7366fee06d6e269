/*
 * Runs one runtime-permission request at a time. requestPermissions reports success at once when
 * everything is already granted. Otherwise it stores the callback and the missing permissions and
 * asks the system. The Activity must forward the result to onRequestPermissionsResult, which calls
 * back once and clears the stored callback. A second request made before the result arrives
 * replaces the first callback.
 */
package com.caltefen.im.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请运行时权限：已全部获得时直接回调 onGranted，否则向系统申请尚未获得的权限，
 * Activity 收到结果后交给 onRequestPermissionsResult，由它回调。
 */
public class PermissionManager {
    private static final int REQUEST_CODE = 1;
    private static PermissionManager instance = new PermissionManager();

    /**
     * 等待结果的回调
     */
    private PermissionCallback callback;

    /**
     * 等待结果的权限
     */
    private String[] pendingPermissions;

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return instance;
    }

    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        this.callback = callback;
        // Only the missing permissions are requested, so result indexes refer to this subset. For
        // example, asking for camera and storage with camera already granted requests storage
        // alone.
        this.pendingPermissions = missing.toArray(new String[missing.size()]);
        ActivityCompat.requestPermissions(activity, pendingPermissions, REQUEST_CODE);
    }

    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        if (callback == null) {
            return;
        }
        PermissionCallback pending = callback;
        // The callback is cleared before dispatch, so a result with no pending request is ignored
        // and the callback may start a new request from inside onGranted or onDenied.
        callback = null;
        if (grantResults.length == 0) {
            // An empty result array, as when the request is interrupted, counts as denial of the
            // first pending permission.
            pending.onDenied(pendingPermissions[0]);
            return;
        }
        // The first entry that is not granted decides the outcome; later denials are not reported.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                pending.onDenied(permissions[i]);
                return;
            }
        }
        pending.onGranted();
    }
}
