/*
 * Drives the red-packet web page through BusinessWebViewActivity, building the activity step by
 * step with an ActivityController. Because of that, the loaded URL can be checked right after
 * create, before start and resume run. The expected URL joins the PHP address, the current token,
 * uid 1001 and the rpid extra. The test then feeds the page's homePage web action to the
 * WebViewClient and expects the activity to finish.
 */
package com.welvetec.sxtc.activity.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.enums.ModuleType;
import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.LegendApplication;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * 抢红包活动：按红包 id 打开带 token、用户的红包网页（全屏），网页的 homePage 动作关掉页面
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest extends AppTestBase {

    @Test
    public void opensRedPacketPageAndHomePageCloses() throws Exception {
        UserSteps.login("13800000001");
        // Only create() runs here, so the URL asserted below must already be loaded by the end of
        // create, before any later lifecycle step.
        ActivityController<BusinessWebViewActivity> c = Robolectric.buildActivity(BusinessWebViewActivity.class,
                new Intent().putExtra("business_web_view_type", ModuleType.RED_PACKET.getValue())
                        .putExtra("redpakage_id", "7")).create();
        WebView web = (WebView) c.get().findViewById(R.id.common_web_view);
        String url = LegendApplication.a.getPhpaddress() + "Redpacket/index.html?token="
                + UserMsgManager.getSingleton().getToken() + "&uid=1001&rpid=7";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        BusinessWebViewActivity page = c.start().postCreate(null).resume().visible().get();
        // For the red-packet type, full screen shows up as a spacer view of height 0.
        assertEquals(0, page.findViewById(R.id.space_web_view).getLayoutParams().height);

        // The page sends actions as the app:webaction=== prefix followed by JSON, and calling
        // shouldOverrideUrlLoading directly acts as the page navigating to such a URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "app:webaction==={\"action\":\"homePage\"}");
        assertEquals(true, page.isFinishing());
    }
}
