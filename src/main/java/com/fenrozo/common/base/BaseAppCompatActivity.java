/*
 * Base for activities with a fixed startup order. Subclasses call onCreate(Bundle, layoutId),
 * which registers the activity with AppManager, sets and binds the layout, then calls loadData,
 * initView and setListener once each in that order. The three hooks are abstract, so every
 * subclass implements all of them. onDestroy removes the activity from AppManager; the other
 * methods start activities, show or hide the soft keyboard, and ask for coarse location.
 */
package com.fenrozo.common.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenrozo.common.utils.AppManager;

import butterknife.ButterKnife;

/**
 * Base activity: onCreate(Bundle, layoutId) sets the layout, binds the views and then runs the
 * hooks loadData, initView and setListener in that order.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();

    /**
     * @param layoutId 布局
     */
    protected void onCreate(Bundle savedInstanceState, @LayoutRes int layoutId) {
        // An overload the framework never calls; a subclass must call it from onCreate(Bundle), or
        // none of the setup and hooks run.
        super.onCreate(savedInstanceState);
        // 登记到Activity栈，其它页面可通过AppManager关闭本页面
        AppManager.getAppManager().addActivity(this);
        setContentView(layoutId);
        // Must follow setContentView so ButterKnife finds the views in the layout just set.
        ButterKnife.bind(this);

        // loadData runs first so initView and setListener can use what it reads from the intent or
        // the saved state.
        loadData(savedInstanceState);
        initView();
        setListener();
    }

    /**
     * 读取传入的数据
     */
    protected abstract void loadData(Bundle savedInstanceState);

    /**
     * 初始化界面
     */
    protected abstract void initView();

    /**
     * 设置监听
     */
    protected abstract void setListener();

    @Override
    protected void onDestroy() {
        // Pairs with addActivity in onCreate, so a destroyed activity is not left on the stack.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected void goActivity(Class<? extends Activity> cls) {
        goActivity(new Intent(this, cls));
    }

    protected void goActivity(Intent intent) {
        startActivity(intent);
    }

    protected void goActivityForResult(Class<? extends Activity> cls, int requestCode) {
        goActivityForResult(new Intent(this, cls), requestCode);
    }

    protected void goActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * 隐藏软键盘
     */
    protected void hideInput(View view) {
        if (view == null)
            return;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示软键盘
     */
    protected void showInput(View view) {
        if (view == null)
            return;
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 申请定位权限
     */
    protected void requestLocationPermission() {
        // Below M, location is granted at install, so no request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Asks only when the permission is not yet granted. The answer arrives in
            // onRequestPermissionsResult with request code 1, which this class does not override,
            // so a subclass handles it.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }
        }
    }
}
