// Stand-in for the image loader's package drawable helper: a drawable from another installed
// package's resources.
package com.nostra13.universalimageloader.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class PackageDrawableUtils {

	private PackageDrawableUtils() {
	}

	/**
	 * The drawable named `name` in the package, else the one named after the package plus `name`
	 * (dots as underscores), else null.
	 */
	public static Drawable getDrawable(Context context, String packageName, String name) throws PackageManager.NameNotFoundException {
		Resources resources = context.getPackageManager().getResourcesForApplication(packageName);
		int id = resources.getIdentifier(name, "drawable", packageName);
		if (id == 0) {
			id = resources.getIdentifier(packageName.replace('.', '_') + name, "drawable", packageName);
		}
		return id != 0 ? resources.getDrawable(id, null) : null;
	}
}
