/*
 * Rewrites a yyyy-MM-dd date string as yyyyMMdd by parsing it with Joda-Time and formatting the
 * result.
 */
package com.taltafen.ifsp.utils.datetime;

import org.joda.time.format.DateTimeFormat;

/**
 * 日期格式转换工具类
 */
public class DateUtil {

	/**
	 * yyyy-MM-dd 转为 yyyyMMdd，如 2017-04-05 转为 20170405
	 */
	public static String convertDataFormat(String date) {
		// Input that does not parse with the pattern, such as 2017/04/05, makes Joda throw
		// IllegalArgumentException.
		return DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(date).toString("yyyyMMdd");
	}
}
