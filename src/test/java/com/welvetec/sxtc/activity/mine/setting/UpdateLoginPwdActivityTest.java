/*
 * Checks that the login password can be changed on the update screen. The change helper opens the
 * screen, fills in the old password and the new one twice, taps confirm, and returns the
 * still-open activity so each test can check the outcome. A correct old password closes the screen
 * and swaps which password logs in. A wrong one leaves the screen open with the server's refusal
 * toast.
 */
package com.welvetec.sxtc.activity.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 修改登录密码：原密码对时改成新密码；原密码错时服务器拒绝
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateLoginPwdActivityTest extends AppTestBase {

    @Before
    public void loggedOut() {
        // Each test logs in its own user afterwards, so no session carries over between tests.
        UserSteps.loggedOut();
    }

    /**
     * The same newPwd fills both the new and confirm fields, so a mismatch between the two is
     * never the reason for a refusal here. The helper does not wait for the request; callers poll
     * isFinishing or the toast.
     */
    private Activity change(String oldPwd, String newPwd) throws Exception {
        Activity update = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), UpdateLoginPwdActivity.class));
        ((EditText) update.findViewById(R.id.slp_old_pwd_et)).setText(oldPwd);
        ((EditText) update.findViewById(R.id.slp_new_pwd_et)).setText(newPwd);
        ((EditText) update.findViewById(R.id.slp_confirm_new_pwd_et)).setText(newPwd);
        update.findViewById(R.id.slp_confirm_btn).performClick();
        return update;
    }

    @Test
    public void changesPasswordWithOldOne() throws Exception {
        UserSteps.login("13800000002");
        Activity update = change("123456", "abc123");
        // The forget link label is read while the request is still in flight.
        assertEquals("忘记密码？", ((TextView) update.findViewById(R.id.slp_forget_pwd_tv)).getText().toString());
        UserSteps.until(update::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Null means the login succeeded, so the new password works, and the non-null result below
        // shows the old one no longer does.
        assertNull(UserSteps.login("13800000002", "abc123", null));
        assertNotNull(UserSteps.login("13800000002", "123456", null));
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        UserSteps.login("13800000001");
        Activity update = change("999999", "abc123");
        // Polled because the refusal appears only after the server answers.
        UserSteps.until(() -> "输入原始密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(update.isFinishing());
    }
}
