/*
 * Helpers that accept null strings: emptiness and equality checks, prefix and suffix cutting,
 * truncation with an ellipsis, phone masking and spacing, and city-name cleanup. The cutting and
 * phone methods return a null input unchanged.
 */
package com.fenrozo.common.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null、空串或全空白都算空
     */
    public static boolean isEmpty(String str) {
        // trim drops characters up to U+0020, so a string of only spaces or tabs counts as empty.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 两个都为null也算相等
     */
    public static boolean equals(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    public static String nullToDefault(String str, String defaultStr) {
        return str == null ? defaultStr : str;
    }

    /**
     * 取前num个字符，不足时原样返回
     */
    public static String getFirstNumStr(String str, int num) {
        // num must not be negative, because a negative num passes this guard and substring then
        // throws.
        if (str == null || str.length() <= num) {
            return str;
        }
        return str.substring(0, num);
    }

    /**
     * 取后num个字符，不足时原样返回
     */
    public static String getLastNumStr(String str, int num) {
        if (str == null || str.length() <= num) {
            return str;
        }
        return str.substring(str.length() - num);
    }

    /**
     * 超过最大长度时截断并以"..."结尾
     */
    public static String showMaxLenghtShoEnd(String str, int maxLength) {
        if (str == null || str.length() <= maxLength) {
            return str;
        }
        return str.substring(0, maxLength) + "...";
    }

    /**
     * 手机号中间四位隐藏：13812345678 -> 138****5678
     */
    public static String dealMobile(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        // Longer input keeps its first three and last four characters with exactly four stars
        // between, so a 12-digit string also shrinks to 11 characters.
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /**
     * 手机号按 3 4 4 加空格：13812345678 -> 138 1234 5678
     */
    public static String insertSpaceMobile(String mobile) {
        if (mobile == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mobile.length(); i++) {
            // Spaces go before indexes 3 and 7 only, so a 7-character input gets one space:
            // 1381234 gives 138 1234.
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(mobile.charAt(i));
        }
        return sb.toString();
    }

    /**
     * 定位城市名：城市为空时(省直辖县等)用区县名，并去掉末尾的"市"，如 杭州市 -> 杭州
     */
    public static String extractLocation(String city, String district) {
        String name = isEmpty(city) ? district : city;
        // The length check keeps a lone 市 as it is; a blank city with a null district returns
        // null.
        if (name != null && name.length() > 1 && name.endsWith("市")) {
            name = name.substring(0, name.length() - 1);
        }
        return name;
    }
}
