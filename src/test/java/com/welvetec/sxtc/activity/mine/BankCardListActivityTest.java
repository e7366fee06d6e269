/*
 * Walks the bank card flow for 0002. The card list ends with an add row, so the card count is
 * getCount() - 1. Tapping the add row leads to PayPwdSettingActivity, where typing the six-digit
 * password moves on to AddBankActivity. Submitting the form finishes that page, and after going
 * back the list shows one card with its bank name and last four digits. Deleting asks for
 * confirmation and brings the count back to 0.
 */
package com.welvetec.sxtc.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.mine.setting.PayPwdSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * 银行卡：验证支付密码后添加一张卡，列表里显示它，再解绑
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardListActivityTest extends AppTestBase {

    @Test
    public void addCardAfterPayPasswordThenUnbindIt() throws Exception {
        UserSteps.login("13800000002");
        Activity list = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), BankCardListActivity.class));
        StartApp.settle(500);
        // 列表末尾是"添加银行卡"
        ListView cards = (ListView) list.findViewById(R.id.rcv_bankcarklist);
        // Subtracting 1 drops the trailing add row, so 0 here means no cards yet.
        assertEquals(0, cards.getAdapter().getCount() - 1);
        // With no cards, the first view with id root is the add row, so findViewById reaches it.
        cards.findViewById(R.id.root).performClick();

        Activity check = StartApp.awaitNext(3000);
        assertEquals(PayPwdSettingActivity.class, check.getClass());
        ((EditText) check.findViewById(R.id.spp_input_pay_pwd_gpv)).setText("123456");
        Activity add = StartApp.awaitNext(3000);
        assertEquals(AddBankActivity.class, add.getClass());
        ((EditText) add.findViewById(R.id.et_card_name)).setText("李创客");
        ((EditText) add.findViewById(R.id.et_card_no)).setText("6222020000001234");
        ((EditText) add.findViewById(R.id.et_card_type)).setText("工商银行");
        add.findViewById(R.id.btn_next).performClick();
        StartApp.settle(500);
        assertTrue(add.isFinishing());
        // The cards reference still points at the same ListView after going back, so its adapter
        // count can be checked again.
        StartApp.back();

        // 1 after dropping the add row means exactly one card was added.
        assertEquals(1, cards.getAdapter().getCount() - 1);
        StartApp.settle(300);
        assertEquals("工商银行", ((TextView) cards.findViewById(R.id.tv_name)).getText().toString());
        // Only the last four digits of 6222020000001234 are shown.
        assertEquals("1234", ((TextView) cards.findViewById(R.id.tv_cardNo)).getText().toString());
        cards.findViewById(R.id.delete).performClick();
        // The confirmation is picked up as the latest dialog, and its 确定 button is then tapped by
        // its text.
        Dialog confirm = ShadowDialog.getLatestDialog();
        StartApp.settle(100);
        assertTrue(StartApp.tapText(confirm.getWindow().getDecorView(), "确定"));
        StartApp.settle(500);
        // Back to 0 cards once the trailing add row is excluded.
        assertEquals(0, cards.getAdapter().getCount() - 1);
    }
}
