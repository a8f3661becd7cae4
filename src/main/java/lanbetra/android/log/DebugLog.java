/*
 * Three names for one call: each passes tag and message to LogUtil.logInfo, so all three share the
 * same output and filtering.
 */
package lanbetra.android.log;

import base.util.LogUtil;

/**
 * Debug logging, printed only in debug mode (see LogUtil).
 */
public final class DebugLog {

	public static void log(String tag, String message) {
		LogUtil.logInfo(tag, message);
	}

	public static void debug(String tag, String message) {
		LogUtil.logInfo(tag, message);
	}

	public static void info(String tag, String message) {
		LogUtil.logInfo(tag, message);
	}
}
