/*
 * Tests paying a maker upgrade for someone else while logged in as 0002. Typing a mobile number
 * looks up the member. Once yes_im shows, the confirm button starts UpgradeRechargeActivity for
 * that number at ￥100. The second test types a wrong number and corrects it at once, then reads
 * the UpgradeData extra to check that the corrected number and its id 1003 are the ones charged.
 */
package com.welvetec.sxtc.activity.mine.balance;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrozo.bean.busiss.UpgradeData;
import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 帮人充值：输入对方手机号，查到是会员后选创客金额，进入为该号码缴费的页面
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeChoiseAmountActivityTest extends AppTestBase {

    @Test
    public void helpMemberBecomeMaker() throws Exception {
        UserSteps.login("13800000002");
        // 余额页"充值"
        Activity choice = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), UpgradeChoiseAmountActivity.class));
        ((EditText) choice.findViewById(R.id.help_recharge_target_mobile_tv)).setText("13800000003");
        // No button is pressed between typing and this check, so the member lookup follows from
        // the text change alone.
        StartApp.settle(800);
        // yes_im visible means the typed number was found as a member.
        assertEquals(View.VISIBLE, choice.findViewById(R.id.yes_im).getVisibility());
        choice.findViewById(R.id.charge_confirm_btn).performClick();

        Activity recharge = StartApp.awaitNext(3000);
        assertEquals(UpgradeRechargeActivity.class, recharge.getClass());
        StartApp.settle(300);
        assertEquals("13800000003", ((TextView) recharge.findViewById(R.id.upgrade_account_tv)).getText().toString());
        assertEquals("￥100", ((TextView) recharge.findViewById(R.id.recharge_fixed_amount_tv)).getText().toString());
    }

    @Test
    public void correctedNumberIsTheOneCharged() throws Exception {
        UserSteps.login("13800000002");
        Activity choice = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), UpgradeChoiseAmountActivity.class));
        EditText mobile = (EditText) choice.findViewById(R.id.help_recharge_target_mobile_tv);
        // 输错号码马上改正：缴费给改正后的号码
        mobile.setText("13800000001");
        // Both numbers are set before any settle, so the test checks that the result used belongs
        // to the later number.
        mobile.setText("13800000003");
        StartApp.settle(800);
        choice.findViewById(R.id.charge_confirm_btn).performClick();

        Activity recharge = StartApp.awaitNext(3000);
        // The data is read from the intent extra rather than the screen, so the check covers what
        // is actually handed to the payment page.
        UpgradeData data = (UpgradeData) recharge.getIntent().getSerializableExtra("upgrade_data_key");
        assertEquals("13800000003", data.getMobile());
        // 1003 is expected as the id of the 0003 account, in the same pattern as uid 1001 for
        // 0001.
        assertEquals("1003", data.getTargetId());
    }
}
