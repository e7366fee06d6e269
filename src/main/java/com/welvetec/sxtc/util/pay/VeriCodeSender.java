/*
 * Requests SMS or voice verification codes through UserBll.getVeriCode and turns the outcome into
 * UI feedback. send is sendSmsCode with a failure handler that only shows a toast. sendSmsCode
 * disables the send view for the request. On success it shows a toast, starts the caller's
 * countdown timer and focuses the code field, and only a failure re-enables the view here.
 * sendVoiceCode changes neither the send view nor the timer, and it reports both outcomes through
 * its result callback.
 */
package com.welvetec.sxtc.util.pay;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrozo.bll.UserBll;
import com.fenrozo.common.functions.Action1;
import com.fenrozo.common.functions.Action2;
import com.welvetec.sxtc.util.ToastUtils2;
import com.welvetec.sxtc.util.VerifyCodeTimer2;

/**
 * 发送短信/语音验证码（UserBll.getVeriCode）。
 * The mobile number is checked by the callers before they send.
 */
public class VeriCodeSender {

    /** getVeriCode 的 type：语音验证码 */
    private static final Integer TYPE_VOICE = 1;

    /**
     * 发送短信验证码：成功后开始倒计时、验证码输入框取得焦点；失败时提示
     */
    public static void send(final VerifyCodeTimer2 timer, UserBll userBll, Context context, String mobile, String usage,
                            final TextView sendView, final EditText codeEditText) {
        sendSmsCode(timer, userBll, context, mobile, usage, sendView, codeEditText, new Action2<Integer, String>() {
            @Override
            public void call(Integer code, String msg) {
                // Only the message is shown; the code is dropped.
                ToastUtils2.show(msg);
            }
        });
    }

    /**
     * 发送短信验证码，失败时回调 fail(code, msg)
     */
    public static void sendSmsCode(final VerifyCodeTimer2 timer, UserBll userBll, Context context, String mobile, String usage,
                                   final TextView sendView, final EditText codeEditText, final Action2 fail) {
        // 请求期间不能重复点击
        sendView.setEnabled(false);
        // No type is passed for SMS, where the voice request passes TYPE_VOICE.
        userBll.getVeriCode(context, mobile, usage, null, new Action1<Object>() {
            @Override
            public void call(Object o) {
                ToastUtils2.show("验证码已发送");
                timer.start();
                // The code field is optional; null skips focusing.
                if (codeEditText != null) {
                    codeEditText.requestFocus();
                }
            }
        }, new Action2<String, Integer>() {
            @Override
            public void call(String msg, Integer code) {
                // Re-enabled so the user can try again; getVeriCode reports (msg, code), and fail
                // receives them swapped as (code, msg).
                sendView.setEnabled(true);
                fail.call(code, msg);
            }
        });
    }

    /**
     * 发送语音验证码，结果回调 result(code, msg)，成功时 code 为 0
     */
    public static void sendVoiceCode(VerifyCodeTimer2 timer, UserBll userBll, Context context, String mobile, String usage,
                                     TextView sendView, final EditText codeEditText, final Action2 result) {
        userBll.getVeriCode(context, mobile, usage, TYPE_VOICE, new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (codeEditText != null) {
                    codeEditText.requestFocus();
                }
                result.call(0, "");
            }
        }, new Action2<String, Integer>() {
            @Override
            public void call(String msg, Integer code) {
                // The failure is shown here as well as passed on, so the result handler receives a
                // failure the user has already seen.
                ToastUtils2.show(msg);
                result.call(code, msg);
            }
        });
    }
}
