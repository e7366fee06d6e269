/*
 * Checks the launch flow in a single test. A first start with nobody logged in must spend at least
 * three seconds on the splash and then land on the guide, which requests a permission with request
 * code 101; tapping the last guide page opens the main screen. After all activities are closed and
 * a user is logged in, a second launch goes straight to main, and the stub server must end up
 * holding a token submitted for that account.
 */
package com.welvetec.sxtc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.fenrozo.bll.component.UserMsgManager;
import android.support.v4.view.ViewPager;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 启动：闪屏 3 秒后，第一次启动进引导页（申请权限，点最后一页进主页），以后的启动直接进主页（已登录时提交 token）
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestBase {

    @Test
    public void firstStartShowsGuideThenMainLaterStartGoesStraightToMain() throws Exception {
        // 首次启动：未登录（同一 JVM 里前面的测试可能留下了登录状态）
        UserMsgManager.getSingleton().exit();
        Application app = RuntimeEnvironment.getApplication();
        long start = System.currentTimeMillis();
        StartApp.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity guide = StartApp.awaitNext(10000);
        // The timer starts before the launch intent, so the elapsed time covers the whole splash
        // delay.
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertEquals(GuideActivity.class, guide.getClass());
        assertEquals(101, shadowOf(guide).getLastRequestedPermission().requestCode);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
        // Index 2 is treated as the last guide page. Jumping without smooth scroll puts it in
        // place before the tap.
        pager.setCurrentItem(2, false);
        StartApp.settle(600);
        StartApp.tapVisible(pager);
        assertEquals(MainActivity.class, StartApp.awaitNext(3000).getClass());

        // 以后的启动：已登录的用户进主页，主页把 token 提交给服务器，服务器认得
        StartApp.closeAll();
        UserSteps.login("13800000002");
        StartApp.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals(MainActivity.class, StartApp.awaitNext(5000).getClass());
        // Polls the stub until a token is recorded for the account rather than asserting once
        // right after main appears.
        UserSteps.until(() -> server.submittedToken("13800000002") != null);
    }
}
