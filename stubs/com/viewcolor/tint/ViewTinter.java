// Stand-in for the view tint helper: gives the view with the id a background colour.
package com.viewcolor.tint;

import android.app.Activity;
import android.view.View;

public final class ViewTinter {

	private ViewTinter() {
	}

	public static void tint(Activity activity, int viewId, int color) {
		View view = activity.findViewById(viewId);
		if (view != null) {
			view.setBackgroundColor(color);
		}
	}
}
