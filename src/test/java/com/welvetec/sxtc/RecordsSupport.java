package com.welvetec.sxtc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrozo.bean.enumeration.CallbackStatusEnum;
import com.fenrozo.common.cloudserver.response.order.OrderDetailResponse;
import com.fenrozo.common.utils.MD5Utils;
import com.welvetec.sxtc.activity.MainActivity;
import com.welvetec.sxtc.util.pay.PayManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 账单、订单、创客各页的测试共用：用 app 自己的余额支付下单（生成订单、账单和推荐收益）、打开创客标签页、读页面文字、点列表行
 */
public final class RecordsSupport {

    private RecordsSupport() {
    }

    /** 登录用户在商家 shopId 用余额付 amount 元（支付密码 123456），返回订单号 */
    public static String pay(long shopId, String amount) {
        Object[] box = new Object[1];
        OrderDetailResponse order = new OrderDetailResponse();
        PayManager.getInstance().placeOrder(new BigDecimal(amount), MD5Utils.MD5("123456"), "面对面收银", null, shopId,
                order, status -> box[0] = status);
        assertEquals(CallbackStatusEnum.SUCCESS, PaySupport.await(box));
        return order.getOrderId();
    }

    /** 打开主页（关掉自动检查更新的对话框），点"创客"标签 */
    public static Activity openMakerTab() throws Exception {
        Activity main = StartApp.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        StartApp.settle(1500);
        Dialog update = ShadowDialog.getLatestDialog();
        if (update != null && update.isShowing()) {
            StartApp.tapText(update.getWindow().getDecorView(), "以后再说");
        }
        main.findViewById(R.id.rdo_btn_main_mark).performClick();
        StartApp.settle(1500);
        return main;
    }

    /** 页面看得见的文字 */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** view 里看得见的文字 */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out, null);
        return out;
    }

    /** 点文字为 text 的那一行（它自己或最近的能点的上层）；找不到返回 false */
    public static boolean tapRow(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, new ArrayList<String>(), found);
        for (View v : found) {
            if (text.equals(((TextView) v).getText().toString())) {
                for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                    if (p.isClickable()) {
                        return p.performClick();
                    }
                }
            }
        }
        return false;
    }

    private static void collect(View v, List<String> texts, List<View> views) {
        if (v == null || !v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
            if (views != null) {
                views.add(v);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts, views);
            }
        }
    }
}
