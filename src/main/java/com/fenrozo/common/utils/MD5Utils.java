/*
 * Computes the MD5 digest of a string and returns it as lowercase hexadecimal text, or an empty
 * string for null or empty input or when MD5 is unavailable.
 */
package com.fenrozo.common.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具类
 */
public class MD5Utils {
    public static String MD5(String str) {
        MessageDigest md5 = null;
        if (TextUtils.isEmpty(str))
            return "";

        try {
            md5 = MessageDigest.getInstance("MD5");

            // getBytes() encodes with the platform default charset, so the digest of non-ASCII
            // text depends on that charset.
            md5.update(str.getBytes());
            byte[] b = md5.digest();

            int i;

            StringBuffer buf = new StringBuffer();
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Java bytes are signed, and adding 256 maps for example -1 to 255 ("ff").
                if (i < 0)
                    i += 256;
                // Pads values below 16 so each byte gives exactly two characters, for example 10
                // gives "0a", for 32 characters in total.
                if (i < 16)
                    buf.append(0);
                buf.append(Integer.toHexString(i));
            }

            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
