/*
 * Runs a full-screen camera scanner and hands the decoded QR text back to the calling screen.
 * onCreate registers the activity as the QRCodeView delegate and starts the camera. onStart
 * redraws the scan frame and starts recognition after 500 ms, and onStop stops the camera and
 * turns the flashlight off. The library then calls onScanQRCodeSuccess or
 * onScanQRCodeOpenCameraError, and each of these sets a result and finishes. lightOn is the state
 * that the toolbar toggle and onStop share, and the switch button replaces this screen with
 * QRCodeActivity.
 */
package com.welvetec.sxtc.activity.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.fenrozo.common.base.FloatingTitleBarActivity;
import com.umeng.analytics.MobclickAgent;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.RepeatClickFilter;
import com.welvetec.sxtc.view.TextViewWithDrawableCenter;

public class CScanActivity extends FloatingTitleBarActivity implements QRCodeView.Delegate {

    @BindView(R.id.zxingview)
    public QRCodeView mQRCodeView;
    /**
     * Chooses which of openFlashlight() and closeFlashlight() runs on the next tap. It starts false
     * to match icon_light_close, which onCreate sets.
     */
    private boolean lightOn = false;
    @BindView(R.id.code_cancle_iv)
    ImageView code_cancle_iv;
    @BindView(R.id.scan_c_light_iv)
    ImageView scan_c_light_iv;
    @BindView(R.id.scan_c_doubt_iv)
    ImageView scan_c_doubt_iv;
    @BindView(R.id.scan_c_switch_qr_btn)
    TextViewWithDrawableCenter scan_c_switch_qr_btn;

    @BindView(R.id.scan_top_rl)
    RelativeLayout scan_top_rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is made translucent and the toolbar transparent, so the camera preview
        // can show behind them.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState, R.layout.view_c_scan);
        setTitle("扫码付");
        setToolBarBackgroundColor(Color.TRANSPARENT);
        setMoreIcon(R.mipmap.icon_light_close);
        setBackIcon(R.mipmap.back_n);
        // The delegate is set before startCamera() so that the result callbacks are wired before any
        // scanner call.
        mQRCodeView.setDelegate(this);
        mQRCodeView.startCamera();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setRight1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLight();
                MobclickAgent.onEvent(CScanActivity.this, "C_SCAN_OPEN_LIGHT");
            }
        });

        scan_c_switch_qr_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch runs only when RepeatClickFilter.isAllowed returns true for keySecond
                // with a 2000 ms window, so a quick second tap does not start QRCodeActivity
                // again.
                if (RepeatClickFilter.getInstance().isAllowed(RepeatClickFilter.keySecond, 2000L)) {
                    goActivity(QRCodeActivity.class);
                    // Finishing here makes QRCodeActivity replace the scanner instead of sitting
                    // on top of it.
                    finish();
                    MobclickAgent.onEvent(CScanActivity.this, "C_SCAN_SWITCH_QR");

                }
            }
        });
    }

    /**
     * Example: with lightOn false, a tap opens the flashlight and shows icon_light_open, then
     * lightOn becomes true, so the next tap takes the else branch and closes it.
     */
    private void toggleLight() {
        if (!lightOn) {
            mQRCodeView.openFlashlight();
            setMoreIcon(R.mipmap.icon_light_open);
        } else {
            mQRCodeView.closeFlashlight();
            setMoreIcon(R.mipmap.icon_light_close);
        }
        lightOn = !lightOn;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // These pair with stopCamera() in onStop, so they run again each time the screen comes back
        // to the foreground.
        mQRCodeView.showScanRect();
        mQRCodeView.startSpotDelay(500);
    }

    @Override
    protected void onStop() {
        // If stopCamera() throws, the error is only logged, so closeFlashlight() and super.onStop()
        // still run.
        try {
            mQRCodeView.stopCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mQRCodeView.closeFlashlight();
        // Resetting the flag and the icon after closeFlashlight keeps the toggle in step with the
        // flashlight, so the first tap after returning opens the light again.
        lightOn = false;
        setMoreIcon(R.mipmap.icon_light_close);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "扫码返回:" + result);
        // Recognition is stopped before the result is set, so the scanner stops looking for codes
        // while the screen finishes.
        mQRCodeView.stopSpot();

        Intent intent = new Intent();
        intent.putExtra("scan_result", result);
        // The caller reads the text from the scan_result extra when the result code is RESULT_OK.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");

        Intent intent = new Intent();
        intent.putExtra("result_error_msg", "打开相机出错，请检查拍照权限是否开启");
        // On camera failure the result is RESULT_CANCELED with a message under result_error_msg
        // instead of scan_result, so callers must check the result code first.
        setResult(RESULT_CANCELED, intent);
        finish();
    }
}
