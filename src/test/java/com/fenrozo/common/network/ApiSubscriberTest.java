package com.fenrozo.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenrozo.common.ResultData;
import com.fenrozo.common.enums.ResultCode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvetec.sxtc.activity.mine.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 接口结果的处理规则：ResultTransformer 把非0的 code 变成 ApiException，ApiSubscriber 把它交给 onError(code, msg)，
 * 鉴权失败(30003)时打开登录页
 */
@RunWith(RobolectricTestRunner.class)
public class ApiSubscriberTest {

    /** 记录回调 */
    private static class Recorder extends ApiSubscriber<Object> {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onSuccess(Object data) {
            calls.add("success:" + data);
        }

        @Override
        protected void onError(int code, String msg) {
            calls.add("error:" + code + ":" + msg);
        }
    }

    private static Recorder run(String json) {
        ResultData<Object> result = new Gson().fromJson(json, new TypeToken<ResultData<Object>>() {
        }.getType());
        Recorder recorder = new Recorder();
        Observable.just(result).compose(ResultTransformer.resultTransformer()).subscribe(recorder);
        // 结果在 io 线程产生，回到主线程交付
        long end = System.currentTimeMillis() + 5000;
        while (recorder.calls.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return recorder;
    }

    @Test
    public void successDeliversData() {
        assertEquals("[success:ok]", run("{\"code\":0,\"msg\":\"操作成功\",\"data\":\"ok\"}").calls.toString());
    }

    @Test
    public void nonZeroCodeGoesToOnErrorWithServerCodeAndMsg() {
        assertEquals("[error:50017:支付密码错误]", run("{\"code\":50017,\"msg\":\"支付密码错误\"}").calls.toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void authenticationFailOpensLoginScreenAndReportsError() {
        Recorder recorder = run("{\"code\":30003,\"msg\":\"鉴权失败\"}");

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ResultCode.AUTHENTICATION_FAIL.getCode(), intent.getIntExtra("authentication_fail", 0));
        assertEquals("[error:30003:鉴权失败]", recorder.calls.toString());
    }
}
