/*
 * Three tests on recommending. A partner-level account taps the home recommend entry, lands on the
 * business web screen, and a share web action opens a sheet offering WeChat, QQ and cancel. A
 * plain member instead gets a dialog on main whose recharge button opens the upgrade-amount page.
 * The third test uses the help-register page: it shows an invite QR image, sends an SMS code
 * through the stub, registers a new mobile under the logged-in account, and then finds that
 * member, masked, in the recommend list. The class runs at a 360x1500dp screen size.
 */
package com.welvetec.sxtc.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.maker.RecommendListActivity;
import com.welvetec.sxtc.activity.mine.balance.UpgradeChoiseAmountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * 推荐：创客/合伙人从首页"推荐好友"打开推荐页并分享，普通会员被引导去充值；帮人注册（验证码注册到自己名下）和邀请二维码
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp")
public class RecommendUserTest extends AppTestBase {

    /**
     * Returns main rather than whatever the tap opens, so each caller either awaits the next
     * activity or reads the latest dialog itself.
     */
    private static Activity tapHomeRecommend() throws Exception {
        Activity main = UserSteps.openMain();
        main.findViewById(R.id.home_recommend_tv).performClick();
        StartApp.settle(300);
        return main;
    }

    @Test
    public void partnerOpensRecommendPageAndShares() throws Exception {
        UserSteps.login("13800000001");
        tapHomeRecommend();
        Activity web = StartApp.awaitNext(2000);
        assertEquals(BusinessWebViewActivity.class, web.getClass());
        // 推荐页请求分享
        WebView webView = (WebView) web.findViewById(R.id.common_web_view);
        // Feeds the share action to the WebViewClient the way a link from the page would arrive.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "app:webaction==={\"action\":\"share\"}");
        StartApp.settle(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        List<String> texts = UserSteps.texts(sheet.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("微信好友") && texts.contains("QQ好友") && texts.contains("取消"));
    }

    @Test
    public void memberIsAskedToUpgradeFirst() throws Exception {
        UserSteps.login("13800000003");
        tapHomeRecommend();
        // A member gets no new page; the upgrade prompt is a dialog shown over main.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = UserSteps.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("只有成为创客或合伙人才能推荐哦~"));
        assertTrue(StartApp.tapText(dialog.getWindow().getDecorView(), "去充值"));
        assertEquals(UpgradeChoiseAmountActivity.class, StartApp.awaitNext(2000).getClass());
    }

    @Test
    public void helpRegisterUnderMeWithSmsCode() throws Exception {
        UserSteps.login("13800000002");
        // Write-storage permission is granted before the page is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity help = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), RecommendUserActivity.class));
        StartApp.settle(1000);
        // 邀请二维码
        assertNotNull(((ImageView) help.findViewById(R.id.recommend_user_qr_code_iv)).getDrawable());

        ((EditText) help.findViewById(R.id.recommend_mobile_et)).setText("13900000009");
        help.findViewById(R.id.recommend_code_btn).performClick();
        StartApp.settle(500);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        ((EditText) help.findViewById(R.id.recommend_code_et)).setText(server.lastCode("13900000009"));
        help.findViewById(R.id.recommend_finish_btn).performClick();
        StartApp.settle(500);
        List<String> texts = UserSteps.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("注册成功"));

        // 新会员出现在我推荐的会员里
        StartApp.closeAll();
        Activity list = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), RecommendListActivity.class));
        StartApp.settle(800);
        texts = UserSteps.texts(list);
        // The list masks the mobile number, keeping the first three and last four digits.
        assertTrue(texts.toString(), texts.contains("139****0009"));
    }
}
