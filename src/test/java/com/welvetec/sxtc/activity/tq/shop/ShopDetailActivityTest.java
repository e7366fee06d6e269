/*
 * Opens the shop detail screen for a shop id and checks what it shows and where each action leads.
 * The actions covered are the phone picker that fires a dial intent, the share dialog, the billing
 * screen, and chat, which sends a logged-out user to login first. Dial and chat intents are read
 * from the application shadow's queue of started activities. Popups and dialogs are read through
 * Robolectric's latest-shown lookups.
 */
package com.welvetec.sxtc.activity.tq.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;

import com.caltefen.im.MyChatActivity;
import com.fenrozo.bll.component.UserMsgManager;

import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.mine.login.LoginActivity;
import com.welvetec.sxtc.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 商家详情：信息、打电话、分享、聊天、买单
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ShopDetailActivityTest extends AppTestBase {

    /**
     * The shopId extra goes in as a long, unlike the string shop_id the billing screen takes. The
     * 1500 ms settle lets the detail load before callers read the screen.
     */
    private static Activity openShop(long shopId) throws Exception {
        Activity detail = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class)
                .putExtra("shopId", shopId));
        StartApp.settle(1500);
        return detail;
    }

    @Test
    public void showsShopAndOffersCallShareAndPay() throws Exception {
        Activity detail = openShop(2001);
        // The full screen text in order, so any added, removed or reordered label fails the check.
        assertEquals("[老码头火锅, 返, 广东省深圳市福田区福华路88号, 重庆风味火锅, 联系商家, 分享, 买单]",
                UserSteps.texts(detail.getWindow().getDecorView()).toString());

        // 两个号码：弹出号码选择，点一个打开拨号盘
        StartApp.tapVisible(detail.findViewById(R.id.shop_phone));
        // With two numbers the phone tap opens a picker popup instead of dialling at once.
        PopupWindow phones = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("[0755-83000001, 0755-83000002, 取消]", UserSteps.texts(phones.getContentView()).toString());
        assertTrue(UserSteps.tapRow(phones.getContentView(), "0755-83000002"));
        // Picking a row starts ACTION_DIAL, which only opens the dialler with the number filled in
        // and needs no call permission.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0755-83000002", dial.getDataString());

        StartApp.settle(300);
        StartApp.tapVisible(detail.findViewById(R.id.share));
        StartApp.settle(300);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertEquals("[取消, QQ好友, QQ空间, 微信好友, 朋友圈]", UserSteps.texts(share.getWindow().getDecorView()).toString());
        // Closed before the pay tap so the dialog no longer shows over the detail screen.
        share.dismiss();
        StartApp.settle(300);

        StartApp.tapVisible(detail.findViewById(R.id.pay_tv));
        Activity billing = StartApp.awaitNext(2000);
        assertEquals(BillingActivity.class, billing.getClass());
        // The detail screen forwards its shop id to billing as a string under shop_id.
        assertEquals("2001", billing.getIntent().getStringExtra("shop_id"));
    }

    @Test
    public void chatWithShopNeedsLogin() throws Exception {
        // Ends any session first, so the first chat tap has to lead to the login screen.
        UserMsgManager.getSingleton().exit();
        Activity detail = openShop(2001);
        StartApp.tapVisible(detail.findViewById(R.id.communicate));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        UserSteps.login("13800000003");
        StartApp.tapVisible(detail.findViewById(R.id.communicate));
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat id is the shop id with an s prefix: shop 2001 gives s2001.
        assertEquals("s2001", chat.getStringExtra("ec_chat_id"));
    }
}
