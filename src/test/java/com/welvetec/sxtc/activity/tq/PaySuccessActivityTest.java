/*
 * Checks the receipt screen shown after payment. The first test logs in as a member, sets a pay
 * password through UserBll, and pays 40 from the balance at shop 2006 through PayManager. It opens
 * the receipt for that order id and checks amount, shop, method, rebate and the upgrade hint, then
 * picks a red packet to reveal the rebate. The second test pays at shop 2008 as a partner through
 * UserSteps.pay and checks that the upgrade texts are absent. In the first test each async call
 * reports back into a one-slot array that the test polls.
 */
package com.welvetec.sxtc.activity.tq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.fenrozo.bll.UserBll;
import com.fenrozo.common.cloudserver.request.user.SetUserPayPwdReqBody;
import com.fenrozo.common.cloudserver.response.order.OrderDetailResponse;
import com.fenrozo.common.enums.OrderStatus;
import com.fenrozo.common.utils.MD5Utils;
import com.welvetec.sxtc.AppTestBase;
import com.welvetec.sxtc.R;
import com.welvetec.sxtc.StartApp;
import com.welvetec.sxtc.UserSteps;
import com.welvetec.sxtc.activity.RedPackageActivity;
import com.welvetec.sxtc.util.pay.PayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;

/**
 * 支付之后：支付详情（金额、商家、付款方式、返利），优质店可选红包看返利，会员看到离创客还差多少，合伙人没有这段提示
 */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessActivityTest extends AppTestBase {

    @Test
    public void receiptRedPacketAndMakerUpsell() throws Exception {
        // 会员先设好支付密码，再在优质店（海景酒店）用余额付 40 元
        UserSteps.login("13800000003");
        SetUserPayPwdReqBody body = new SetUserPayPwdReqBody();
        // Both fields get the same hash of the password, so they match.
        body.setPayPwd(MD5Utils.MD5("123456"));
        body.setConfPayPwd(MD5Utils.MD5("123456"));
        // A one-element array lets the callbacks, which can only capture effectively final locals,
        // hand back a result. Success writes "set" and failure writes the server's message, so a
        // failed assert shows that message.
        Object[] box = new Object[1];
        new UserBll().setPayPwd(body, o -> box[0] = "set", (msg, code) -> box[0] = msg);
        UserSteps.until(() -> box[0] != null);
        assertEquals("set", box[0]);
        OrderDetailResponse order = new OrderDetailResponse();
        // Cleared so the poll below waits for the order callback, not the value left by the
        // password step.
        box[0] = null;
        // The same order object is read for its id afterwards, so this call must fill it before
        // the callback fires.
        PayManager.getInstance().placeOrder(new BigDecimal("40"), MD5Utils.MD5("123456"), "在线买单", OrderStatus.OPEN,
                2006L, order, status -> box[0] = status);
        UserSteps.until(() -> box[0] != null);

        Activity done = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class)
                .putExtra("order_id", order.getOrderId()));
        StartApp.settle(1000);
        assertEquals("￥40.00", text(done, R.id.pay_succ_amont_tv));
        assertEquals("海景酒店", text(done, R.id.pay_succ_shop_info_tv));
        assertEquals("示例钱包支付", text(done, R.id.pay_succ_dtl_type_tv));
        // A rebate of 1.20 on a 40.00 payment is 3%.
        assertEquals("本次消费获得返利1.20元", text(done, R.id.pay_succ_dtl_reward_tv));
        // 40 spent plus 60 still missing puts the monthly target in this text at 100.
        assertEquals("本月已消费40.00元，距离成为创客还差60元,去充值直接升级", text(done, R.id.pay_success_consume_desc));

        done.findViewById(R.id.pay_success_redpackage).performClick();
        Activity game = StartApp.awaitNext(3000);
        assertEquals(RedPackageActivity.class, game.getClass());
        // Picks the second red packet.
        game.findViewById(R.id.redpackage_2).performClick();
        StartApp.settle(3000);
        // Once a packet is chosen, the packet row is hidden.
        assertEquals(View.GONE, game.findViewById(R.id.redpackage_root).getVisibility());
        // The revealed amount equals the order's rebate shown on the receipt.
        assertEquals("1.20元", text(game, R.id.redpackage_money_account));
        // 选过的红包收起，金额和关闭按钮仍在屏幕上
        assertTrue(game.findViewById(R.id.redpackage_money_account).isShown()
                && game.findViewById(R.id.redpackage_money_account).getGlobalVisibleRect(new Rect()));
        assertTrue(game.findViewById(R.id.redpackage_close_im).isShown());
    }

    /** 合伙人付款后没有升级创客的提示：看不到"查看创客权益""去充值" */
    @Test
    public void partnerSeesNoMakerUpsell() throws Exception {
        UserSteps.login("13800000001");
        String orderId = UserSteps.pay(2008, "30");
        Activity done = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class)
                .putExtra("order_id", orderId));
        StartApp.settle(1000);
        // All texts on the receipt are gathered, so the absence check does not depend on which
        // view would hold the hint.
        List<String> texts = UserSteps.texts(done);
        assertTrue(texts.toString(), texts.contains("江城热干面"));
        assertFalse(texts.toString(), texts.contains("查看创客权益") || texts.contains("去充值"));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
