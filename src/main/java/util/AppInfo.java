/*
 * Builds four lines: package, version name and code, Android release and API level, and maker with
 * model.
 */
package util;

import android.content.Context;
import android.os.Build;

import base.util.PackageUtil;

/**
 * Short description of the app and the device, for the crash log.
 */
public class AppInfo {

	public static String describe(Context context) {
		StringBuilder sb = new StringBuilder();
		sb.append("Package: ").append(context.getPackageName()).append('\n');
		// For example, "Version: 2.1 (21)"; the device line at the end has no trailing newline.
		sb.append("Version: ").append(PackageUtil.getCurrentVersionName(context))
				.append(" (").append(PackageUtil.getCurrentVersionCode(context)).append(")\n");
		sb.append("Android: ").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(")\n");
		sb.append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL);
		return sb.toString();
	}
}
