/*
 * Tests paying through the confirm screen. From an unpaid order's detail, the pay button opens the
 * confirm screen and then the password screen; entering the password and handing its result back
 * to the confirm screen leads to the receipt and draws on the high-grade balance. An order already
 * paid through PayManager and then opened by dynamic code closes the confirm screen with a toast.
 * A wrong password entered from the shop-detail entry shows the forget-or-retry choice and leaves
 * the universal balance unchanged.
 */
package com.welvetec.sxtc.activity.tq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrozo.bean.enumeration.ScanPayTypeEnum;
import com.fenrozo.common.cloudserver.response.order.OrderDetailResponse;
import com.fenrozo.common.enums.OrderStatus;
import com.fenrozo.common.utils.MD5Utils;
import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.mine.OrderDetailActivity;
import com.welvetec.sxtc.util.pay.PayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

/**
 * 支付已有订单：待付订单详情"去支付"，确认页用余额付清；已付的订单不能再付；支付密码错了可找回或重试
 */
@RunWith(RobolectricTestRunner.class)
public class ScanPayActivityTest extends AppTestBase {

    @Test
    public void payUnpaidOrderFromItsDetail() throws Exception {
        UserSteps.login("13800000002");
        // Creates an 80.00 order at shop 2003 whose id the detail screen loads.
        String orderId = UserSteps.order(2003, "80");
        Activity detail = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("order_id", orderId));
        StartApp.settle(500);
        detail.findViewById(R.id.pay_tv).performClick();

        Activity confirm = StartApp.awaitNext(3000);
        StartApp.settle(500);
        // 优质店：标着"优质商家"，创客可用通用余额加高级余额
        List<String> texts = UserSteps.texts(confirm);
        assertTrue(texts.toString(), texts.contains("优质商家") && !texts.contains("普通商家"));
        assertEquals("￥80.00", ((TextView) confirm.findViewById(R.id.pay_amount_tv)).getText().toString());
        // The balance this user can spend here, shown as 1200.00 against the 80.00 due.
        assertEquals("￥1200.00", ((TextView) confirm.findViewById(R.id.pay_cash_amount_tv)).getText().toString());
        confirm.findViewById(R.id.pay_confirm_ll).performClick();
        Activity pwd = StartApp.awaitNext(3000);
        ((EditText) pwd.findViewById(R.id.pay_valid_pwd_gpv)).setText("123456");
        // Gives the password screen time to act on the six digits.
        StartApp.settle(500);
        // The password screen was started for a result; passing it back to the confirm screen is
        // what lets the payment complete.
        UserSteps.backWithResult(pwd, confirm);

        assertEquals(PaySuccessActivity.class, StartApp.awaitNext(5000).getClass());
        // 先扣高级余额
        assertEquals(new BigDecimal("120.00"), UserSteps.money().getHighGradeAmount());
    }

    @Test
    public void paidOrderIsNotPaidAgain() throws Exception {
        UserSteps.login("13800000001");
        OrderDetailResponse order = new OrderDetailResponse();
        Object[] box = new Object[1];
        // Places and pays a 30.00 order at shop 2008 with the pay password, so it is already paid
        // when scanned.
        PayManager.getInstance().placeOrder(new BigDecimal("30"), MD5Utils.MD5("123456"), "面对面收银",
                OrderStatus.OPEN, 2008L, order, status -> box[0] = status);
        UserSteps.until(() -> box[0] != null);
        // 扫到这张单的动态码
        Activity confirm = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), ScanPayActivity.class)
                .putExtra("pay_from", ScanPayTypeEnum.DYNAMIC_CODE.getName()).putExtra("scan_result", order.getOrderId()));
        StartApp.settle(800);
        assertEquals("订单已经支付完成，不用重复支付", ShadowToast.getTextOfLatestToast());
        // The confirm screen closes itself after the toast.
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void wrongPayPasswordOffersForgetOrRetry() throws Exception {
        UserSteps.login("13800000001");
        // Read before paying, so the last check proves the wrong password moved no money.
        BigDecimal before = UserSteps.money().getUniversalAmount();
        // 买单页传的参数
        Activity confirm = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), ScanPayActivity.class)
                .putExtra("pay_from", ScanPayTypeEnum.SHOP_DETAIL.getName()).putExtra("shop_id", 2005L)
                .putExtra("order_amount", "20"));
        StartApp.settle(500);
        confirm.findViewById(R.id.pay_confirm_ll).performClick();
        Activity pwd = StartApp.awaitNext(3000);
        ((EditText) pwd.findViewById(R.id.pay_valid_pwd_gpv)).setText("654321");
        StartApp.settle(500);
        // The wrong password shows the forget-or-retry panel.
        assertEquals(View.VISIBLE, pwd.findViewById(R.id.pay_valid_confirm_ll).getVisibility());
        // The right option brings back the password entry panel for another try.
        pwd.findViewById(R.id.confirm_right_tv).performClick();
        assertEquals(View.VISIBLE, pwd.findViewById(R.id.pay_valid_content_ll).getVisibility());
        assertEquals(before, UserSteps.money().getUniversalAmount());
    }
}
