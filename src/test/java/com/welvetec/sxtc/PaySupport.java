package com.welvetec.sxtc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.fenrozo.bll.CommonBll;
import com.fenrozo.bll.OrderBll;
import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.cloudserver.request.order.PlaceOrderRequest;
import com.fenrozo.common.cloudserver.response.user.GetUserAccountMoneyResBody;
import com.fenrozo.common.enums.OrderStatus;
import com.fenrozo.common.utils.MD5Utils;

import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

/**
 * 付款、钱包的测试共用：app 已启动（配置已加载）并登录种子用户，等后台回调，查服务器上的余额，把页面结果交回调用页
 */
public final class PaySupport {

    private PaySupport() {
    }

    /** 像 MainActivity 启动时那样加载配置，再用 UserBll.login 登录（密码 123456） */
    public static void login(String mobile) {
        UserMsgManager.getSingleton().exit();
        new CommonBll().startAppAfterLoadConfig();
        Object[] box = new Object[1];
        new UserBll().login(RuntimeEnvironment.getApplication(), mobile, MD5Utils.MD5("123456"), null, null, null,
                info -> box[0] = info, (msg, code) -> box[0] = msg);
        await(box);
        StartApp.settle(300);
        assertTrue("login: " + box[0], UserMsgManager.getSingleton().isLogin());
    }

    /** 等后台调用的回调把结果放进 box[0]（最多 15 秒） */
    @SuppressWarnings("unchecked")
    public static <T> T await(Object[] box) {
        for (int i = 0; i < 300 && box[0] == null; i++) {
            StartApp.settle(50);
        }
        return (T) box[0];
    }

    /** 服务器上登录用户此刻的账户金额 */
    public static GetUserAccountMoneyResBody money() {
        Object[] box = new Object[1];
        new UserBll().getAccountMoney(null, UserMsgManager.getSingleton().getUserId(), m -> box[0] = m,
                (code, msg) -> box[0] = msg);
        return await(box);
    }

    /** 登录用户在该商家的一张待付订单（商家收银台或商城为用户开的单），返回订单号 */
    public static String unpaidOrder(long shopId, String price) {
        PlaceOrderRequest req = new PlaceOrderRequest();
        req.setUserId(UserMsgManager.getSingleton().getUserId());
        req.setShopId(shopId);
        req.setSettlePrice(new BigDecimal(price));
        req.setOrderStatus(OrderStatus.OPEN.getValue());
        Object[] box = new Object[1];
        new OrderBll().placeOrder(req, id -> box[0] = id, (msg, code) -> box[0] = msg);
        return await(box);
    }

    /** 最上面的页面 finish 后，把它 setResult 的结果交给下面启动它的页面，再回到下面的页面 */
    public static void backWithResult(Activity top, Activity caller) {
        shadowOf(caller).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
        StartApp.back();
    }
}
