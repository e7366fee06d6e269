/*
 * Hashes a string with SHA-256 over its UTF-8 bytes and returns 64 lowercase hex characters.
 */
package com.fenrozo.common.crypto;

import java.security.MessageDigest;

/**
 * 摘要工具：SHA-256，结果为小写十六进制
 */
public class HashUtils {

    public static String hash(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff keeps negative bytes from sign-extending, so each byte gives
                // exactly two hex digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
