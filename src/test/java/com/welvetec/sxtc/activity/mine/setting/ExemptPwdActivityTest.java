/*
 * Turns on password-free payment for an account that starts with it off and picks a 500 limit. It
 * checks that pay settings then shows 500元. After the local copy is cleared, the server must
 * return switch 1 and limit 500.
 */
package com.welvetec.sxtc.activity.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenrozo.bll.CommonBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 免密支付：打开开关、选额度，回到支付设置时同步到服务器
 */
@RunWith(RobolectricTestRunner.class)
public class ExemptPwdActivityTest extends AppTestBase {

    @Test
    public void switchOnWithLimitIsSyncedToServer() throws Exception {
        UserSteps.loggedOut();
        UserSteps.login("13800000001");
        Activity paySetting = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), PaySettingActivity.class));
        // The limit line is hidden while the switch is off. Waiting for GONE also waits for the
        // page to load the settings.
        UserSteps.until(() -> paySetting.findViewById(R.id.mine_setting_exempt_val_tv).getVisibility() == View.GONE);
        paySetting.findViewById(R.id.mine_setting_exempt_pwd_rl).performClick();
        Activity exempt = StartApp.awaitNext(3000);
        // 开关本身不接点击，点到的是整行；开着时是选中状态
        View toggle = exempt.findViewById(R.id.sep_toggle_btn);
        // The toggle itself takes no clicks, so taps land on the whole row, and its selected state
        // shows it is on.
        assertFalse(toggle.isClickable());
        // Three taps (on, off, on) check that the row toggles both ways and leave it on. The short
        // settles let each change finish.
        exempt.findViewById(R.id.sep_switch_rl).performClick();
        assertTrue(toggle.isSelected());
        StartApp.settle(100);
        exempt.findViewById(R.id.sep_switch_rl).performClick();
        assertFalse(toggle.isSelected());
        StartApp.settle(100);
        exempt.findViewById(R.id.sep_switch_rl).performClick();
        assertTrue(toggle.isSelected());
        StartApp.settle(100);
        exempt.findViewById(R.id.sep_exempt_rl).performClick();
        Activity values = StartApp.awaitNext(3000);
        // The 500 choice is returned as a result to the exempt page, which shows 500元.
        values.findViewById(R.id.sev_five_hundred_rl).performClick();
        UserSteps.backWithResult(values, exempt);
        assertEquals("500元", ((TextView) exempt.findViewById(R.id.sep_exempt_val_tv)).getText().toString());
        // 返回支付设置
        UserSteps.backWithResult(exempt, paySetting);
        TextView limit = paySetting.findViewById(R.id.mine_setting_exempt_val_tv);
        assertEquals(View.VISIBLE, limit.getVisibility());
        assertEquals("500元", limit.getText().toString());
        StartApp.settle(1000);

        // 服务器上的设置：清掉本地的再取回来
        UserMsgManager.getSingleton().setUserConfig(null);
        String[] answer = new String[1];
        new CommonBll().getUserFreePayConfig(a -> answer[0] = a);
        UserSteps.until(() -> answer[0] != null);
        assertEquals(1, UserMsgManager.getSingleton().getExemptSwitchValue());
        assertEquals(500.0, UserMsgManager.getSingleton().getExemptValue(), 0);
    }
}
