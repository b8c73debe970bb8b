/*
 * Adds a null-tolerant, case-insensitive string comparison to the inherited empty and blank
 * checks.
 */
package com.taltafen.ifsp.signature.utils;

import com.taltafen.ifsp.utils.verify.IfspDataVerifyUtil;

/**
 * Sdk数据校验工具类（空值校验沿用IfspDataVerifyUtil）
 */
public class IfspSdkDataVerifyUtil extends IfspDataVerifyUtil {

	public static boolean equalsIgnoreCase(String str1, String str2) {
		// Two nulls compare equal; null against any string, even "", gives false.
		return str1 == null ? str2 == null : str1.equalsIgnoreCase(str2);
	}
}
