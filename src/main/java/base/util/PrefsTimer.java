/*
 * Every writer stores a millisecond wall-clock time under a key through Preferences.putLong2.
 * Every check compares the current time with the value read back through getLong2. saveTime,
 * markTime and reset store the current time, while setTime and putLong store a given time. The
 * other checks are aliases of isTimeUp, and isWithinInterval is its negation.
 */
package base.util;

import android.content.Context;

/**
 * Times stored in the default preferences, and the time passed since them. A key never stored
 * counts as stored at 0, so its time is up.
 */
public class PrefsTimer {

	public static void saveTime(Context ctx, String key) {
		Preferences.putLong2(ctx, key, System.currentTimeMillis());
	}

	public static void markTime(Context ctx, String key) {
		saveTime(ctx, key);
	}

	public static void reset(Context ctx, String key) {
		saveTime(ctx, key);
	}

	public static void setTime(Context ctx, String key, long time) {
		Preferences.putLong2(ctx, key, time);
	}

	public static void putLong(Context ctx, String key, long time) {
		setTime(ctx, key, time);
	}

	/**
	 * True when more than ms have passed since the stored time.
	 */
	public static boolean isTimeUp(Context ctx, String key, long ms) {
		// The comparison is strict: with ms 1000, a time stored exactly 1000 ms ago is not yet up.
		return System.currentTimeMillis() - Preferences.getLong2(ctx, key, 0L) > ms;
	}

	public static boolean hasElapsed(Context ctx, String key, long ms) {
		return isTimeUp(ctx, key, ms);
	}

	public static boolean isIntervalElapsed(Context ctx, String key, long ms) {
		return isTimeUp(ctx, key, ms);
	}

	public static boolean isTimeout(Context ctx, String key, long ms) {
		return isTimeUp(ctx, key, ms);
	}

	public static boolean isWithinInterval(Context ctx, String key, long ms) {
		return !isTimeUp(ctx, key, ms);
	}
}
