/*
 * Opens "About us" from settings and checks the generic web screen. Its URL is built from the
 * configured H5 base address, a link passed to its WebViewClient loads in the same WebView, and
 * the back control steps back through web history before it closes the page. The class does not
 * extend AppTestBase, so the test uses no login.
 */
package com.welvetec.sxtc.activity.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.welvetec.sxtc.LegendApplication;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.activity.mine.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 一般网页：设置里的"关于我们"打开按地址设置拼出的网页，页内链接在同一页面打开，返回先退回上一页
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebTest {

    @Test
    public void aboutPageOpensAndFollowsLinks() throws Exception {
        Activity settings = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        settings.findViewById(R.id.mine_setting_about_rl).performClick();
        Activity page = StartApp.awaitNext(2000);
        assertEquals(CommonWebViewActivity.class, page.getClass());
        WebView web = (WebView) page.findViewById(R.id.common_web_view);
        String h5 = LegendApplication.a.getPhpaddress();
        assertEquals(h5 + "Protocol/about.html", shadowOf(web).getLastLoadedUrl());

        // Robolectric's shadow WebView keeps no history of its own, so entries are pushed by hand;
        // this gives the back control pages to go back through.
        shadowOf(web).pushEntryToHistory(h5 + "Protocol/about.html");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, h5 + "Protocol/user.html");
        assertEquals(h5 + "Protocol/user.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(h5 + "Protocol/user.html");
        // With two history entries the first back stays on the page and only the second one
        // finishes it.
        page.findViewById(R.id.back_ll).performClick();
        assertEquals(false, page.isFinishing());
        page.findViewById(R.id.back_ll).performClick();
        assertEquals(true, page.isFinishing());
    }
}
