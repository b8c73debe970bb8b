/*
 * Time units that each carry a java.util.Calendar field constant, with UNKNOW as the result of any
 * lookup that finds nothing. timeUnit searches by that constant, and strMapping searches by a
 * one-letter code.
 */
package com.taltafen.ifsp.utils.datetime;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public enum IfspTimeUnit {
	YEAR(Calendar.YEAR), MONTH(Calendar.MONTH), DAY(Calendar.DAY_OF_MONTH), HOUR(
			Calendar.HOUR), MINUTE(Calendar.MINUTE), SECOND(
			Calendar.SECOND), MILLISECOND(Calendar.MILLISECOND), UNKNOW(-9999);

	private int value;
	/**
	 * Codes are case-sensitive ("M" is month, "m" is minute); MILLISECOND has no code, so
	 * strMapping cannot return it.
	 */
	private static Map<String, IfspTimeUnit> strExpMap = new HashMap<String, IfspTimeUnit>();
	static {
		strExpMap.put("Y", YEAR);
		strExpMap.put("M", MONTH);
		strExpMap.put("D", DAY);
		strExpMap.put("H", HOUR);
		strExpMap.put("m", MINUTE);
		strExpMap.put("s", SECOND);
	}

	public int getValue() {
		return value;
	}

	private IfspTimeUnit(int value) {
		this.value = value;
	}

	public static IfspTimeUnit timeUnit(int timeUnitValue) {
		for (IfspTimeUnit timeUnit : IfspTimeUnit.values()) {
			if (timeUnit.value == timeUnitValue) {
				return timeUnit;
			}
		}
		return UNKNOW;
	}

	public static IfspTimeUnit strMapping(String strExp) {
		IfspTimeUnit tu = strExpMap.get(strExp);
		if (tu == null) {
			tu = UNKNOW;
		}
		return tu;
	}
}
