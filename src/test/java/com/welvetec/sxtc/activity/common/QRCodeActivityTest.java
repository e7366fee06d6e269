/*
 * Covers the pay code in one test. Tapping pay on main opens the QR screen, which in turn opens
 * the pay-password screen to confirm identity; once that result comes back, the code image and
 * number appear. Tapping the image enlarges it in a dialog that closes on a tap. The stub then
 * opens an order, and a "push" broadcast carrying a pwdConfirm message asks the user to confirm;
 * entering the password there pays from balance, leading to the success page and a lower
 * high-grade balance.
 */
package com.welvetec.sxtc.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.MainActivity;
import com.welvetec.sxtc.activity.mine.setting.PayPwdSettingActivity;
import com.welvetec.sxtc.activity.tq.PaySuccessActivity;
import com.welvetec.sxtc.view.LargeImageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/**
 * 付款码：先验证支付密码确认身份，显示付款码（点开大图，点一下关掉）；商家扣款要用户确认时（推送），输入支付密码用余额付款
 */
@RunWith(RobolectricTestRunner.class)
public class QRCodeActivityTest extends AppTestBase {

    @Test
    public void payCodeChargeConfirmedWithPayPassword() throws Exception {
        UserSteps.login("13800000002");
        Application app = RuntimeEnvironment.getApplication();
        Activity main = StartApp.open(new Intent(app, MainActivity.class));
        StartApp.settle(1000);
        main.findViewById(R.id.pay_imb).performClick();
        // The QR screen and then the identity check are started one after the other, and they are
        // awaited in that order.
        Activity qr = StartApp.awaitNext(3000);

        Activity identity = StartApp.awaitNext(3000);
        assertEquals(PayPwdSettingActivity.class, identity.getClass());
        ((EditText) identity.findViewById(R.id.spp_input_pay_pwd_gpv)).setText("123456");
        StartApp.settle(500);
        // The QR screen only draws the code after the identity screen's result reaches it.
        UserSteps.backWithResult(identity, qr);
        StartApp.settle(500);
        assertNotNull(((ImageView) qr.findViewById(R.id.qrcode_iv)).getDrawable());
        // Spaces are removed before the prefix check, so grouping in the displayed number does not
        // matter.
        assertTrue(((TextView) qr.findViewById(R.id.qrcode_number)).getText().toString().replace(" ", "").startsWith("11002"));
        // 点付款码看大图，点一下大图就关掉
        qr.findViewById(R.id.qrcode_iv).performClick();
        StartApp.settle(300);
        Dialog large = ShadowDialog.getLatestDialog();
        assertEquals(LargeImageDialog.class, large.getClass());
        assertTrue(UserSteps.tapOn(large.findViewById(R.id.show_large_image_iv)));
        StartApp.settle(300);
        assertFalse(large.isShowing());

        // 商家收银台扫了付款码，开单并推送"请确认支付密码"
        String orderId = UserSteps.order(2007, "45");
        // The message carries the new order id as bizNo, the shop name as bizInfo, the amount 45
        // and the current time; the confirm page is expected to show bizInfo as the shop name.
        app.sendBroadcast(new Intent("push").putExtra("message", "{\"action\":\"pwdConfirm\",\"bizNo\":\"" + orderId
                + "\",\"bizInfo\":\"天河早茶楼\",\"consumeMoney\":45,\"createTime\":" + System.currentTimeMillis() + "}"));
        Activity pwd = StartApp.awaitNext(3000);
        assertEquals("天河早茶楼", ((TextView) pwd.findViewById(R.id.pay_valid_pwd_shop_name_tv)).getText().toString());
        ((EditText) pwd.findViewById(R.id.pay_valid_pwd_gpv)).setText("123456");
        StartApp.settle(500);
        UserSteps.backWithResult(pwd, qr);

        assertEquals(PaySuccessActivity.class, StartApp.awaitNext(5000).getClass());
        // The account's high-grade balance must read 155.00 once the 45 charge is paid.
        assertEquals(new BigDecimal("155.00"), UserSteps.money().getHighGradeAmount());
    }
}
