/*
 * Hands a walk off to an external map app. show checks which of two known map packages are
 * installed. With neither it shows a toast, with only one it jumps straight to that app, and with
 * both it opens a full-screen chooser popup. One shared instance keeps the popup, the caller's
 * context and the route data between show and the option clicks, so each show call overwrites the
 * previous call's state. The context is cleared when the popup is dismissed, or right away if no
 * popup stays open.
 */
package com.welvetec.sxtc.activity.map;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.fenrozo.common.bean.MapDirection;
import com.fenrozo.common.utils.MapUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class MapChooser implements View.OnClickListener {
    /**
     * Created lazily from the application context on the first show and reused for every later
     * one.
     */
    private PopupWindow popupWindow;
    /**
     * Must be an Activity whenever a navigation may run, because navigateToBaidu and
     * navigateToAmap cast it.
     */
    private Context context;
    private FromToInfo fromToInfo;
    private MapDirection mapDirection;


    /**
     * Each option launches its app with the stored mapDirection and then dismisses the popup,
     * which in turn clears context through the dismiss listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mRl_popupwindow:
                popupWindow.dismiss();
                break;
            case R.id.mLl_select_baidumap:
                navigateToBaidu();
                popupWindow.dismiss();
                break;
            case R.id.mLl_select_amap:
                navigateToAmap();
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Holder idiom: the single instance is built when getInstance first loads this nested class.
     */
    private static class InstanceHolder {
        private static MapChooser instance = new MapChooser();
    }

    public static MapChooser getInstance() {
        return InstanceHolder.instance;
    }

    public void show(Context context, FromToInfo fromToInfo, View close, MapDirection mapDirection) {
        this.fromToInfo = fromToInfo;
        this.context = context;
        this.mapDirection = mapDirection;
        if (popupWindow == null) {
            popupWindow = createPopupWindow(context.getApplicationContext());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    MapChooser.this.context = null;
                }
            });
        }
        showChooser(close);
        bindPopupClicks();
        // With zero or one app installed the popup is never shown, so its dismiss listener will
        // not fire. The context is dropped here instead, after any direct navigation has already
        // used it.
        if (!popupWindow.isShowing()) {
            this.context = null;
        }
    }

    private void bindPopupClicks() {
        popupWindow.getContentView().findViewById(R.id.mLl_select_amap).setOnClickListener(this);
        popupWindow.getContentView().findViewById(R.id.mLl_select_baidumap).setOnClickListener(this);
        popupWindow.getContentView().findViewById(R.id.mRl_popupwindow).setOnClickListener(this);
    }

    private void showChooser(View close) {
        boolean isInstalledBaiduMap = isAppInstalled(context, "com.baidu.BaiduMap");
        boolean isInstalledAmap = isAppInstalled(context, "com.autonavi.minimap");
        // The two checks give four cases. For example, if only the second package is installed,
        // this goes straight to navigateToAmap with no popup.
        if (!isInstalledBaiduMap && !isInstalledAmap) {
            ToastUtils2.show("未检测到地图软件");
        } else if (isInstalledAmap && !isInstalledBaiduMap) {
            navigateToAmap();
        } else if (!isInstalledAmap && isInstalledBaiduMap) {
            navigateToBaidu();
        } else {
            // Guards against showing an already visible popup again when show is called twice.
            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation(close, Gravity.CENTER, 0, 0);
            }
        }
    }

    private PopupWindow createPopupWindow(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.popup_map_chose, null);
        PopupWindow popupWindow = new PopupWindow(inflate, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A background drawable is set so that touches outside the window and the back key can
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        return popupWindow;
    }

    private boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Flag 0 requests only basic package info. The names are gathered into a list so contains
        // can match exactly, and a null list yields false.
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        List<String> packages = new ArrayList<String>();
        if (installedPackages != null) {
            int size = installedPackages.size();
            for (int i = 0; i < size; i++) {
                packages.add(installedPackages.get(i).packageName);
            }
        }
        return packages.contains(packageName);
    }

    private void navigateToBaidu() {
        MapUtils.goToBaiduMap((Activity) context, mapDirection);
    }

    private void navigateToAmap() {
        MapUtils.goToGaodeMap((Activity) context, mapDirection);
    }
}
