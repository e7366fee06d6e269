/*
 * Checks amounts for the partner account 0001 on two pages. BalanceActivity shows the total, the
 * withdrawable part and the boutique voucher. AcountDetailsActivity shows each account, with the
 * store row visible. The text helper reads a TextView by id from the given activity.
 */
package com.welvetec.sxtc.activity.mine.balance;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 看钱：余额页（总额、可提现、精品券）和账户明细页（通用、可提现、高级、精品；高级和精品只对合伙人显示）
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest extends AppTestBase {

    @Test
    public void partnerSeesBalanceAndAccountDetail() throws Exception {
        UserSteps.login("13800000001");
        Activity balance = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), BalanceActivity.class));
        StartApp.settle(500);
        // 6800.00 equals 5000.00 + 800.00 + 1000.00, the three account amounts checked on the
        // detail page.
        assertEquals("6800.00", text(balance, R.id.total_balance_tv));
        assertEquals("1200.00", text(balance, R.id.charge_can_withdra_tv));
        assertEquals("1000.00", text(balance, R.id.amb_coupon_amount_tv));
        StartApp.back();

        Activity detail = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), AcountDetailsActivity.class));
        StartApp.settle(500);
        assertEquals("￥5000.00", text(detail, R.id.tv_money));
        assertEquals("￥800.00", text(detail, R.id.tv_store_money));
        assertEquals("￥1000.00", text(detail, R.id.tv_boutique_money));
        // VISIBLE because 0001 is a partner; per the header, this kind of account row is only for
        // partners.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_store).getVisibility());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
