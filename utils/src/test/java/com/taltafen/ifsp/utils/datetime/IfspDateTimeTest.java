/*
 * Checks the date-time helpers on literal inputs. It covers strict validation against a pattern,
 * calendar arithmetic in each unit across month and year ends, and comparison and format
 * conversion. It also covers the mapping from Calendar fields and pattern letters to time units.
 */
package com.taltafen.ifsp.utils.datetime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;

import org.junit.jupiter.api.Test;

class IfspDateTimeTest {

	@Test
	void validDates() {
		// Validation is strict: one extra digit, a blank pattern, null, non-digit text and month
		// 13 are each rejected rather than parsed leniently.
		assertTrue(IfspDateTime.valid("20150211132122", "yyyyMMddHHmmss"));
		assertFalse(IfspDateTime.valid("201502111321220", "yyyyMMddHHmmss"));
		assertFalse(IfspDateTime.valid("20150211", " "));
		assertFalse(IfspDateTime.valid(null, "yyyyMMdd"));
		assertFalse(IfspDateTime.valid("2015年", "yyyyMMdd"));
		assertFalse(IfspDateTime.valid("20151301", "yyyyMMdd"));
	}

	@Test
	void plusTimeInEachUnitAcrossMonthAndYearEnd() {
		String f = "yyyyMMddHHmmss";
		assertEquals("20180101000000", IfspDateTime.plusTime("20171231235959", f, IfspTimeUnit.SECOND, 1));
		// Carry rolls into the larger fields and keeps the smaller ones, so 23:59:58 on 31 Dec
		// plus a minute is 00:00:58 on 1 Jan.
		assertEquals("20180101000058", IfspDateTime.plusTime("20171231235958", f, IfspTimeUnit.MINUTE, 1));
		assertEquals("20180101003000", IfspDateTime.plusTime("20171231233000", f, IfspTimeUnit.HOUR, 1));
		assertEquals("20170301120000", IfspDateTime.plusTime("20170228120000", f, IfspTimeUnit.DAY, 1));
		// The day is clamped to the month's last day: 31 Jan plus one month is 28 Feb, minus two
		// months is 30 Nov, and 29 Feb 2016 plus a year is 28 Feb 2017.
		assertEquals("20170228120000", IfspDateTime.plusTime("20170131120000", f, IfspTimeUnit.MONTH, 1));
		assertEquals("20161130120000", IfspDateTime.plusTime("20170131120000", f, IfspTimeUnit.MONTH, -2));
		assertEquals("20170228000000", IfspDateTime.plusTime("20160229000000", f, IfspTimeUnit.YEAR, 1));
		assertEquals("2018-01-01 00:00:00.000",
				IfspDateTime.plusTime("2017-12-31 23:59:59.999", "yyyy-MM-dd HH:mm:ss.SSS", IfspTimeUnit.MILLISECOND, 1));
		// UNKNOW returns the input unchanged instead of failing.
		assertEquals("20171231235959", IfspDateTime.plusTime("20171231235959", f, IfspTimeUnit.UNKNOW, 1));
	}

	@Test
	void compareAndConvert() {
		// Only the sign of compareTo is fixed, so the checks test below, equal and above, not
		// exact values.
		assertTrue(IfspDateTime.compareTo("20170405", "20170406", "yyyyMMdd") < 0);
		assertEquals(0, IfspDateTime.compareTo("20170405", "20170405", "yyyyMMdd"));
		assertTrue(IfspDateTime.compareTo("20180101", "20171231", "yyyyMMdd") > 0);
		assertEquals(2017, IfspDateTime.getDateTime("20170405", "yyyyMMdd").getYear());
		assertEquals("20170405", IfspDateTime.convertDataFormat("2017-04-05"));
		assertTrue(IfspDateTime.valid(IfspDateTime.convertDataFormat("2017-12-31"), "yyyyMMdd"));
	}

	@Test
	void timeUnitLookups() {
		// Unknown Calendar field numbers give UNKNOW, and strMapping is case-sensitive: M is
		// month, m is minute and S maps to UNKNOW.
		assertEquals(IfspTimeUnit.YEAR, IfspTimeUnit.timeUnit(Calendar.YEAR));
		assertEquals(IfspTimeUnit.DAY, IfspTimeUnit.timeUnit(Calendar.DAY_OF_MONTH));
		assertEquals(IfspTimeUnit.UNKNOW, IfspTimeUnit.timeUnit(12345));
		assertEquals(IfspTimeUnit.MONTH, IfspTimeUnit.strMapping("M"));
		assertEquals(IfspTimeUnit.MINUTE, IfspTimeUnit.strMapping("m"));
		assertEquals(IfspTimeUnit.UNKNOW, IfspTimeUnit.strMapping("S"));
	}
}
