package com.welvetec.sxtc.activity.mine.userinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * J44 绑定微信、支付宝：这里没装微信和支付宝，点绑定先提示安装（"安装"打开下载页），账号仍未绑定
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
        assertEquals("http://weixin.qq.com/", shadowOf(info).getNextStartedActivity().getDataString());
        StartApp.settle(300);

        info.findViewById(R.id.user_info_ali_login).performClick();
        assertEquals("您还没有安装支付宝，请先安装支付宝", dialogText(R.id.confirm_content_tv));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_left_tv).performClick();
        StartApp.settle(300);
        assertEquals("未绑定", ((TextView) info.findViewById(R.id.mine_setting_wx_login_bind)).getText().toString());
        assertEquals("未绑定", ((TextView) info.findViewById(R.id.mine_setting_ali_login_bind)).getText().toString());
        assertEquals(null, UserSteps.baseInfo().getWeixinNo());
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(true, dialog.isShowing());
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
