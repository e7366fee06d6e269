/*
 * Computes a time-based one-time password. The hex time step is padded and signed with HMAC-SHA1
 * under the hex key, and four hash bytes chosen by the last byte become a number cut to the
 * requested digits.
 */
package com.fenrozo.common.utils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 基于时间的一次性密码(RFC 6238，HMAC-SHA1)
 */
public class TOTP {

    /**
     * @param key          十六进制密钥
     * @param time         十六进制时间步
     * @param returnDigits 密码位数
     * @return 指定位数的数字密码，不足位数前面补0
     */
    public static String generateTOTP(String key, String time, String returnDigits) {
        int digits = Integer.decode(returnDigits);
        StringBuilder step = new StringBuilder(time);
        while (step.length() < 16) {
            step.insert(0, '0');
        }
        byte[] hash;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(hexToBytes(key), "RAW"));
            hash = mac.doFinal(hexToBytes(step.toString()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The last byte's low four bits give an offset from 0 to 15, and clearing the top bit
        // keeps the value non-negative.
        int offset = hash[hash.length - 1] & 0x0f;
        int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
        // With 6 digits, 1284755224 yields 755224, and a result of 1234 would be padded to 001234.
        int otp = binary % (int) Math.pow(10, digits);
        StringBuilder result = new StringBuilder(Integer.toString(otp));
        while (result.length() < digits) {
            result.insert(0, '0');
        }
        return result.toString();
    }

    private static byte[] hexToBytes(String hex) {
        if (hex.length() % 2 != 0) {
            // An odd length gets a leading zero, so abc becomes the bytes 0x0a and 0xbc.
            hex = "0" + hex;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
