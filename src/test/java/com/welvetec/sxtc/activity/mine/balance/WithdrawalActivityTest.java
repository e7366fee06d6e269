/*
 * Exercises withdrawals on a logged-in account. Cards are bound directly through UserBll, and the
 * withdrawal page is opened with the account's cash balance as an extra. A card is picked from the
 * card list and an amount is typed digit by digit. The pay password page then returns its result
 * to the withdrawal page, which opens RechargeSuccessActivity with the amount, card and fee. The
 * second case checks that an amount under 100 shows the error line and opens no password page.
 */
package com.welvetec.sxtc.activity.mine.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrozo.bll.UserBll;
import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

/**
 * 提现：选一张银行卡，输入金额（至少 100，手续费按配置），输入支付密码，看到提现申请结果
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalActivityTest extends AppTestBase {

    @Test
    public void withdrawToChosenCardWithPayPassword() throws Exception {
        UserSteps.login("13800000002");
        // Cards are bound in this order, and the withdrawal page shows the first one, ending 1111,
        // by default.
        bindCard("6222020000001111", "工商银行");
        bindCard("6228480000002222", "农业银行");
        Activity withdrawal = open();
        assertEquals("尾号1111储蓄卡", text(withdrawal, R.id.withdrawal_bank_card_info_tv));

        withdrawal.findViewById(R.id.withdrawal_choise_bank_card_rl).performClick();
        Activity list = StartApp.awaitNext(3000);
        StartApp.settle(500);
        ((ListView) list.findViewById(R.id.rcv_bankcarklist)).getChildAt(1).findViewById(R.id.rl_back).performClick();
        // backWithResult hands the list's result to the withdrawal page, which relabels its card
        // line.
        UserSteps.backWithResult(list, withdrawal);
        assertEquals("尾号2222储蓄卡", text(withdrawal, R.id.withdrawal_bank_card_info_tv));

        // 150 is above the 100 minimum, so the confirm tap goes on to the pay password page.
        type(withdrawal, "150");
        withdrawal.findViewById(R.id.withdrawal_confirm_btn).performClick();
        Activity pwd = StartApp.awaitNext(3000);
        ((EditText) pwd.findViewById(R.id.pay_valid_pwd_gpv)).setText("123456");
        StartApp.settle(500);
        // Returning the password result is what lets the withdrawal page submit and then start the
        // result page by itself.
        UserSteps.backWithResult(pwd, withdrawal);

        Activity result = StartApp.awaitNext(3000);
        assertEquals(RechargeSuccessActivity.class, result.getClass());
        assertEquals("￥150.00", text(result, R.id.success_prompt_amount_tv));
        assertEquals("农业银行(尾号2222)", text(result, R.id.success_prompt_type_tv));
        // The ￥0.90 fee for ￥150.00 follows from the fee setting the test server holds.
        assertEquals("￥0.90", text(result, R.id.success_prompt_fee_tv));
        assertEquals(new BigDecimal("150.00"), UserSteps.money().getCashAmount());
    }

    @Test
    public void lessThanOneHundredCannotBeWithdrawn() throws Exception {
        UserSteps.login("13800000001");
        bindCard("6222020000003333", "建设银行");
        Activity withdrawal = open();
        // 99 is one under the minimum, so the error line is already set while typing, before any
        // tap.
        type(withdrawal, "99");
        assertEquals("提示：提现金额不能小于100", text(withdrawal, R.id.withdrawal_err_title_tv));
        withdrawal.findViewById(R.id.withdrawal_confirm_btn).performClick();
        StartApp.settle(300);
        // 不会要求输入支付密码
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /** 余额页"提现"打开提现页 */
    private static Activity open() throws Exception {
        // The cash balance is fetched from the server first and passed as the "cashAmount" extra.
        Activity withdrawal = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), WithdrawalActivity.class)
                .putExtra("cashAmount", UserSteps.money().getCashAmount()));
        StartApp.settle(500);
        return withdrawal;
    }

    /** 用户逐个数字输入金额 */
    private static void type(Activity a, String digits) {
        EditText amount = (EditText) a.findViewById(R.id.withdrawal_amount_et);
        // Appending one character at a time fires the field's text listeners once per digit, as
        // real typing does. This way the minimum check runs on each partial amount, e.g. "9" and
        // then "99".
        for (char c : digits.toCharArray()) {
            amount.append(String.valueOf(c));
        }
    }

    /**
     * Binds a card and blocks until either callback fills the box. Success stores "ok" and failure
     * stores the server's message, so a failed bind shows that message in the assertion.
     */
    private static void bindCard(String number, String bank) {
        Object[] box = new Object[1];
        new UserBll().bindBankCard(number, bank, null, "持卡人", null, o -> box[0] = "ok", (code, msg) -> box[0] = msg);
        UserSteps.until(() -> box[0] != null);
        assertEquals("ok", box[0]);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
