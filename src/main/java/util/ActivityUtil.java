/*
 * Sizes a popup activity's window to the full screen width and to the height of its content.
 */
package util;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Window setup of the popup screens.
 */
public class ActivityUtil {

	/**
	 * Called after setContentView: the popup window takes the screen width, so a pager in it has a
	 * width to lay out its pages in, and the height of its content.
	 */
	public static void setup(Activity activity) {
		activity.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
