/*
 * Checks two guards of the mall web page in BusinessWebViewActivity. The first test logs in as the
 * account ending 0002, creates an order through UserSteps.order and posts a mallGoods action with
 * userId 1001, then expects a refusal toast. The second test clears the login and expects the page
 * to start LoginActivity for a result. It hands back RESULT_CANCELED and expects a not-logged-in
 * toast and the page finishing.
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
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.mine.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * 网页的规则：商城订单不是本人的不付；未登录先去登录，没登录回来就关掉页面
 */
@RunWith(RobolectricTestRunner.class)
public class WebRulesTest extends AppTestBase {

    @Test
    public void mallOrderOfAnotherUserIsRefused() throws Exception {
        UserSteps.login("13800000002");
        Activity mall = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), BusinessWebViewActivity.class)
                .putExtra("business_web_view_type", ModuleType.MALL.getValue()));
        WebView web = (WebView) mall.findViewById(R.id.common_web_view);
        // The orderId is whatever UserSteps.order returns, and userId 1001 is the uid of the 0001
        // account (see RedPacketTest's URL), not of the logged-in 0002, which is the mismatch the
        // toast guards.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "app:webaction==={\"action\":\"mallGoods\",\"orderId\":\"" + UserSteps.order(2004, "58") + "\",\"userId\":\"1001\"}");
        StartApp.settle(500);
        assertEquals("用户信息异常，不能进行支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutPageClosesWithoutLogin() throws Exception {
        // The login is cleared before the page opens, so the page sees a logged-out user from its
        // first start.
        UserMsgManager.getSingleton().exit();
        Activity mall = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), BusinessWebViewActivity.class)
                .putExtra("business_web_view_type", ModuleType.MALL.getValue()));
        ShadowActivity.IntentForResult login = shadowOf(mall).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // receiveResult delivers the cancel to the activity's onActivityResult, where the toast
        // and finish are expected to follow.
        shadowOf(mall).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertEquals("用户未登录", ShadowToast.getTextOfLatestToast());
        assertEquals(true, mall.isFinishing());
    }
}
