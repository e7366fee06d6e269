package com.welvetec.sxtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenrozo.bean.enumeration.CallbackStatusEnum;
import com.fenrozo.bll.FeedbackBll;
import com.fenrozo.bll.OrderBll;
import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.cloudserver.request.order.PlaceOrderRequest;
import com.fenrozo.common.cloudserver.response.FeedbackInfoDto;
import com.fenrozo.common.cloudserver.response.feedback.FeedbackInfoResp;
import com.fenrozo.common.cloudserver.response.order.OrderDetailResponse;
import com.fenrozo.common.cloudserver.response.user.GetUserInfoResBody;
import com.fenrozo.common.utils.MD5Utils;
import com.welvetec.sxtc.stub.server.StubServer;
import com.welvetec.sxtc.util.pay.PayManager;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 资料、反馈、消息、网页几类测试共用：后台替身、登录、取后台存着的资料，用 app 自己的 Bll 先备好反馈、付款、订单，
 * 以及找 view、下拉列表
 */
public class JklnSupport {

    /** 测试类用的后台替身：{@code @ClassRule public static ExternalResource server = JklnSupport.server();} */
    public static ExternalResource server() {
        return new ExternalResource() {
            private StubServer server;

            @Override
            protected void before() throws Throwable {
                server = StartApp.startServer();
            }

            @Override
            protected void after() {
                server.stop();
            }
        };
    }

    /** 用登录密码 123456 登录 */
    public static void login(String mobile) {
        UserMsgManager.getSingleton().exit();
        final Object[] result = new Object[1];
        new UserBll().login(RuntimeEnvironment.getApplication(), mobile, MD5Utils.MD5("123456"), null, null, null,
                info -> result[0] = info, (msg, code) -> result[0] = msg);
        for (int i = 0; i < 300 && result[0] == null; i++) {
            StartApp.settle(50);
        }
        assertTrue("login: " + result[0], UserMsgManager.getSingleton().isLogin());
    }

    /** 后台现在存着的登录用户资料 */
    public static GetUserInfoResBody baseInfo() {
        final Object[] result = new Object[1];
        new UserBll().getBaseInfo(null, UserMsgManager.getSingleton().getUserId(), info -> result[0] = info,
                (msg, code) -> result[0] = msg);
        for (int i = 0; i < 300 && result[0] == null; i++) {
            StartApp.settle(50);
        }
        return (GetUserInfoResBody) result[0];
    }

    /** 一张小 JPEG 图片（选图页交回的那种），返回路径 */
    public static String image(String name) throws IOException {
        File img = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(img)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return img.getPath();
    }

    /** 反馈对话页的每一行：文字，或 "img:附件id" */
    public static List<String> feedbackRows(Activity thread) {
        ListView list = (ListView) thread.findViewById(R.id.lv_feedback);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof FeedbackInfoDto) {
                FeedbackInfoDto row = (FeedbackInfoDto) list.getAdapter().getItem(i);
                rows.add(TextUtils.isEmpty(row.getAttachementIds()) ? row.getFeedbackContent() : "img:" + row.getAttachementIds());
            }
        }
        return rows;
    }

    /** 先用 app 的 FeedbackBll 提交一条反馈（分类 2；parent 不为空时是对它的回复），返回它的 id */
    public static int feedback(String text, Integer parent) {
        final Object[] result = new Object[1];
        FeedbackBll bll = new FeedbackBll();
        bll.feedbackInfo(bll.createFeedbackInfo(null, text, 2, parent == null ? 0 : 2, parent), resp -> result[0] = resp,
                (code, msg) -> result[0] = msg);
        for (int i = 0; i < 300 && result[0] == null; i++) {
            StartApp.settle(50);
        }
        return Integer.parseInt(((FeedbackInfoResp) result[0]).getFeedbackInfoId());
    }

    /** root 里 id 为 id 的所有 view */
    @SuppressWarnings("unchecked")
    public static <T extends View> List<T> views(View root, int id) {
        List<T> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add((T) root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(JklnSupport.<T>views(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    /** 先用 app 的 PayManager 在商家 shopId 用余额付 amount 元（支付密码 123456），后台随之发出支付等消息 */
    public static void pay(long shopId, String amount) {
        final Object[] result = new Object[1];
        PayManager.getInstance().placeOrder(new BigDecimal(amount), MD5Utils.MD5("123456"), "买单", null, shopId,
                new OrderDetailResponse(), status -> result[0] = status);
        for (int i = 0; i < 300 && result[0] == null; i++) {
            StartApp.settle(50);
        }
        assertEquals(CallbackStatusEnum.SUCCESS, result[0]);
    }

    /** 先用 app 的 OrderBll 在商家 shopId 下一张 amount 元的待付订单（如商城网页下的单），返回订单号 */
    public static String order(long shopId, String amount) {
        PlaceOrderRequest req = new PlaceOrderRequest();
        req.setUserId(UserMsgManager.getSingleton().getUserId());
        req.setShopId(shopId);
        req.setSettlePrice(new BigDecimal(amount));
        req.setOrderTitle("商城订单");
        final Object[] result = new Object[1];
        new OrderBll().placeOrder(req, id -> result[0] = id, (msg, code) -> result[0] = null);
        for (int i = 0; i < 300 && result[0] == null; i++) {
            StartApp.settle(50);
        }
        return (String) result[0];
    }

    /** 用户滑到列表顶上，再往下拉并松手（下拉加载） */
    public static void pull(ListView list) {
        for (int i = 0; i < 20 && list.getFirstVisiblePosition() > 0; i++) {
            list.scrollListBy(-list.getHeight());
            StartApp.settle(50);
        }
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 900, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 900, 0));
        StartApp.settle(1000);
    }
}
