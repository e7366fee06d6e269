/*
 * Registers a new number starting from the Mine tab. The path runs through the header, the login
 * page and the register page with an SMS code, a password and a referrer. The test then checks the
 * session, the referrer the server stored, and the header after backing out. A second test checks
 * that a member-only referrer brings up a refusal dialog and is never marked valid.
 */
package com.welvetec.sxtc.activity.mine.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.cloudserver.response.user.GetUserInfoResBody;
import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * 注册：短信验证码、密码、推荐人（须是创客或合伙人）
 */
@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest extends AppTestBase {

    @Before
    public void loggedOut() {
        UserSteps.loggedOut();
    }

    /** 从"我的"页头进登录页，点"注册"，填好后注册成功：已登录，服务器记下了推荐人，回到"我的"页头显示新用户 */
    @Test
    public void registerWithMakerReferrer() throws Exception {
        Activity main = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        StartApp.settle(1500);
        // While logged out, the Mine tab shows the login prompt as its header, and tapping the
        // header opens the login page.
        main.findViewById(R.id.rdo_btn_main_mine).performClick();
        StartApp.settle(300);
        // The header view is kept so the same view can be checked again after returning.
        TextView header = main.findViewById(R.id.mine_nick_tv);
        assertEquals(main.getString(R.string.screens_mine_login), header.getText().toString());
        main.findViewById(R.id.mine_header_rl).performClick();
        Activity login = StartApp.awaitNext(3000);
        ((EditText) login.findViewById(R.id.login_phone_et)).setText("13900000009");
        login.findViewById(R.id.regist_tv).performClick();
        Activity regist = StartApp.awaitNext(3000);
        // timer_tv requests the SMS code, and the wait below covers the send.
        regist.findViewById(R.id.timer_tv).performClick();
        UserSteps.until(() -> server.lastCode("13900000009") != null);
        ((EditText) regist.findViewById(R.id.regist_verifi)).setText(server.lastCode("13900000009"));
        ((EditText) regist.findViewById(R.id.regist_psw)).setText("abc123");
        ((EditText) regist.findViewById(R.id.regist_recommer_et)).setText("13800000002");
        // Typing the referrer starts a server check. yes_im becomes visible once the referrer is
        // accepted, and the test waits for that before finishing.
        UserSteps.until(() -> regist.findViewById(R.id.yes_im).getVisibility() == View.VISIBLE);
        regist.findViewById(R.id.regist_finish).performClick();
        UserSteps.until(regist::isFinishing);
        // On success, both the register page and the login page beneath it finish.
        assertTrue(login.isFinishing());
        assertEquals("13900000009", UserMsgManager.getSingleton().getMobile());

        GetUserInfoResBody[] info = new GetUserInfoResBody[1];
        // Fetching the new user's own info confirms the server stored the referrer.
        new UserBll().getBaseInfo(null, UserMsgManager.getSingleton().getUserId(), i -> info[0] = i, null);
        UserSteps.until(() -> info[0] != null);
        assertEquals("13800000002", info[0].getReferMobile());
        // 注册页、登录页关掉，回到主页的"我的"
        StartApp.back();
        StartApp.back();
        // After both back presses, the header kept from before shows the nickname returned by the
        // server.
        assertEquals(info[0].getNikeName(), header.getText().toString());
    }

    /** 推荐人只是普通会员：提示并拒绝注册 */
    @Test
    public void memberReferrerIsRefused() throws Exception {
        Activity regist = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), RegistActivity.class));
        ((EditText) regist.findViewById(R.id.regist_recommer_et)).setText("13800000003");
        // The wait needs a showing dialog that has dialog_content, so the refusal prompt is read
        // rather than some earlier dialog.
        UserSteps.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("推荐人必须是示例平台创客或者合伙人",
                ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        // yes_im stays hidden, so the referrer was never accepted.
        assertFalse(regist.findViewById(R.id.yes_im).getVisibility() == View.VISIBLE);
    }
}
