/*
 * Starts the mall from main through startMall, takes the intent it records and builds the web
 * screen from it, so the mall URL can be checked. That URL is the base address plus
 * Mall/index.html, with the logged-in user's token, user id and location code. An order is then
 * created on the stub, and a mallGoods web action carrying its id must open the balance payment
 * page showing the mall shop name and the order amount.
 */
package com.welvetec.sxtc.activity.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenrozo.bll.component.UserMsgManager;
import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.LegendApplication;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.MainActivity;
import com.welvetec.sxtc.activity.tq.ScanPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * 商城：打开带 token、用户和地区的商城网页；网页下单后的 mallGoods 动作由主界面转去余额支付页付这张单
 */
@RunWith(RobolectricTestRunner.class)
public class MallTest extends AppTestBase {

    @Test
    public void mallOrderGoesToBalancePay() throws Exception {
        UserSteps.login("13800000002");
        Activity main = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        StartApp.settle(1500);
        BusinessWebViewActivity.startMall(main);
        // The recorded intent is not started by Robolectric; the controller below builds the
        // activity from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<BusinessWebViewActivity> c = Robolectric.buildActivity(BusinessWebViewActivity.class, intent).create();
        WebView web = (WebView) c.get().findViewById(R.id.common_web_view);
        // The expected uid here is also the userId sent in the action JSON below.
        assertEquals(LegendApplication.a.getPhpaddress() + "Mall/index.html?token="
                + UserMsgManager.getSingleton().getToken() + "&uid=1002&areaCode=" + UserMsgManager.getSingleton()
                .getLocationCode(), shadowOf(web).getLastLoadedUrl());
        c.start().postCreate(null).resume().visible();

        // The amount "58" is expected back on the payment page with two decimals, as ￥58.00.
        String orderId = UserSteps.order(2004, "58");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "app:webaction==={\"action\":\"mallGoods\",\"orderId\":\"" + orderId + "\",\"userId\":\"1002\"}");
        Activity pay = StartApp.awaitNext(2000);
        assertEquals(ScanPayActivity.class, pay.getClass());
        StartApp.settle(1500);
        assertEquals("示例自营商城", ((TextView) pay.findViewById(R.id.pay_shop_name_tv)).getText().toString());
        assertEquals("￥58.00", ((TextView) pay.findViewById(R.id.pay_amount_tv)).getText().toString());
    }
}
