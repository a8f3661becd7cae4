/*
 * Copies the stored debug flag into EventTracker's static debugMode, so it must run before
 * anything reads that field.
 */
package util;

import android.content.Context;

import analytics.EventTracker;
import base.util.AppPrefs;

/**
 * Set up on the entry screens.
 */
public class AppSetup {

	/**
	 * The stored debug setting switches the app's debug mode (logging, no analytics, test ad ids).
	 */
	public static void init(Context context) {
		EventTracker.debugMode = AppPrefs.isDebugMode(context);
	}
}
