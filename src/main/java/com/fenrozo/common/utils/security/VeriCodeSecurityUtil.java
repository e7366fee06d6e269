/*
 * Throttles verification-code requests per phone number and usage by storing the last allowed send
 * time in its own preferences file.
 */
package com.fenrozo.common.utils.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * 短信验证码发送频率限制：同一手机号同一用途 60 秒内只能发送一次
 */
public class VeriCodeSecurityUtil {

    private static final long INTERVAL = 60 * 1000L;

    /**
     * @return true 可以发送（并记下本次发送时间）；false 发送过于频繁，提示用户稍后再试
     */
    public static boolean security(Context context, String mobile, String usage) {
        SharedPreferences sp = context.getSharedPreferences("veri_code_security", Context.MODE_PRIVATE);
        String key = mobile + "_" + usage;
        long now = System.currentTimeMillis();
        // A key that was never stored reads 0, so the first request passes; 14500 ms left shows as
        // 15 seconds.
        long wait = sp.getLong(key, 0L) + INTERVAL - now;
        if (wait > 0) {
            Toast.makeText(context, "验证码发送过于频繁，请" + (wait / 1000 + 1) + "秒后再试", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only allowed sends are recorded, so refused attempts do not extend the wait.
        sp.edit().putLong(key, now).apply();
        return true;
    }
}
