/*
 * Form checks. The phone, non-empty and equality checks show the caller's message as a toast when
 * they fail; isPhoneNumber, isUrl and getQueryValue stay silent.
 */
package com.welvetec.sxtc.util;

import com.fenrozo.common.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validator {

    /**
     * 验证电话号码
     */
    public static boolean isValidPhone(String phone, String errorMsg) {
        // matches() covers the whole string, so the phone must be exactly 11 digits starting with
        // 1. phone must be non-null here; isPhoneNumber is the form that accepts null.
        String strPattern = "1[0-9]{10}";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(phone);
        if (!m.matches()) {
            ToastUtils2.show(errorMsg);
            return false;
        } else {
            return true;
        }
    }


    /**
     * 验证电话号码；未知的号码（如退出登录后）不算
     */
    public static boolean isPhoneNumber(String phone) {
        if (phone == null) {
            return false;
        }
        String strPattern = "1[0-9]{10}";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(phone);
        return m.matches();
    }


    public static String getQueryValue(String str) {
        if (StringUtils.isEmpty(str)) {
            return "";
        }
        // Returns the piece after the first '=': 'a=b' gives 'b' and 'a=b=c' also gives 'b'. Both
        // 'a' and 'a=' give an empty string, because split drops trailing empty pieces.
        String[] pars = str.split("=");
        String res = "";
        if (pars.length > 1) {
            res = pars[1];
        }
        return res;
    }

    public static boolean isNotEmpty(String str, String msg) {
        boolean b = true;
        if (StringUtils.isEmpty(str)) {
            ToastUtils2.show(msg);
            b = false;
        }
        return b;
    }

    /*
     * 判断是否是url
     */
    public static boolean isUrl(String url) {
        Pattern p = Pattern.compile("(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?");
        Matcher m = p.matcher(url);
        return m.matches();
    }

    public static boolean isEqual(String src, String dst, String msg) {
        boolean b = true;
        if (!StringUtils.equals(dst, src)) {
            ToastUtils2.show(msg);
            b = false;
        }
        return b;
    }


}
