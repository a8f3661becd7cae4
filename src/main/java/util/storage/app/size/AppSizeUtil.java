/*
 * Reads a package's app and cache byte counts on the default storage volume for the current user
 * through StorageStatsManager.
 */
package util.storage.app.size;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;

import base.util.LogUtil;

public class AppSizeUtil {
	private static final String TAG = "AppSizeUtil";

	/**
	 * {code size, cache size} of the package in bytes. Needs usage access (API 26+); without it, or
	 * below API 26, both stay 0.
	 */
	public static long[] getSizes(Context context, String packageName) {
		// Index 0 holds the code size and index 1 the cache size.
		long[] sizes = new long[2];
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return sizes;
		}
		try {
			StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
			StorageStats stats = manager.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle());
			sizes[0] = stats.getAppBytes();
			sizes[1] = stats.getCacheBytes();
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
		}
		return sizes;
	}
}
