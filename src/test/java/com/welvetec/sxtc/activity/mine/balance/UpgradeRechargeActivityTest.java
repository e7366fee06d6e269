/*
 * Drives an upgrade purchase through the screens against the test server. A member account opens
 * the recharge page from the main screen and pays through an external payment app that is
 * installed but never completes payment. It then answers "支付完成" on return. The test checks that no
 * further screen was started, that the recharge page stays open, and that the server still reports
 * member level 1.
 */
package com.welvetec.sxtc.activity.mine.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.fenrozo.bll.UserBll;
import com.fenrozo.common.cloudserver.response.user.GetUserInfoResBody;
import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * 自己买创客：创客页"成为创客"打开缴费页，用微信付款；微信替身不会付款，回来确认"支付完成"后查到未付，仍是会员
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeRechargeActivityTest extends AppTestBase {

    @Test
    public void buyMakerWithWechatEndsUnpaid() throws Exception {
        UserSteps.login("13800000003");
        Application app = RuntimeEnvironment.getApplication();
        // 手机上装着微信
        PackageInfo wxApp = new PackageInfo();
        // The package is registered together with an activity that has a launcher intent filter,
        // so the shadow package manager reports the payment app as installed and launchable.
        wxApp.packageName = "com.tencent.mm";
        wxApp.signatures = new Signature[]{new Signature("3082")};
        shadowOf(app.getPackageManager()).installPackage(wxApp);
        ComponentName wx = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(wx);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(wx, launcher);

        Activity main = StartApp.open(new Intent(app, MainActivity.class));
        StartApp.settle(1000);
        main.findViewById(R.id.rdo_btn_main_mark).performClick();
        StartApp.settle(500);
        main.findViewById(R.id.tv_become_maker).performClick();
        Activity recharge = StartApp.awaitNext(3000);
        StartApp.settle(500);
        // Clearing the recorded starts here means the later null check only sees activities
        // started after this point.
        shadowOf(app).clearNextStartedActivities();
        // The upgrade amount shown on the recharge page must be ￥100.
        assertEquals("￥100", ((TextView) recharge.findViewById(R.id.upgrade_recharge_amount_tv)).getText().toString());

        recharge.findViewById(R.id.charge_confirm_btn).performClick();
        StartApp.settle(500);
        // 从微信回来：问付款是否完成，用户答"支付完成"，app 去查结果
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(recharge);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(recharge);
        Dialog asked = ShadowDialog.getLatestDialog();
        StartApp.settle(100);
        assertTrue(StartApp.tapText(asked.getWindow().getDecorView(), "支付完成"));
        // The 1500 ms settle gives the payment-result query time to answer before the checks.
        StartApp.settle(1500);

        // With no started activity and a page that is not finishing, the unpaid result neither
        // moves on to another screen nor closes the recharge page.
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertFalse(recharge.isFinishing());
        Object[] box = new Object[1];
        // The level is read fresh from the server. The box takes either the info body or the error
        // message, so a failed request shows up as a ClassCastException at the cast below rather
        // than as a wrong level.
        new UserBll().getBaseInfo(null, null, info -> box[0] = info, (msg, code) -> box[0] = msg);
        UserSteps.until(() -> box[0] != null);
        // Level 1 means the unpaid order left the account where it was.
        assertEquals(1, ((GetUserInfoResBody) box[0]).getMemberLevel());
    }
}
