/*
 * Full-screen first-run guide of three image pages that also requests location, phone-state,
 * camera and storage permissions when it starts. Tapping the last page or pressing back stores
 * "is_open_main_guide" as true in preferences, opens MainActivity and finishes the guide.
 * Permission results are forwarded to EasyPermissions, and the callbacks and page listener methods
 * do nothing.
 */
package com.welvetec.sxtc.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenrozo.common.base.BaseActivity;
import com.fenrozo.common.utils.LogUtil;
import com.fenrozo.common.utils.SharePreferenceUtil;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.adapter.GuideAdapter;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener,EasyPermissions.PermissionCallbacks {

    private ViewPager viewPager;
    private List<ImageView> guideImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags and requestWindowFeature must come before content is added to the window,
        // so both precede the base onCreate that takes the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState, R.layout.activity_guide);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        viewPager = (ViewPager) findViewById(R.id.vp_guide);
        requestAppPermissions();
    }

    @Override
    protected void initViews() {
        // One ImageView per drawable, in page order. The adapter receives the same list that the
        // click listener uses to find the last index.
        int[] images = new int[]{R.mipmap.gui_1, R.mipmap.gui_2, R.mipmap.gui_3};
        guideImages = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(images[i]);
            guideImages.add(imageView);
        }
        GuideAdapter guideAdapter = new GuideAdapter(guideImages);
        guideAdapter.setOnItemClickListener(new GuideAdapter.OnGuideItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtil.e(TAG,"------------------position："+position);
                // With three images only position 2 leaves the guide, and taps on the other pages
                // are only logged.
                if (position == (guideImages.size()-1)) {//点击最后一张图片
                    SharePreferenceUtil.setValue(GuideActivity.this, "is_open_main_guide", true);
                    startActivity(new Intent(GuideActivity.this, MainActivity.class));
                    finish();
                }
            }
        });
        viewPager.setAdapter(guideAdapter);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * super is not called, so the system's default back handling is skipped and this activity is
     * finished explicitly here.
     */
    @Override
    public void onBackPressed() {
        SharePreferenceUtil.setValue(GuideActivity.this, "is_open_main_guide", true);
        startActivity(new Intent(GuideActivity.this, MainActivity.class));
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls the callbacks below and runs the method
        // annotated with the granted request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    /**
     * 请求APP相关权限集合
     */
    @AfterPermissionGranted(value = 101)
    private void requestAppPermissions() {
        String[] params = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, params)) {//已经获取权限
        } else {//未获取权限时
            EasyPermissions.requestPermissions(this, "请求权限", 101, params);
        }
    }
}
