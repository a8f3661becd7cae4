// Stand-in for the status-bar tint helper: colours the window's status bar.
package com.systembar.tint;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

public final class SystemBarStyler {

	private SystemBarStyler() {
	}

	/**
	 * alpha (0..255) darkens the colour by that much black; 0 keeps it as given.
	 */
	public static void applyColor(Activity activity, int color, int alpha) {
		float keep = 1 - alpha / 255f;
		int shaded = Color.argb(255, (int) (Color.red(color) * keep), (int) (Color.green(color) * keep),
				(int) (Color.blue(color) * keep));
		setStatusBarColor(activity, shaded);
	}

	/**
	 * Puts back the status bar colour the activity's theme gives.
	 */
	public static void applyDefault(Activity activity) {
		TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.statusBarColor });
		int color = a.getColor(0, Color.BLACK);
		a.recycle();
		setStatusBarColor(activity, color);
	}

	private static void setStatusBarColor(Activity activity, int color) {
		Window window = activity.getWindow();
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(color);
	}
}
