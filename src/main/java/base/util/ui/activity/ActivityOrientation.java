/*
 * Turns a stored integer preference into a requested screen orientation, so each base activity in
 * this package can lock or free rotation the same way when it is created.
 */
package base.util.ui.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.pm.ActivityInfo;

import base.util.AppPrefs;

public class ActivityOrientation {
	
	// Preference value 1 locks portrait, 0 locks landscape, anything else leaves it to the system.
	public static void applyOrientation(Activity act) {
		int theme = AppPrefs.getDefaultTheme(act);
		if (theme == 1) {
			act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (theme == 0) {
			act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}
	
	
	/**
	 * ActivityGroup is itself an Activity, so Java picks this more specific overload for groups.
	 * The mapping is the same as above.
	 */
	public static void applyOrientation(ActivityGroup act) {
		int theme = AppPrefs.getDefaultTheme(act);
		if (theme == 1) {
			act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (theme == 0) {
			act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}

}
