package com.welvetec.sxtc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.fenrozo.bll.UserBll;
import com.fenrozo.bll.component.UserMsgManager;
import com.fenrozo.common.utils.MD5Utils;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * 账号与密码页测试共用：登出干净、用 UserBll.login 登录（跟登录页一样的调用）、等结果、把结果交回上一页
 */
public class AccountSupport {

    /** 退出登录并清掉本地免密设置 */
    public static void loggedOut() {
        UserMsgManager.getSingleton().exit();
        UserMsgManager.getSingleton().setUserConfig(null);
    }

    /** 用密码登录（deviceId 为设备号，可为 null）；成功返回 null，失败返回 {msg, code} */
    public static Object[] login(String mobile, String pwd, String deviceId) {
        final Object[][] result = new Object[1][];
        new UserBll().login(RuntimeEnvironment.getApplication(), mobile, MD5Utils.MD5(pwd), null, null, deviceId,
                info -> result[0] = new Object[0], (msg, code) -> result[0] = new Object[]{msg, code});
        until(() -> result[0] != null);
        return result[0].length == 0 ? null : result[0];
    }

    /** 等到条件成立（最多 15 秒）；主线程至少先走一轮，如同用户两次操作之间 */
    public static void until(BooleanSupplier condition) {
        StartApp.settle(50);
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            StartApp.settle(50);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** 最上面的页面结束：关掉它，把它的结果交回下面的 parent */
    public static void returnResult(Activity child, Activity parent) {
        StartApp.back();
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        StartApp.settle(300);
    }
}
