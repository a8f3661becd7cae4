/*
 * Static helpers for the app manager. Two of them save and load the chosen sort mode in AppPrefs
 * under one string-resource key. Another turns a PackageInfo into an AppInfo with its label,
 * version, sizes and an icon URI.
 */
package lanbetra.toolbox.full.appmanager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import base.util.AppPrefs;
import base.util.format.FormatUtils;

import clean.booster.phone.R;

import util.storage.app.size.AppSizeUtil;

public class AppInfoHelper {
	
	public static int readSortMode(Context context){
		int sortMode = 0;
		try {
			// An unset preference gives 1, which is size order. If the read throws, the method
			// returns the 0 set above, which is date order.
			sortMode = AppPrefs.getInt2(context, context.getString(R.string.r7), Integer.parseInt("1"));
		} catch (Exception e) {
		}
		return sortMode;
	}
	
	public static void writeSortMode(Context context, int nSortMode){ 
		try {
			AppPrefs.putInt2(context, context.getString(R.string.r7), nSortMode);
		} catch (Exception e) {
		}
	}
	
	public static boolean isOreoOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
	}
	
	public static AppInfo createAppInfo(Context context, PackageInfo pi ){
		final String packageName = pi.packageName;

        final String packageLabel = pi.applicationInfo.loadLabel(context.getPackageManager()).toString() ;
        final String versionName = pi.versionName;
        final int versionCode = pi.versionCode;
        final String sourceDir = pi.applicationInfo.sourceDir;

        // Index 0 of the returned array is taken as the code size and index 1 as the cache size.
        // The size text is built from the code size only.
        long[] sizes = AppSizeUtil.getSizes(context, packageName);

        final long codeSize = sizes[0];
        final long cacheSize = sizes[1];
        final String sizeText = FormatUtils.formatSize(context, (codeSize));
        
        // The adapter passes this URI to loadImage as the icon source.
        final String packageUri = "package://" + packageName;
        final long firstInstallTime = pi.firstInstallTime;
        
        return new AppInfo( packageName, packageLabel, versionName,
                versionCode, sourceDir, codeSize, cacheSize,
                sizeText, packageUri, firstInstallTime);
	}
	
}
