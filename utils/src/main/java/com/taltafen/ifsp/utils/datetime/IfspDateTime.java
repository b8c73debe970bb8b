/*
 * Validates, shifts and compares date-time strings that share one caller-supplied pattern. valid
 * uses a strict SimpleDateFormat and reports any failure as false. plusTime and compareTo go
 * through getDateTime instead, which parses with Joda-Time and throws when the string does not
 * match the pattern. plusTime formats its result back with the input pattern, so the output keeps
 * the caller's layout.
 */
package com.taltafen.ifsp.utils.datetime;

import com.taltafen.ifsp.utils.IfspUtil;
import com.taltafen.ifsp.utils.verify.IfspDataVerifyUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class IfspDateTime extends DateUtil implements IfspUtil {
	/**
	 * 日期布尔值
	 * 
	 * @param dateString
	 * @param format
	 * @return
	 */
	public static boolean valid(String dateString, String format) {
		if (IfspDataVerifyUtil.isBlank(format)) {
			return false;
		}
		if (dateString == null) {
			return false;
		}
		// A string longer than its pattern fails here, because parse alone may stop early and
		// ignore trailing characters.
		if (dateString.length() > format.length()) {
			return false;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
		// into the next year.
		sdf.setLenient(false);
		try {
			sdf.parse(dateString);
		} catch (ParseException e) {
			return false;
		}
		return true;
	}

	/**
	 * 
	 * @param orgTime
	 *            e.g. 20170405112233
	 * @param orgTimeFormat
	 *            e.g. yyyyMMddHHmmss,yyyy-MM-dd HH:mm:ss
	 * @param tu
	 *            IfspTimeUnit
	 * @param nums
	 *            期望增量，可以为负数
	 * @return
	 */
	public static String plusTime(String orgTime, String orgTimeFormat, IfspTimeUnit tu, int nums) {
		DateTime dt = getDateTime(orgTime, orgTimeFormat);
		// Example: "20170131112233" with MONTH and 1 gives "20170228112233", because Joda clamps
		// to the month's last day; UNKNOW falls to default and returns the input reformatted.
		switch (tu) {
		case YEAR:
			dt = dt.plusYears(nums);
			break;
		case MONTH:
			dt = dt.plusMonths(nums);
			break;
		case DAY:
			dt = dt.plusDays(nums);
			break;
		case HOUR:
			dt = dt.plusHours(nums);
			break;
		case MINUTE:
			dt = dt.plusMinutes(nums);
			break;
		case SECOND:
			dt = dt.plusSeconds(nums);
			break;
		case MILLISECOND:
			dt = dt.plusMillis(nums);
			break;
		default:
			break;
		}
		return dt.toString(orgTimeFormat);
	}

	/**
	 * DateTime 日期比较方法, 返回与目标时间相比结果 time < targetTime : 返回负数 time =
	 * targetTime : 0 time > targetTime : 返回正数
	 * 
	 * @param time
	 * @param targetTime
	 * @param format
	 * @return
	 */
	public static int compareTo(String time, String targetTime, String format) {
		DateTime dt = getDateTime(time, format);
		DateTime targetDt = getDateTime(targetTime, format);
		// Compares the two parsed instants, so both strings must match format.
		return dt.compareTo(targetDt);
	}

	public static DateTime getDateTime(String orgTime, String orgTimeFormat) {
		return DateTimeFormat.forPattern(orgTimeFormat).parseDateTime(orgTime);
	}

	public static void main(String[] args) {
		System.out.println(IfspDateTime.valid("20150211132122", "yyyyMMddHHmmss"));
		System.out.println(IfspDateTime.convertDataFormat("2017-04-05"));
	}
}
