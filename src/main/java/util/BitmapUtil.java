/*
 * Converts a drawable to a bitmap through PackageUtil, using the application context so callers
 * need none.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import base.android.app.BaseApplication;
import base.util.PackageUtil;

public class BitmapUtil {

	public static Bitmap toBitmap(Drawable drawable) {
		return PackageUtil.drawableToBitmap(BaseApplication.getContext(), drawable);
	}
}
