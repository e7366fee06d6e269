/*
 * Covers sign-in from the logged-out state that @Before sets up. This includes password and
 * SMS-code login through LoginActivity, and the new-device path through LoginVerifyActivity and
 * RetrievePwdActivity to MainActivity. It also covers the registration offer for an unknown
 * number. Two rules are checked outside the screen: the failure code for a wrong password, and the
 * switch to the login page when the token is rejected. Success is judged by the user id
 * UserMsgManager holds afterwards, and SMS codes are read back from the test server's last code
 * for each number.
 */
package com.welvetec.sxtc.activity.mine.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.LoginVerifyActivity;
import com.welvetec.sxtc.activity.MainActivity;
import com.welvetec.sxtc.activity.mine.setting.RetrievePwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * 登录（密码、短信验证码）、未注册提示、新设备验证，以及登录所依赖的规则：密码错误的返回码、token 失效回登录页
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestBase {

    private Application app;

    @Before
    public void loggedOut() {
        app = RuntimeEnvironment.getApplication();
        UserSteps.loggedOut();
    }

    /**
     * Opens the login page with only the phone filled in, leaving the login method at its default,
     * which the password tests use.
     */
    private Activity openLogin(String mobile) throws Exception {
        Activity login = StartApp.open(new Intent(app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_phone_et)).setText(mobile);
        return login;
    }

    @Test
    public void passwordLoginSavesSessionAndReturnsSuccess() throws Exception {
        Activity login = openLogin("13800000002");
        ((EditText) login.findViewById(R.id.login_verifi_et)).setText("123456");
        login.findViewById(R.id.login_tv).performClick();
        // The page finishes itself on success, handing result code 1 to its caller.
        UserSteps.until(login::isFinishing);
        assertEquals(1, shadowOf(login).getResultCode());
        // On the test server, account 13800000002 logs in as user id 1002.
        assertEquals(Long.valueOf(1002), UserMsgManager.getSingleton().getUserId());
    }

    @Test
    public void smsCodeLogin() throws Exception {
        Activity login = openLogin("13800000003");
        // login_method_tv switches the page to SMS-code mode before a code is requested.
        login.findViewById(R.id.login_method_tv).performClick();
        StartApp.settle(100);
        login.findViewById(R.id.login_send_verifi_tv).performClick();
        // The code is sent asynchronously, so the test waits until the server has recorded one for
        // this number and then types that same code.
        UserSteps.until(() -> server.lastCode("13800000003") != null);
        ((EditText) login.findViewById(R.id.login_verifi_et)).setText(server.lastCode("13800000003"));
        login.findViewById(R.id.login_tv).performClick();
        UserSteps.until(login::isFinishing);
        assertEquals(Long.valueOf(1003), UserMsgManager.getSingleton().getUserId());
    }

    /** 换了设备用密码登录：转到新设备验证，再用短信验证码登录进主页 */
    @Test
    public void newDeviceIsVerifiedBySmsCode() throws Exception {
        // A login from a device named another-phone comes first, and null means it raised no
        // error. The session is then cleared so the UI login starts logged out.
        assertNull(UserSteps.login("13800000001", "123456", "another-phone"));
        UserSteps.loggedOut();
        Activity login = openLogin("13800000001");
        ((EditText) login.findViewById(R.id.login_verifi_et)).setText("123456");
        login.findViewById(R.id.login_tv).performClick();
        Activity verify = StartApp.awaitNext(5000);
        assertEquals(LoginVerifyActivity.class, verify.getClass());
        // Until the device is verified, the password alone leaves no session.
        assertFalse(UserMsgManager.getSingleton().isLogin());

        verify.findViewById(R.id.verify_start).performClick();
        Activity retrieve = StartApp.awaitNext(3000);
        assertEquals(RetrievePwdActivity.class, retrieve.getClass());
        // The retrieve page sends a code to this number, and the test waits for it before typing
        // it.
        UserSteps.until(() -> server.lastCode("13800000001") != null);
        ((EditText) retrieve.findViewById(R.id.srp_code_tv)).setText(server.lastCode("13800000001"));
        retrieve.findViewById(R.id.srp_confirm_btn).performClick();
        Activity main = StartApp.awaitNext(5000);
        assertEquals(MainActivity.class, main.getClass());
        // 回到唯一的那个主页：它上面的页面都关掉，不再叠一个新主页
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        // Masking with the two flags checks that both are set, whatever other flags the intent
        // carries.
        assertEquals(flags, main.getIntent().getFlags() & flags);
        assertEquals(Long.valueOf(1001), UserMsgManager.getSingleton().getUserId());
        StartApp.settle(1500); // 主页的启动工作做完再关

    }

    /** 没注册的手机号：提示去注册，点"去注册"带着手机号打开注册页 */
    @Test
    public void unregisteredMobileIsOfferedRegistration() throws Exception {
        Activity login = openLogin("13999999999");
        ((EditText) login.findViewById(R.id.login_verifi_et)).setText("abc123");
        login.findViewById(R.id.login_tv).performClick();
        // Only a dialog that has dialog_content counts, so an earlier dialog without that view is
        // not taken for the prompt.
        UserSteps.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("该手机号尚未注册，是否立即注册？", ((TextView) prompt.findViewById(R.id.dialog_content)).getText());
        // The right button accepts. The typed number travels to the register page as the
        // regist_phone extra.
        prompt.findViewById(R.id.dialog_right_button).performClick();
        Activity regist = StartApp.awaitNext(3000);
        assertEquals(RegistActivity.class, regist.getClass());
        assertEquals("13999999999", regist.getIntent().getStringExtra("regist_phone"));
    }

    @Test
    public void wrongPasswordReachesFailWithItsCode() {
        // On failure, login returns the message and the code, here 登录密码错误 with 60303, and no
        // session is left behind.
        assertArrayEquals(new Object[]{"登录密码错误", 60303}, UserSteps.login("13800000002", "654321", null));
        assertFalse(UserMsgManager.getSingleton().isLogin());
    }

    /** token 失效（鉴权失败 30003）：打开登录页，登录页清掉本地会话；发请求的一方也收到这个错误 */
    @Test
    public void expiredTokenOpensLoginScreen() throws Exception {
        UserSteps.login("13800000002");
        // Replacing the token makes the next authenticated request fail with 30003.
        UserMsgManager.getSingleton().setToken("expired-token");
        Integer[] failed = new Integer[1];
        // On rejection, both this failure callback and the new LoginActivity receive 30003.
        new UserBll().getAccountMoney(app, UserMsgManager.getSingleton().getUserId(), money -> { },
                (code, msg) -> failed[0] = code);
        Activity login = StartApp.awaitNext(5000);
        assertEquals(LoginActivity.class, login.getClass());
        // The default is -1, so a missing extra fails this check.
        assertEquals(30003, login.getIntent().getIntExtra("authentication_fail", -1));
        assertEquals(Integer.valueOf(30003), failed[0]);
        assertFalse(UserMsgManager.getSingleton().isLogin());
    }
}
