/*
 * Shows a QR code for the app upgrade link at full screen brightness. initView draws the code,
 * with the app logo, into the bound image view, and the back button closes the screen. onCreate
 * keeps the window's layout params. onStart and onStop then change those params to raise the
 * brightness and later hand it back to the system setting.
 */
package com.welvetec.sxtc.activity.mine.balance;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.fenrozo.common.base.TitleBarActivity;
import com.fenrozo.common.scan.QrCodeCreator;
import com.fenrozo.common.utils.UIUtils;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.util.ApiUrls;

public class UpgradeQrActivity extends TitleBarActivity {
    @BindView(R.id.qrcode_iv)
    ImageView qrcode_iv;
    WindowManager.LayoutParams windowParams;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,R.layout.activity_upgrade_qrcode);
        windowParams = getWindow().getAttributes();
    }

    // Full brightness while the code is shown; reset to the system default in onStop.
    @Override
    protected void onStart() {
        // Changing the params alone has no effect; setAttributes must be called to apply them to
        // the window.
        windowParams.screenBrightness = 1;
        getWindow().setAttributes(windowParams);
        super.onStart();
    }

    @Override
    protected void loadData(Bundle bundle) {

    }

    @Override
    protected void initView() {
        setTitle(UIUtils.getString(R.string.upgrade_qr_title2));
        setToolBarBackgroundColor(UIUtils.getColor(R.color.colorPrimary));
        QrCodeCreator.createQrCodeWithLogo(this,ApiUrls.getAppUpgradeUrl(), R.mipmap.logo,qrcode_iv,null);
    }

    @Override
    protected void setListener() {
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStop() {
        if(windowParams!=null) {
            // -1 is the window value for no override, which restores the user's own brightness.
            windowParams.screenBrightness = -1;
            getWindow().setAttributes(windowParams);
        }
        super.onStop();
    }
}
