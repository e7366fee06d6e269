/*
 * Parses and formats date strings for display. parse tries a fixed list of patterns strictly and
 * returns null on failure. The helpers differ on an unparseable date: formatting returns the
 * input, comparisons treat it as time 0, calendar helpers use the current time, and the rest
 * return an empty string. Each call creates its own SimpleDateFormat with the China locale, so no
 * formatter is shared between threads.
 */
package com.fenrozo.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 * 服务端时间格式为 yyyy-MM-dd HH:mm:ss，页面中日期格式为 yyyy-MM-dd
 */
public class DateUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static final String DATE = "yyyy-MM-dd";

    /** 按顺序尝试的解析格式 */
    private static final String[] PATTERNS = {DATE_TIME, "yyyy-MM-dd HH:mm", DATE, "yyyy-MM", "yyyyMMdd", "yyyyMM"};

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, since Sunday is 1.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Calendar calendar(String date) {
        Calendar c = Calendar.getInstance();
        Date d = parse(date);
        if (d != null) {
            c.setTime(d);
        }
        // An empty or unparseable date leaves the current time in place.
        return c;
    }

    /**
     * 解析日期字符串，依次尝试 yyyy-MM-dd HH:mm:ss、yyyy-MM-dd HH:mm、yyyy-MM-dd、yyyy-MM、yyyyMMdd、yyyyMM，无法解析时返回 null
     */
    public static Date parse(String date) {
        if (StringUtils.isEmpty(date)) {
            return null;
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            // Non-lenient, so an out-of-range field such as month 13 fails instead of rolling
            // over.
            sdf.setLenient(false);
            try {
                return sdf.parse(date.trim());
            } catch (ParseException e) {
                // 尝试下一个格式
            }
        }
        return null;
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurDate() {
        return format(new Date(), DATE_TIME);
    }

    /**
     * 当前月份 yyyyMM
     */
    public static String getCurMonth() {
        return format(new Date(), "yyyyMM");
    }

    /**
     * yyyy-MM-dd
     */
    public static String getDate(Date date) {
        return format(date, DATE);
    }

    public static long dateStrToLong(String date) {
        Date d = parse(date);
        return d == null ? 0L : d.getTime();
    }

    /**
     * 当前时间与 date 比较：date 已过（早于当前）返回1，未到返回-1，相等返回0
     */
    public static int compareDate(String date) {
        // An unparseable date counts as time 0, so it always reads as past and returns 1.
        return Long.signum(System.currentTimeMillis() - dateStrToLong(date));
    }

    /**
     * date1 晚于 date2 返回1，早于返回-1，相等返回0
     */
    public static int compareDate(String date1, String date2) {
        // Taking signum of the millisecond difference avoids overflow that casting a large gap to
        // int would cause.
        return Long.signum(dateStrToLong(date1) - dateStrToLong(date2));
    }

    /**
     * 按 pattern 格式化日期字符串，无法解析时原样返回
     */
    public static String format(String date, String pattern) {
        Date d = parse(date);
        return d == null ? date : format(d, pattern);
    }

    /**
     * 从 fromPattern 格式转成 toPattern 格式，无法解析时原样返回
     */
    public static String format(String date, String fromPattern, String toPattern) {
        if (StringUtils.isEmpty(date)) {
            return date;
        }
        try {
            // Unlike the one-pattern version, this uses only fromPattern, leniently and without
            // trimming.
            return format(new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date), toPattern);
        } catch (ParseException e) {
            return date;
        }
    }

    public static String formatDate(String date, String fromPattern, String toPattern) {
        return format(date, fromPattern, toPattern);
    }

    /**
     * date 之后 day 天，按 pattern 格式化
     */
    public static String getDateAfterDay(Date date, int day, String pattern) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar arithmetic rolls over, so adding one day to a month's last day gives the next
        // month's first day.
        c.add(Calendar.DAY_OF_MONTH, day);
        return format(c.getTime(), pattern);
    }

    /**
     * date 之后 day 天，yyyy-MM-dd
     */
    public static String getDateAfterDayYMD(String date, Integer day) {
        Date d = parse(date);
        // A null day adds nothing; an unparseable date yields an empty string.
        return d == null ? "" : getDateAfterDay(d, day == null ? 0 : day, DATE);
    }

    /**
     * 相对本月 month 个月的那个月的第一天 yyyy-MM-dd，如 -1 为上个月1号
     */
    public static String getMontAfterFirsetDay(int month) {
        Calendar c = Calendar.getInstance();
        // The day is pinned to 1, so the result is always the first day of the target month; month
        // 0 gives this month.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, month);
        return format(c.getTime(), DATE);
    }

    /**
     * 所在月的第一天 yyyy-MM-dd
     */
    public static String getMonthFirstDate(String date) {
        Calendar c = calendar(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return format(c.getTime(), DATE);
    }

    /**
     * 所在月的最后一天 yyyy-MM-dd
     */
    public static String getMonthLastDate(String date) {
        Calendar c = calendar(date);
        // getActualMaximum gives 28, 29, 30 or 31 for that particular month, leap February
        // included.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(c.getTime(), DATE);
    }

    /**
     * 月份，不补0，如 3
     */
    public static String getMonthByDate(String date) {
        // Calendar months start at 0, hence the +1.
        return String.valueOf(calendar(date).get(Calendar.MONTH) + 1);
    }

    /**
     * 年份，如 2018
     */
    public static String getYearByDate(String date) {
        return String.valueOf(calendar(date).get(Calendar.YEAR));
    }

    public static String getNowDateMonth() {
        return String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    public static String getNowDateYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * 是否本月
     */
    public static boolean isThisMonth(String date) {
        Date d = parse(date);
        // Compares yyyyMM strings, so the same month of another year does not count as this month.
        return d != null && format(d, "yyyyMM").equals(getCurMonth());
    }

    /**
     * 今天、昨天，其余为星期几
     */
    public static String getWeek(String date) {
        Date d = parse(date);
        if (d == null) {
            return "";
        }
        // Today and yesterday are found by comparing yyyy-MM-dd strings in the local time zone.
        if (getDate(d).equals(getDate(new Date()))) {
            return "今天";
        }
        if (getDate(d).equals(getDateAfterDay(new Date(), -1, DATE))) {
            return "昨天";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 时分 HH:mm
     */
    public static String getHouse(String date) {
        Date d = parse(date);
        return d == null ? "" : gethhMMTime(d);
    }

    /**
     * 时分 HH:mm
     */
    public static String gethhMMTime(Date date) {
        return format(date, "HH:mm");
    }
}
