/*
 * Exercises scanning from the main screen's scan button, with camera permission granted before the
 * scan page opens. No real camera is used: each test calls the scan activity's success callback
 * with a decoded string, hands the scan page's result back to main, and checks how main dispatches
 * it. A shop fixed-code address opens billing for that shop; other text is shown in a dialog that
 * a tap closes.
 */
package com.welvetec.sxtc.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.MainActivity;
import com.welvetec.sxtc.activity.tq.shop.BillingActivity;
import com.welvetec.sxtc.view.ScanContentDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * 扫一扫：主页菜单打开扫码页，扫到的码交回主页按类型分发（商家固定码去买单，其他文字显示出来）
 */
@RunWith(RobolectricTestRunner.class)
public class CScanActivityTest extends AppTestBase {

    /** 扫商家固定码：进入该商家的扫码买单页 */
    @Test
    public void shopStaticCodeOpensBillingForThatShop() throws Exception {
        // Only the billing path logs in; the plain-text test checks just the dialog and runs
        // without a user.
        UserSteps.login("13800000002");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity main = StartApp.open(new Intent(app, MainActivity.class));
        StartApp.settle(1000);
        main.findViewById(R.id.scan_imb).performClick();

        CScanActivity scan = (CScanActivity) StartApp.awaitNext(3000);
        // 相机读到的码经扫码库交给页面
        scan.onScanQRCodeSuccess("http://shop.example/sp?specCode=SP2001");
        UserSteps.backWithResult(scan, main);

        Activity billing = StartApp.awaitNext(3000);
        assertEquals(BillingActivity.class, billing.getClass());
        StartApp.settle(500);
        // Billing opened from a scan is titled as scan-to-pay.
        assertEquals("扫码买单", ((TextView) billing.findViewById(R.id.titleView)).getText().toString());
        assertEquals("老码头火锅", ((TextView) billing.findViewById(R.id.shop_name)).getText().toString());
    }

    /** 扫到的不是网址：原文显示在对话框里，点一下关掉 */
    @Test
    public void plainTextIsShownInADialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity main = StartApp.open(new Intent(app, MainActivity.class));
        StartApp.settle(1000);
        main.findViewById(R.id.scan_imb).performClick();
        CScanActivity scan = (CScanActivity) StartApp.awaitNext(3000);
        // A Wi-Fi config string is not a web address, so it takes the plain-text branch.
        scan.onScanQRCodeSuccess("WIFI:T:WPA;S:shop;P:12345678;;");
        UserSteps.backWithResult(scan, main);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(ScanContentDialog.class, dialog.getClass());
        assertEquals("WIFI:T:WPA;S:shop;P:12345678;;",
                ((TextView) dialog.findViewById(R.id.show_scan_content_tv)).getText().toString());
        // 点一下文字就关掉对话框
        assertTrue(UserSteps.tapRow(dialog.getWindow().getDecorView(), "WIFI:T:WPA;S:shop;P:12345678;;"));
        StartApp.settle(300);
        assertFalse(dialog.isShowing());
    }
}
