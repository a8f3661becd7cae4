/*
 * Size formatting rests on one index: unitIndex divides by the base until the value falls below
 * it, and stops at TB. The value is the size divided once by the base raised to that index, and
 * the unit is taken from the same index.
 */
package base.util.format;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Sizes as value and unit (1536 bytes: "1.5" and "KB"), and dates.
 */
public class FormatUtils {

	private static final String[] UNITS = { "B", "KB", "MB", "GB", "TB" };

	private static int unitIndex(long size, int base) {
		int index = 0;
		double value = size;
		// Stops at the last unit: 2048 TB counted in 1024s stays at index 4 and prints as 2048.0.
		while (value >= base && index < UNITS.length - 1) {
			value /= base;
			index++;
		}
		return index;
	}

	/**
	 * The number part: one decimal above bytes, none when round. si counts in 1000s instead of
	 * 1024s.
	 */
	public static String formatValue(Context context, long size, boolean round, boolean si) {
		return formatValue(size, si ? 1000 : 1024, round ? "%.0f" : "%.1f");
	}

	private static String formatValue(long size, int base, String pattern) {
		int index = unitIndex(size, base);
		if (index == 0) {
			// Below one base unit the exact count prints with no decimals, so 900 gives "900".
			// Negative sizes never enter the loop and print the same way.
			return String.valueOf(size);
		}
		// String.format uses the default locale, so the decimal mark may be a comma.
		return String.format(pattern, size / Math.pow(base, index));
	}

	public static String formatUnit(Context context, long size) {
		return UNITS[unitIndex(size, 1024)];
	}

	public static String formatSize(Context context, long size, boolean round, boolean si) {
		// Value and unit use the same base: with si, 1500 gives "1.5 KB".
		return formatValue(context, size, round, si) + " " + UNITS[unitIndex(size, si ? 1000 : 1024)];
	}

	public static String formatSize(Context context, long size) {
		return formatSize(context, size, false, false);
	}

	/** the long form, with two decimals */
	public static String formatSizeText(Context context, long size) {
		// Always counts in 1024s: 1536 gives "1.50 KB".
		return formatValue(size, 1024, "%.2f") + " " + formatUnit(context, size);
	}

	public static String formatDate(long time, String pattern) {
		// The date uses the default locale and time zone.
		return new SimpleDateFormat(pattern).format(new Date(time));
	}
}
