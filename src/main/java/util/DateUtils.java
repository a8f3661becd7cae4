/*
 * Thin wrapper that parses a date text with a pattern through ParseUtil.
 */
package util;

import base.util.ParseUtil;

public class DateUtils {

	/**
	 * Milliseconds of the date, -1 if it does not parse.
	 */
	public static long parseDate(String date, String pattern) {
		return ParseUtil.parseDate(date, pattern);
	}
}
