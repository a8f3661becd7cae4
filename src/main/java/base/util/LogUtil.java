package base.util;

import android.content.Context;
import android.util.Log;

import analytics.EventTracker;

/**
 * Logs to Logcat when debug mode is on.
 */
public final class LogUtil {
	private static final String TAG = "j";

	public static final void logException(String tag, Exception e) {
		// All logging is gated on debugMode; otherwise nothing is printed.
		if (EventTracker.debugMode) {
			e.printStackTrace();
			//Log info
			Log.w(tag, e.toString());
		}
	}

	public static final void logInfo(String tag, String message) {
		if (EventTracker.debugMode) {
			//log info
			Log.i(tag, message);
		}
	}

	public static void logError(String tag, String message){
		if (EventTracker.debugMode) {
			//log error
			Log.e(tag, message);
		}
	}

	/**
	 * Does nothing; the arguments are ignored.
	 */
	public static final void logWithContext(Context context, String tag, String message) {
	}

}
