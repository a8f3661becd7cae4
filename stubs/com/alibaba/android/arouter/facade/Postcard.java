// Stand-in for ARouter's Postcard: a route path to navigate to. The app registers no routes, so
// navigation finds no target and does nothing.
package com.alibaba.android.arouter.facade;

import android.content.Context;
import android.util.Log;

public final class Postcard {

	private final String path;

	public Postcard(String path) {
		this.path = path;
	}

	/**
	 * Always logs and returns null, starting nothing; ARouter would open a registered route's
	 * target.
	 */
	public Object navigation(Context context) {
		Log.w("ARouter", "No route for " + path);
		return null;
	}
}
