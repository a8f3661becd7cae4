// Stand-in for the skin loader's ColorManager: colours, colour lists and drawables of the current
// skin, which is the app's own resources.
package com.manager.loader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class ColorManager {

	private static ColorManager instance;
	private Context context;

	public static synchronized ColorManager getInstance() {
		if (instance == null) {
			instance = new ColorManager();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Always reads the app's own resources in this stub; a skin loader would take the value from
	 * the loaded skin package when there is one.
	 */
	public int getColor(int resId) {
		return context.getResources().getColor(resId, context.getTheme());
	}

	public ColorStateList getColorStateList(int resId) {
		return context.getResources().getColorStateList(resId, context.getTheme());
	}

	public Drawable getDrawable(int resId) {
		return context.getResources().getDrawable(resId, context.getTheme());
	}
}
