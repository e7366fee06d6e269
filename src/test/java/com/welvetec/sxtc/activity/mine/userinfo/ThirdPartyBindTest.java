/*
 * Tests binding third-party accounts from the profile screen. With neither app installed, each
 * bind row shows an install prompt. Confirming the WeChat one opens its download page, and
 * cancelling the Alipay one leaves both accounts unbound. The second test makes WeChat look
 * installed and, by reflection, swaps the SDK object held by WXApiHolder for a proxy that records
 * sent requests. It posts the authorization answer on EventBus itself, then checks that the bind
 * and the unbind each hold after leaving the profile and coming back. The @After method clears
 * that field so the recording proxy does not carry into later tests.
 */
package com.welvetec.sxtc.activity.mine.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.util.WXApiHolder;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * 绑定微信、支付宝：没装时点绑定先提示安装（"安装"打开下载页），账号仍未绑定；装了微信时授权、绑定和解绑
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyBindTest extends AppTestBase {

    @Test
    public void bindAsksToInstallTheApp() throws Exception {
        UserSteps.login("13800000001");
        Activity info = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
        StartApp.settle(1000);

        info.findViewById(R.id.user_info_wx_login).performClick();
        assertEquals("您还没有安装微信，请先安装微信", dialogText(R.id.confirm_content_tv));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_right_tv).performClick();
        // The right button of the install prompt starts an activity whose data is the WeChat site.
        assertEquals("http://weixin.qq.com/", shadowOf(info).getNextStartedActivity().getDataString());
        StartApp.settle(300);

        info.findViewById(R.id.user_info_ali_login).performClick();
        assertEquals("您还没有安装支付宝，请先安装支付宝", dialogText(R.id.confirm_content_tv));
        // Here the left button dismisses the prompt without starting anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_left_tv).performClick();
        StartApp.settle(300);
        assertEquals("未绑定", ((TextView) info.findViewById(R.id.mine_setting_wx_login_bind)).getText().toString());
        assertEquals("未绑定", ((TextView) info.findViewById(R.id.mine_setting_ali_login_bind)).getText().toString());
        // The backend also has no WeChat id for this user.
        assertEquals(null, UserSteps.baseInfo().getWeixinNo());
    }

    /** 装了微信：授权后绑定，离开再回来仍显示已绑定；再点是解绑，解绑后离开再回来仍显示未绑定 */
    @Test
    public void bindWxThenUnbindStaysAfterReturning() throws Exception {
        UserSteps.login("13800000002");
        Application app = RuntimeEnvironment.getApplication();
        // 装上微信：它的启动页在
        ComponentName wxLauncher = new ComponentName("com.tencent.mm", "com.tencent.mm.Launcher");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // A launcher activity with a MAIN/LAUNCHER filter is registered for the WeChat package, so
        // the package manager can resolve it and the test can get past the app's installed check.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(wxLauncher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(wxLauncher, launcher);
        // 微信 SDK 发出的请求记下来（测试里没有微信来回话）
        List<BaseReq> sent = new ArrayList<>();
        // The proxy handler records each sendReq call and answers it with true, the result of
        // adding to the list; every other method on the proxy gets false.
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField(WXApiHolder.class, "instance"), "api",
                Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                        (proxy, method, args) -> "sendReq".equals(method.getName()) && sent.add((BaseReq) args[0])));
        Activity info = StartApp.open(new Intent(app, UserInfoActivity.class));
        StartApp.settle(1000);
        TextView wx = info.findViewById(R.id.mine_setting_wx_login_bind);

        info.findViewById(R.id.user_info_wx_login).performClick();
        // The first tap sends an auth request whose state marks a bind.
        assertEquals("bind_wx", ((SendAuth.Req) sent.get(0)).state);
        // 微信授权后 WXEntryActivity 把回话发到 EventBus
        SendAuth.Resp answer = new SendAuth.Resp();
        // The answer carries the request's state and a success code, like a real authorization.
        answer.code = "wx-code-1002";
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        answer.state = "bind_wx";
        EventBus.getDefault().post(answer);
        UserSteps.until(() -> "已绑定".equals(wx.getText().toString()));
        awayAndBack(info);
        assertEquals("已绑定", wx.getText().toString());
        // The backend's WeChat field ends up holding the code from the posted answer.
        assertEquals("wx-code-1002", UserSteps.baseInfo().getWeixinNo());

        // 再点：问是否解绑，不再去微信授权；左键确定
        info.findViewById(R.id.user_info_wx_login).performClick();
        // Still one request, so a bound account is not sent back to WeChat.
        assertEquals(1, sent.size());
        Dialog unbind = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.unbind_wx_desc), dialogText(R.id.dialog_content));
        // In this dialog the left button confirms, unlike the install prompt where it cancels.
        unbind.findViewById(R.id.dialog_left_button).performClick();
        UserSteps.until(() -> "未绑定".equals(wx.getText().toString()));
        awayAndBack(info);
        assertEquals("未绑定", wx.getText().toString());
        // After unbinding, the backend no longer holds a WeChat id.
        assertNull(UserSteps.baseInfo().getWeixinNo());
    }

    /** 换回 app 自己建的微信 SDK 对象 */
    @After
    public void realWxApi() {
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField(WXApiHolder.class, "instance"), "api", null);
    }

    /** 从资料页打开银行卡页再返回（资料页停下又回来） */
    private static void awayAndBack(Activity info) throws Exception {
        // The bank card row opens another screen, so the profile is stopped and resumed before the
        // labels are read again.
        info.findViewById(R.id.user_info_bank_card_root).performClick();
        StartApp.awaitNext(3000);
        StartApp.back();
    }

    /**
     * Fails first if the latest dialog is not showing, so text is never read from a dismissed
     * dialog.
     */
    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(true, dialog.isShowing());
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
