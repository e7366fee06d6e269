/*
 * Converts between Date objects, millisecond timestamps and pattern-formatted strings, building a
 * new SimpleDateFormat on each call, and shifts dates by whole seconds. The main method generates
 * a TOTP code from a user id plus the current epoch second, then regenerates codes for each of the
 * previous 60 seconds and prints any that match.
 */
package com.fenrozo.common.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间操作工具类
 * 
 */
public class DateTimeUtil {

	/**
	 * 将指定的日期转换为String形式的数据
	 * 
	 * @param date
	 *            日期
	 * @param pattern
	 *            时间格式
	 * @return String
	 */
	public static String dateToString(Date date, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		return format.format(date);
	}

	/**
	 * 将毫秒时间戳按指定格式转换为String形式的数据
	 * 
	 * @param timeLong
	 *            毫秒时间戳
	 * @param pattern
	 *            时间格式
	 * @return String
	 * @throws ParseException
	 */
	public static String longToString(long timeLong, String pattern)
			throws ParseException {
		// Formatting the truncated date again with the same pattern gives the same text as
		// formatting the raw timestamp directly.
		Date date = longToDate(timeLong, pattern);
		String formatted = DateTimeUtil.dateToString(date, pattern);
		return formatted;
	}

	/**
	 * 将String形式的数据按指定格式解析为日期
	 * 
	 * @param str
	 *            日期字符串
	 * @param pattern
	 *            时间格式
	 * @return Date
	 */
	public static Date stringToDate(String str, String pattern)
			throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		Date d = sdf.parse(str);
		return d;
	}

	/**
	 * 将毫秒时间戳转换为日期，精度截断到指定格式
	 * 
	 * @param timeLong
	 *            毫秒时间戳
	 * @param pattern
	 *            时间格式
	 * @return Date
	 */
	public static Date longToDate(long timeLong, String pattern)
			throws ParseException {
		// Formatting and then parsing with the same pattern drops every field the pattern omits;
		// with "yyyy-MM-dd", a timestamp at 14:30 comes back as midnight of that day in the
		// default time zone.
		return stringToDate(dateToString(new Date(timeLong), pattern), pattern);
	}

	/**
	 * 把strDate时间转成Long类型的时间戳，解析失败时返回0
	 * 
	 * @param str
	 * @param pattern
	 */
	public static long stringToLong(String str, String pattern) {
		// Any parse failure returns 0, which cannot be told apart from the epoch itself.
		long timeLong = 0;
		try {
			Date d = stringToDate(str, pattern);
			if (d != null) {
				timeLong = dateToLong(d);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timeLong;
	}

	/**
	 * 由日期类型转换为数字类型
	 * 
	 * @param date
	 * @return long
	 */
	public static long dateToLong(Date date) {
		return date.getTime();
	}

	/**
	 * 由日期类型转换为秒数
	 * 
	 * @param date
	 * @return long
	 */
	public static long getSecond(Date date) {
		// Integer division truncates, so 1999 ms becomes 1 second.
		return (long)(dateToLong(date) / 1000);
	}

	public static Date addSeconds(Date date, int amount) {
		// Stays null and is returned as null if any Calendar step throws.
		Date newDate = null;
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			c.add(Calendar.SECOND, amount);
			newDate = c.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newDate;
	}

	public static void main(String[] args) throws InterruptedException,
			InvalidKeyException, NoSuchAlgorithmException {

		String superUserId = "2228245520160714114012";// 用户ID
		String s = superUserId + DateTimeUtil.getSecond(new Date());

		String clientDynamicPassword = TOTP.generateTOTP(s, "01", "8");
		System.out.println(clientDynamicPassword);
		Thread.sleep(2 * 1000);
		Date date = new Date();
		// The reference time is taken after a 2-second sleep, so the second used for the first
		// code falls inside this 60-second window, and its match is printed to stderr.
		for (int sec = -60; sec < 0; sec++) {
			String temp = TOTP.generateTOTP(superUserId
					+ DateTimeUtil.getSecond(DateTimeUtil.addSeconds(date, sec)), "01",
					"8");
			System.out.println(sec + "=" + temp);
			if (clientDynamicPassword.equals(temp))
				System.err.println(temp);
		}
	}
}
