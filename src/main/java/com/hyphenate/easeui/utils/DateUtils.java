/*
 * Static helpers that turn date strings, epoch-millisecond strings and the current clock into
 * formatted strings or Date values, mostly in yyyy-MM-dd form. Each call builds its own
 * SimpleDateFormat or Calendar, so no state is shared between calls and call order does not
 * matter. Relative dates come from Calendar.add on the current instant in the default time zone.
 * Many methods catch failures and return an empty string, 0 or null instead of throwing, but
 * format and stringToDate(String) can still throw.
 */
package com.hyphenate.easeui.utils;

import android.text.TextUtils;
import android.text.format.DateFormat;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * Selects the pattern in formatDate(String, int): WAY_1 prints month and day, WAY_2 only the
     * day, and any other value yields an empty string.
     */
    public static final int WAY_1 = 1;
    public static final int WAY_2 = 2;
    public static final String MILLI_TIMESTAMP_FORMAT = "yyMMddHHmmssSSS";
    /**
     * FORMAT_HH_mm and FORMAT_yyyy_MM_dd are the only two patterns formatDateTime acts on; any
     * other pattern string returns an empty result.
     */
    public static final String FORMAT_HH_mm = "HH:mm";
    public static final String FORMAT_yyyy_MM_dd = "yyyy-MM-dd";
    /**
     * Fallback pattern used by format when the caller passes a null or empty pattern.
     */
    public static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 转换时间的两种模式
     */
    public static String formatDate(String createdAt, int way) {
        // Example: "2024-03-05" splits into 2024, 3 and 5; the month is lowered to the zero-based
        // index Date expects, so WAY_1 gives "3月05日" and WAY_2 "05日". A thrown exception breaks
        // out of the switch to the final empty-string return.
        switch (way) {
            case WAY_1:
                try {
                    int year = splitTime(createdAt, "-", 0);
                    int month = splitTime(createdAt, "-", 1);
                    int date = splitTime(createdAt, "-", 2);
                    return (String) android.text.format.DateFormat.format("M月dd日", new Date(year, month - 1, date));
                } catch (Exception e) {
                    break;
                }
            case WAY_2:
                try {
                    int year = splitTime(createdAt, "-", 0);
                    int month = splitTime(createdAt, "-", 1);
                    int date = splitTime(createdAt, "-", 2);
                    return (String) android.text.format.DateFormat.format("dd日", new Date(year, month - 1, date));
                } catch (Exception e) {
                    break;
                }
            default:
                return "";
        }
        return "";
    }

    /**
     * 分割字符串
     */
    public static int splitTime(String str, String split, int position) {
        // Returns 0 whenever the string is null, the position is past the last piece or the piece
        // is not an integer, so callers cannot tell a failure from a real 0. split treats its
        // separator as a regular expression; "2024-03-05" split on "-" at position 1 yields 3.
        int time = 0;
        try {
            String data = str;
            time = Integer.valueOf(data.split(split)[position]);
        } catch (Exception e) {
        }
        return time;
    }

    /**
     * 格式化时间
     */
    public static CharSequence formatDateTime(String dateTime, String pattern) {
        String result = "";
        if (!TextUtils.isEmpty(dateTime)) {
            try {
                // Timestamp.valueOf accepts only yyyy-[m]m-[d]d hh:mm:ss[.f...]; other text throws
                // and is caught, leaving the empty result. Example: "2024-03-05 14:30:00" with
                // FORMAT_HH_mm gives "14:30". With a non-empty dateTime, a null pattern also ends
                // in the catch.
                Timestamp timestamp = Timestamp.valueOf(dateTime);
                if (pattern.equals(FORMAT_HH_mm)) {
                    result = new SimpleDateFormat(FORMAT_HH_mm).format(new Date(timestamp.getTime()));
                } else if (pattern.equals(FORMAT_yyyy_MM_dd)) {
                    result = new SimpleDateFormat(FORMAT_yyyy_MM_dd).format(new Date(timestamp.getTime()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static long getMillis(String dateTime) {
        long result = 0;
        // Reads dateTime in Timestamp.valueOf's yyyy-[m]m-[d]d hh:mm:ss form in the default time
        // zone and returns epoch milliseconds; empty or unparseable input returns 0, the same
        // value as the epoch itself.
        if (!TextUtils.isEmpty(dateTime)) {
            try {
                Timestamp timestamp = Timestamp.valueOf(dateTime);
                result = timestamp.getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 格式化时间
     */
    public static String formatDate(String lasttime) {
        if (TextUtils.isEmpty(lasttime)) {
            return "";
        }
        String newtime = "";
        try {
            // lasttime must be decimal epoch milliseconds; Long.parseLong failing on any other
            // text leaves the empty string. The result is rendered in the default time zone.
            CharSequence charSequence = DateFormat.format("yyyy-MM-dd HH:mm", Long.parseLong(lasttime));
            newtime = charSequence.toString();
        } catch (Exception e) {
        }
        return newtime;
    }

    /**
     * 得到去年的今天
     */
    public static String lastYear() {
        String lastyear = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Only the year changes, except that February 29 becomes February 28; 2024-03-15
            // becomes 2023-03-15.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -1);
            lastyear = dateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastyear;
    }

    /**
     * 得到今天的日期（yyyy-MM-dd）
     */
    public static String today() {
        String today = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date currentTime = new Date();
            today = dateFormat.format(currentTime).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return today;
    }

    /**
     * 得到今天的日期（yyyy-MM-dd HH:mm）
     */
    public static String formatToday() {
        String today = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date currentTime = new Date();
            today = dateFormat.format(currentTime).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return today;
    }

    /**
     * 得到 当前年
     */
    public static String currentYear() {
        String today = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
            Date currentTime = new Date();
            today = dateFormat.format(currentTime).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return today;
    }

    /**
     * 获取当前日期的上一天
     */
    public static String yestoday() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date currentTime = new Date();
        String dateString = dateFormat.format(currentTime);
        Calendar calendar = Calendar.getInstance();
        // Calendar.add crosses month and year boundaries, so on 2024-03-01 this gives 2024-02-29.
        calendar.add(Calendar.DATE, -1);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String xday = dateFormat.format(calendar.getTime());
        return xday;
    }

    /**
     * 当前日期开始计算的前30天
     */
    public static String lastthird() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date currentTime = new Date();
        String dateString = dateFormat.format(currentTime);
        Calendar calendar = Calendar.getInstance();
        // Going back 29 days makes today the first of 30 days in the range: on 2024-03-30 it
        // returns 2024-03-01.
        calendar.add(Calendar.DATE, -29);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String xday = dateFormat.format(calendar.getTime());
        return xday;
    }

    /**
     * 当前日期开始计算的前90天
     */
    public static String lastthreemontn() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date currentTime = new Date();
        String dateString = dateFormat.format(currentTime);
        Calendar calendar = Calendar.getInstance();
        // Minus 89 counts today as day one of 90, so on 2024-03-31 it returns 2024-01-02.
        calendar.add(Calendar.DATE, -89);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String xday = dateFormat.format(calendar.getTime());
        return xday;
    }

    /**
     * 得到上一周
     */
    public static String lastWeek() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date currentTime = new Date();
        String dateString = dateFormat.format(currentTime);
        Calendar calendar = Calendar.getInstance();
        // Subtracting one WEEK_OF_YEAR moves back exactly seven days and keeps the weekday:
        // 2024-03-08 gives 2024-03-01.
        calendar.add(Calendar.WEEK_OF_YEAR, -1);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String xday = dateFormat.format(calendar.getTime());
        return xday;
    }

    /**
     * 得到上七天
     */
    public static String lastSeven() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date currentTime = new Date();
        String dateString = dateFormat.format(currentTime);
        Calendar calendar = Calendar.getInstance();
        // Minus 6 rather than 7 includes today in the seven days: 2024-03-07 gives 2024-03-01.
        calendar.add(Calendar.DATE, -6);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String xday = dateFormat.format(calendar.getTime());
        return xday;
    }

    /**
     * 得到以后七天
     */
    public static String afterSeven() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date currentTime = new Date();
        String dateString = dateFormat.format(currentTime);
        Calendar calendar = Calendar.getInstance();
        // Plus 6 makes today the first of seven days: 2024-03-01 gives 2024-03-07.
        calendar.add(Calendar.DATE, 6);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String xday = dateFormat.format(calendar.getTime());
        return xday;
    }

    /**
     * 得到本月的第一天
     */
    public static String getMonthFirstDay() {
        String wdate = "";
        try {
            // Digits are not pattern letters, so SimpleDateFormat copies "01" literally; in March
            // 2024 this yields "2024-03-01".
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-01");
            Date currentTime = new Date();
            wdate = dateFormat.format(currentTime).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wdate;
    }

    /**
     * 获取当前日期
     */
    public static String getDate() {
        String wdate = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date currentTime = new Date();
            wdate = dateFormat.format(currentTime).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wdate;
    }

    /**
     * 得到本年的第一天
     */
    public static String getYearFirstDay() {
        String wdate = "";
        try {
            // The "-01-01" part is literal text as well, giving "2024-01-01" at any time during
            // 2024.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-01-01");
            Date currentTime = new Date();
            wdate = dateFormat.format(currentTime).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wdate;
    }

    public static String format(Date date, String pattern) {
        // A null date returns null rather than a string; an invalid pattern makes the
        // SimpleDateFormat constructor throw IllegalArgumentException, which is not caught here.
        if (date == null) {
            return null;
        }
        if (TextUtils.isEmpty(pattern)) {
            pattern = DATETIME_FORMAT;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(date);
    }

    /**
     * @Description:获取指定日期的前一天
     * @param: specifiedDay 指定日期，yyyy-MM-dd；无法解析时返回 null
     */
    public static String getSpecifiedDayBefore(String specifiedDay) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            // Parsing is lenient and stops after the date, so "2024-03-05 10:00" still reads as
            // 2024-03-05; text that does not start with a date returns null.
            date = new SimpleDateFormat("yyyy-MM-dd").parse(specifiedDay);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        // Setting day minus one relies on lenient Calendar rollover: for 2024-03-01 the day
        // becomes 0, which resolves to 2024-02-29.
        c.set(Calendar.DATE, day - 1);

        String dayBefore = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        return dayBefore;
    }

    /**
     * @Description:根据日期获取星期
     */
    public static String getWeekOfDate(Date date) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        String[] numberDays = {"0", "1", "2", "3", "4", "5", "6"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weekDays
        // from 0: a Sunday gives "周日".
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return weekDays[w];
    }

    // 字符串转日期
    public static Date stringToDate(String s) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date resultDate = null;
        try {
            resultDate = sdf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The returned value comes from java.sql.Date.valueOf, which accepts only yyyy-[m]m-[d]d
        // and throws IllegalArgumentException on anything else; a failed parse above only prints
        // its stack trace.
        java.sql.Date valueOf = java.sql.Date.valueOf(s);
        return valueOf;
    }

    // String类型转Date类型
    // 一个重载的方法
    public static Date stringToDate(String s, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date valueOf = null;
        try {
            // Returns null when s does not start with text matching format; parsing is lenient, so
            // out-of-range fields such as month 13 roll over instead of failing.
            valueOf = sdf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return valueOf;
    }
}
