/*
 * Runs the pay-password flows of PayPwdSettingActivity for logged-in accounts. These are first
 * setting (entered twice), changing after the old password, a wrong old password, and reset after
 * an SMS code from the forget link. The page's title line shows which step it is on. Each test
 * confirms the outcome by asking the server to authenticate a password through UserBll.
 */
package com.welvetec.sxtc.activity.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrozo.bean.enumeration.AuthTypeEnum;
import com.fenrozo.bll.UserBll;
import com.fenrozo.common.utils.MD5Utils;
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
 * 支付密码：设置（输两遍）、修改（先验旧密码）、忘记（短信验证码后重设）；旧密码错时重输
 */
@RunWith(RobolectricTestRunner.class)
public class PayPwdSettingActivityTest extends AppTestBase {

    @Before
    public void loggedOut() {
        UserSteps.loggedOut();
    }

    private static Activity openPayPwd() throws Exception {
        return StartApp.open(new Intent(RuntimeEnvironment.getApplication(), PayPwdSettingActivity.class));
    }

    /** 在密码格里输 6 位 */
    private static void enter(Activity payPwd, String pwd) {
        ((EditText) payPwd.findViewById(R.id.spp_input_pay_pwd_gpv)).setText(pwd);
        // Setting all six digits at once completes an entry. The settle lets the page move to its
        // next step before the title is read.
        StartApp.settle(300);
    }

    private static String prompt(Activity payPwd) {
        return ((TextView) payPwd.findViewById(R.id.spp_title_tv)).getText().toString();
    }

    /** 服务器认不认这个支付密码 */
    private static boolean serverAccepts(String pwd) {
        // Sends the MD5 of the password as a pay-password check and blocks until a callback
        // answers: true on success, false on failure.
        Boolean[] ok = new Boolean[1];
        new UserBll().authPwd(null, AuthTypeEnum.PAY_PWD.getValue(), MD5Utils.MD5(pwd), o -> ok[0] = true,
                (msg, code) -> ok[0] = false);
        UserSteps.until(() -> ok[0] != null);
        return ok[0];
    }

    /** 从支付设置进来，没有支付密码的会员设置一个 */
    @Test
    public void memberSetsPayPassword() throws Exception {
        UserSteps.login("13800000003");
        Activity paySetting = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), PaySettingActivity.class));
        TextView payPwdTv = (TextView) paySetting.findViewById(R.id.mine_setting_pay_pwd_tv);
        // The row reads 设置支付密码 once the page has learned that this account has no pay password.
        UserSteps.until(() -> "设置支付密码".equals(payPwdTv.getText().toString()));
        paySetting.findViewById(R.id.mine_setting_pay_pwd_rl).performClick();
        Activity payPwd = StartApp.awaitNext(3000);
        assertEquals("请设置支付密码", prompt(payPwd));
        // The first entry moves the prompt to confirmation, and the same six digits again complete
        // the setting.
        enter(payPwd, "135790");
        assertEquals("请确认支付密码", prompt(payPwd));
        enter(payPwd, "135790");
        UserSteps.until(payPwd::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(serverAccepts("135790"));
    }

    @Test
    public void modifiesPayPasswordAfterOldOne() throws Exception {
        UserSteps.login("13800000002");
        // This account already has a pay password, so the page opens asking for the old one.
        Activity payPwd = openPayPwd();
        assertEquals("请输入旧支付密码", prompt(payPwd));
        enter(payPwd, "123456");
        // The old password is checked on the server, hence the wait for the prompt to change.
        UserSteps.until(() -> "请设置支付密码".equals(prompt(payPwd)));
        enter(payPwd, "246810");
        enter(payPwd, "246810");
        UserSteps.until(payPwd::isFinishing);
        assertTrue(serverAccepts("246810"));
        // After the change, the old password no longer authenticates.
        assertFalse(serverAccepts("123456"));
    }

    @Test
    public void wrongOldPayPasswordAsksAgain() throws Exception {
        UserSteps.login("13800000002");
        Activity payPwd = openPayPwd();
        // 000000 is not this account's password, so the page toasts and stays on the old-password
        // step.
        enter(payPwd, "000000");
        UserSteps.until(() -> "输入错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请输入旧支付密码", prompt(payPwd));
    }

    /** 忘记支付密码：短信验证码发到自己的手机，验过后重设 */
    @Test
    public void forgotPayPasswordIsResetBySmsCode() throws Exception {
        UserSteps.login("13800000001");
        Activity payPwd = openPayPwd();
        payPwd.findViewById(R.id.spp_forget_pay_pwd).performClick();
        Activity retrieve = StartApp.awaitNext(3000);
        // The code goes to the logged-in account's own number.
        UserSteps.until(() -> server.lastCode("13800000001") != null);
        ((EditText) retrieve.findViewById(R.id.srpp_code_et)).setText(server.lastCode("13800000001"));
        retrieve.findViewById(R.id.srpp_confirm_btn).performClick();
        UserSteps.until(retrieve::isFinishing);
        // The result from the retrieve page puts the pay page into the setting step without asking
        // for an old password.
        UserSteps.backWithResult(retrieve, payPwd);
        assertEquals("请设置支付密码", prompt(payPwd));
        enter(payPwd, "112233");
        enter(payPwd, "112233");
        UserSteps.until(payPwd::isFinishing);
        assertTrue(serverAccepts("112233"));
    }
}
