/*
 * Maps a text to an index label for a lettered list. An ASCII letter at the start gives that
 * letter in uppercase, a leading 1 gives 热门, and anything else gives 定位, including empty text and
 * a leading 0. Example: beijing gives B, and 1abc gives 热门.
 */
package com.welvetec.sxtc.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 索引首字母工具
 */
public class IndexLetterUtil {

    public static String getIndexLetter(String text){
        if (TextUtils.isEmpty(text)) {
            return "定位";
        }
        String letter = text.substring(0, 1);
        // 正则表达式，判断首字母是否是英文字母
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(letter).matches()) {
            letter = letter.toUpperCase();
        }else if("0".equals(letter)){
            letter = "定位";
        }else if("1".equals(letter)){
            letter = "热门";
        }else{
            letter = "定位";
        }
        return letter;
    }

}
