/*
 * Opens the red-packet web page through the implicit action used by message rows, with packet id 9
 * and the RED_PACKET module type. The test checks that the action resolves to
 * RedPacketWebViewActivity, that the page loads Redpacket/index.html with token, uid and rpid=9,
 * and that a homePage web action finishes the page.
 */
package com.welvetec.sxtc.activity.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.enums.ModuleType;
import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.LegendApplication;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 消息里的红包：系统消息的红包行打开红包网页（按红包 id），网页的交互链接关掉页面
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketMessageTest extends AppTestBase {

    @Test
    public void messageRowOpensRedPacketPage() throws Exception {
        UserSteps.login("13800000002");
        // The intent sets no component, so the class assertion below checks that the action string
        // resolves to the red-packet activity.
        Activity page = StartApp.open(new Intent("com.caltefen.app.activity.common.RedPacketWebViewActivity.FromMessage")
                .putExtra("redpakage_id", "9").putExtra("business_web_view_type", ModuleType.RED_PACKET.getValue()));
        assertEquals(RedPacketWebViewActivity.class, page.getClass());
        WebView web = (WebView) page.findViewById(R.id.common_web_view);
        // rpid takes the value of the "redpakage_id" extra, here 9.
        assertEquals(LegendApplication.a.getPhpaddress() + "Redpacket/index.html?token="
                + UserMsgManager.getSingleton().getToken() + "&uid=1002&rpid=9", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "app:webaction==={\"action\":\"homePage\"}");
        assertEquals(true, page.isFinishing());
    }
}
