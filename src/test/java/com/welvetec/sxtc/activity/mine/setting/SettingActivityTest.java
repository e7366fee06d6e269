/*
 * Covers the settings screen for a logged-in user. The rows test clicks each row and checks which
 * screen or intent starts, checks the cache label, waits for the update-check toast, holds the
 * hidden view for over three seconds to reach the config screen, and then clears the session so
 * the login-password row goes to login instead. The logout test first visits pay settings so user
 * config is stored, then confirms logout. It checks that login opens with the old number and that
 * the session, mobile and config are all gone. The order of steps in each test matters because
 * later checks depend on state left by earlier ones.
 */
package com.welvetec.sxtc.activity.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenrozo.bll.component.UserMsgManager;
import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.common.CommonWebViewActivity;
import com.welvetec.sxtc.activity.mine.login.LoginActivity;
import com.welvetec.sxtc.util.ApiUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 设置页：各行打开对应页面（未登录时先去登录），清缓存、检查更新，长按 3 秒打开诊断页；退出登录
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends AppTestBase {

    private Application app;

    @Before
    public void loggedIn() {
        app = RuntimeEnvironment.getApplication();
        // Logging out first clears any session a previous test left, so each test starts from one
        // known user.
        UserSteps.loggedOut();
        UserSteps.login("13800000002");
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        Activity settings = StartApp.open(new Intent(app, SettingActivity.class));
        settings.findViewById(R.id.mine_setting_pay_rl).performClick();
        assertEquals(PaySettingActivity.class, StartApp.awaitNext(3000).getClass());
        StartApp.back();
        settings.findViewById(R.id.mine_setting_about_rl).performClick();
        // The about row starts the web view through the application, so the test reads the
        // recorded intent and its load_url extra instead of awaiting an activity.
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(ApiUrls.getAboutUrl(), web.getStringExtra("load_url"));
        // 缓存大小不显示编出来的数字，清缓存前后都空着
        TextView cacheSize = settings.findViewById(R.id.cache_size_tv);
        assertEquals("", cacheSize.getText().toString());
        settings.findViewById(R.id.mine_setting_clear_rl).performClick();
        // Gives the clear action time to run before the label is read again.
        StartApp.settle(100);
        assertEquals("", cacheSize.getText().toString());
        settings.findViewById(R.id.mine_setting_update_rl).performClick();
        UserSteps.until(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        View hidden = settings.findViewById(R.id.device_detail_info_tv);
        // The same down time is passed to both events, so the view sees one gesture lasting the
        // settled 3100 ms, just over the three-second hold.
        long down = SystemClock.uptimeMillis();
        hidden.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        StartApp.settle(3100);
        hidden.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(ConfigActivity.class, StartApp.awaitNext(3000).getClass());
        StartApp.back();

        // Ending the session here makes the login-password row, which needs a user, open the login
        // screen.
        UserMsgManager.getSingleton().exit();
        settings.findViewById(R.id.mine_setting_login_pwd_rl).performClick();
        assertEquals(LoginActivity.class, StartApp.awaitNext(3000).getClass());
    }

    @Test
    public void logoutClearsSessionAndOpensLogin() throws Exception {
        Activity settings = StartApp.open(new Intent(app, SettingActivity.class));
        // 支付设置读来这个用户的免密支付设置
        settings.findViewById(R.id.mine_setting_pay_rl).performClick();
        StartApp.awaitNext(3000);
        // The extra wait lets pay settings finish loading this user's password-free payment
        // config, so the later check that config is gone has something that logout had to remove.
        StartApp.settle(500);
        StartApp.back();
        settings.findViewById(R.id.mine_setting_logout_btn).performClick();
        // The right button of the logout dialog confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_button).performClick();
        Activity login = StartApp.awaitNext(5000);
        assertEquals(LoginActivity.class, login.getClass());
        // The login screen receives, through mobile_key, the number of the user who just logged
        // out.
        assertEquals("13800000002", login.getIntent().getStringExtra("mobile_key"));
        assertTrue(settings.isFinishing());
        assertFalse(UserMsgManager.getSingleton().isLogin());
        // 下一个登录的人用不上这个用户的手机号和免密支付设置
        assertNull(UserMsgManager.getSingleton().getMobile());
        assertFalse(UserMsgManager.getSingleton().userConfigExists());
    }
}
