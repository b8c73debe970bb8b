/*
 * Null and emptiness checks for single values, maps and lists; each Not method is the exact
 * negation of its pair.
 */
package com.taltafen.ifsp.utils.verify;

import com.taltafen.ifsp.utils.IfspUtil;

import java.util.List;
import java.util.Map;

/**
 * 数据校验工具类
 */
public class IfspDataVerifyUtil implements IfspUtil {

	/**
	 * null或长度为0的字符为空；其他对象（如端口号）不为空
	 */
	public static boolean isEmpty(Object value) {
		if (value == null) {
			return true;
		}
		// Only a CharSequence can be empty, so a non-string such as the Integer 0 or an empty
		// array counts as not empty.
		return value instanceof CharSequence && ((CharSequence) value).length() == 0;
	}

	public static boolean isNotEmpty(Object value) {
		return !isEmpty(value);
	}

	/**
	 * null或去掉首尾空白后长度为0的字符为空白
	 */
	public static boolean isBlank(Object value) {
		if (value == null) {
			return true;
		}
		// String.trim removes characters up to U+0020, so "  " is blank but a string holding only
		// the full-width space U+3000 is not.
		return value instanceof CharSequence && value.toString().trim().length() == 0;
	}

	public static boolean isNotBlank(Object value) {
		return !isBlank(value);
	}

	public static boolean isEmptyMap(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}

	public static boolean isNotEmptyMap(Map<?, ?> map) {
		return !isEmptyMap(map);
	}

	public static boolean isEmptyList(List<?> list) {
		return list == null || list.isEmpty();
	}

	public static boolean isNotEmptyList(List<?> list) {
		return !isEmptyList(list);
	}
}
