/*
 * Drives the pay-at-shop flow under Robolectric from entering an amount through to the success
 * screen. The flow passes through the confirm screen, which shows the available balance, and the
 * pay-password screen, then checks that the balance was charged. Other tests cover how the amount
 * field treats typed text and that a quality shop shows its tag. Each test logs in first and opens
 * the billing screen with shop_id as a string extra, the same key the shop detail screen passes.
 */
package com.welvetec.sxtc.activity.tq.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.widget.EditText;
import android.widget.TextView;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.tq.PaySuccessActivity;
import com.welvetec.sxtc.activity.tq.ScanPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;

/**
 * 买单：优质店标着"优质商家"；输入金额，确认页显示商家和可用余额，输入支付密码，下单并用余额支付，显示支付详情
 */
@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest extends AppTestBase {

    @Test
    public void payShopFromBalanceWithPayPassword() throws Exception {
        UserSteps.login("13800000002");
        // 商家详情页"买单"传的参数
        Activity billing = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), BillingActivity.class)
                .putExtra("shop_id", "2005"));
        StartApp.settle(500);
        assertEquals("丽人美发沙龙", text(billing, R.id.shop_name));
        ((EditText) billing.findViewById(R.id.order_amount_et)).setText("58.5");
        // Clicking pay must start the confirm screen, which is fetched next as the newest started
        // activity.
        billing.findViewById(R.id.pay_btn).performClick();

        Activity confirm = StartApp.awaitNext(3000);
        assertEquals(ScanPayActivity.class, confirm.getClass());
        StartApp.settle(500);
        // The typed 58.5 comes back as two decimals with a yuan sign, so the confirm screen
        // formats the amount rather than echoing the input.
        assertEquals("￥58.50", text(confirm, R.id.pay_amount_tv));
        // The available balance before paying, and the base for the final check: 1000.00 - 58.50 =
        // 941.50.
        assertEquals("￥1000.00", text(confirm, R.id.pay_cash_amount_tv));
        confirm.findViewById(R.id.pay_confirm_ll).performClick();

        Activity pwd = StartApp.awaitNext(3000);
        ((EditText) pwd.findViewById(R.id.pay_valid_pwd_gpv)).setText("123456");
        StartApp.settle(500);
        // The password screen is closed with a result delivered to the confirm screen, which then
        // places the order and pays from the balance.
        UserSteps.backWithResult(pwd, confirm);

        Activity done = StartApp.awaitNext(5000);
        assertEquals(PaySuccessActivity.class, done.getClass());
        StartApp.settle(800);
        assertEquals("￥58.50", text(done, R.id.pay_succ_amont_tv));
        assertEquals("丽人美发沙龙", text(done, R.id.pay_succ_shop_info_tv));
        // BigDecimal.equals also compares scale, so the remaining balance must come back as
        // exactly 941.50 with two decimals; 941.5 would fail.
        assertEquals(new BigDecimal("941.50"), UserSteps.money().getUniversalAmount());
    }

    /** 优质店的买单页标着"优质商家" */
    @Test
    public void amountTypedOverASelectionReplacesIt() throws Exception {
        UserSteps.login("13800000002");
        Activity billing = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), BillingActivity.class)
                .putExtra("shop_id", "2005"));
        EditText amount = (EditText) billing.findViewById(R.id.order_amount_et);
        // 先输小数点
        amount.getText().insert(0, new SpannableStringBuilder("."));
        assertEquals(".", amount.getText().toString());
        // 选中全部金额再输入
        amount.setText("58.5");
        // Replacing the whole text in one edit acts like typing over a selection; the field must
        // then hold only the new digit.
        amount.getText().replace(0, amount.length(), new SpannableStringBuilder("7"));
        assertEquals("7", amount.getText().toString());
    }

    @Test
    public void qualityShopIsTagged() throws Exception {
        UserSteps.login("13800000002");
        Activity billing = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), BillingActivity.class)
                .putExtra("shop_id", "2006"));
        StartApp.settle(500);
        List<String> texts = UserSteps.texts(billing);
        // Passes only with the quality label present and the ordinary label absent, so a screen
        // showing both fails.
        assertTrue(texts.toString(), texts.contains("海景酒店") && texts.contains("优质商家") && !texts.contains("普通商家"));
    }

    /**
     * Reads the text of a TextView by id; a view of any other type throws ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
