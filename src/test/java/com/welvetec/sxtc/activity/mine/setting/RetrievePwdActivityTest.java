/*
 * Drives the forgotten-password flow from start to finish under Robolectric. Starting logged out
 * on the login screen with a phone number typed in, the forget link opens the retrieve screen. The
 * test waits until the test server holds an SMS code for that number, enters it and confirms. It
 * then checks that the retrieve screen closed and the set-password screen opened, sets a new
 * password twice, and proves the change by logging in with it.
 */
package com.welvetec.sxtc.activity.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.mine.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 忘记登录密码：登录页"忘记密码"，短信验证码，设置新密码，之后用新密码能登录
 */
@RunWith(RobolectricTestRunner.class)
public class RetrievePwdActivityTest extends AppTestBase {

    @Test
    public void forgotPasswordSetsNewOneBySmsCode() throws Exception {
        UserSteps.loggedOut();
        Activity login = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_phone_et)).setText("13800000003");
        login.findViewById(R.id.login_forget_psw_tv).performClick();
        Activity retrieve = StartApp.awaitNext(3000);
        // The code arrives only after the retrieve screen sends its request, so polling until
        // lastCode stops returning null keeps the next line from entering null.
        UserSteps.until(() -> server.lastCode("13800000003") != null);
        ((EditText) retrieve.findViewById(R.id.srp_code_tv)).setText(server.lastCode("13800000003"));
        retrieve.findViewById(R.id.srp_confirm_btn).performClick();
        Activity setPwd = StartApp.awaitNext(5000);
        assertEquals(SettingLoginPwdActivity.class, setPwd.getClass());
        // Confirming must both open the set-password screen and finish the retrieve screen, so
        // pressing back cannot return to it.
        assertTrue(retrieve.isFinishing());

        ((EditText) setPwd.findViewById(R.id.slp_pwd_et)).setText("new123");
        ((EditText) setPwd.findViewById(R.id.slp_confirm_pwd_et)).setText("new123");
        setPwd.findViewById(R.id.slp_confirm_btn).performClick();
        UserSteps.until(setPwd::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // A null result from this login helper means success; the update-password test pairs it
        // with a non-null result for a password that is refused.
        assertNull(UserSteps.login("13800000003", "new123", null));
    }
}
