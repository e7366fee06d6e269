/*
 * Builds a payment code string from a type digit, the user id and a time-based password.
 */
package com.fenrozo.common.utils;

import com.fenrozo.common.crypto.HashUtils;

import java.util.Date;

/**
 * 付款码生成
 */
public class CodeFacade {

    /**
     * 付款码 = 类型(有网络1，无网络2) + 用户id + 8位动态密码
     * 动态密码：TOTP.generateTOTP(密钥 + 当前秒数, "01", "8")，有网络时密钥为 token 的摘要，无网络时为用户id；
     * 服务端按最近60秒逐秒校验
     */
    public static String generateCode(String token, String userId, boolean isConnected) {
        String key = isConnected ? HashUtils.hash(token) : userId;
        String password = TOTP.generateTOTP(key + DateTimeUtil.getSecond(new Date()), "01", "8");
        // For example, online with user id 1001 gives 1, then 1001, then the eight password
        // digits.
        return (isConnected ? "1" : "2") + userId + password;
    }
}
