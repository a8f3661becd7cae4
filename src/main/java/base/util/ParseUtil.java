package base.util;

import android.util.Log;

import java.text.SimpleDateFormat;

public class ParseUtil {
	
	private final static String TAG = "k";


	/**
	 * Change date string to long value.
	 * 
	 * @param strData
	 *            The date string.
	 * @param dataFormat
	 *            Data pattern.
	 * @return Long type data.
	 */
	public static final long parseDate(String strData, String dataFormat) {
		// -1 marks failure and cannot be told apart from a real result of -1.
		long date = -1;
		try {
			// Parsing uses the default locale and time zone.
			SimpleDateFormat format = new SimpleDateFormat(dataFormat);
			date = format.parse(strData).getTime();
		} catch (Exception e) {
			Log.d(TAG, "parseDate(): " + e);
		}

		return date;
	}

	/**
	 * Change string value to int type value.
	 */
	public static final int parseInt(String strInt) {
		// Null, blank or out-of-range input returns -1, the same as parsing "-1".
		int number = -1;
		try {
			number = Integer.parseInt(strInt);
		} catch (Exception e) {
			Log.d(TAG, "parseInt(): " + e);
		}
		return number;
	}

	/**
	 * Change string value to float type value.
	 */
	public static final float parseFloat(String strFloat) {
		// Failure returns -1.0f, like a parsed "-1".
		float number = -1.0f;
		try {
			number = Float.parseFloat(strFloat);
		} catch (Exception e) {
			Log.d(TAG, "parseLong(): " + e);
		}
		return number;
	}

	/**
	 * Change string value to long type value.
	 */
	public static final long parseLong(String strLong) {
		// Null or overflowing input returns -1.
		long number = -1;
		try {
			number = Long.parseLong(strLong);
		} catch (Exception e) {
			Log.d(TAG, "parseLong(): " + e);
		}
		return number;
	}
	
	
	/**
	 * Restricts a value to be within a specified range.
	 *
	 * @param min The minimum value (inclusive).
	 * @param value The value to clamp.
	 * @param max The maximum value (inclusive).
	 *
	 * @return The clamped value. Will be <code>min</code> if <code>value < min</code>.
	 * Will be <code>max</code> if <code>value > max</code>.
	 */
	public static long clamp(long min, long value, long max) {
	    // Starts at min, so any value below min returns min even when min exceeds max: clamp(0,
	    // 15, 10) gives 10, clamp(0, -3, 10) gives 0, clamp(10, 5, 0) gives 10.
	    long result = min;
	    if (value >= min) {
	        if (value > max) {
	            result = max;
	        } else {
	            result = value;
	        }
	    }

	    return result;
	}
}
