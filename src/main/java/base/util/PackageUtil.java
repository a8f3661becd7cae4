/*
 * Wraps PackageManager lookups for installed packages and for APK archive files, plus intents that
 * open app settings, uninstall or launch apps, and icon-to-bitmap drawing. Most methods catch
 * every exception, log it through LogUtil and return a fallback instead: null, false, -1, an empty
 * string, or true in isSystemApp. The archive helpers build on each other: getArchiveInfo parses
 * the file, getArchiveAppInfo points its ApplicationInfo at that file, and isArchiveInstalled and
 * getArchiveLabel use the result. Icon loading first tries an external drawable helper, then the
 * installed package's icon, then a stock help icon.
 */
package base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.util.HashMap;

public class PackageUtil {
	public final static String TAG = "l";

	private static int defaultSdk = 22;
	private static HashMap<String, Integer> cache = new HashMap<>();
	
	public static PackageInfo getArchiveInfo(Context context, String file) {
		try {
			PackageManager pm = context.getPackageManager();
			// GET_ACTIVITIES also fills in the activities array; the platform returns null when
			// the file can't be parsed as a package.
			return pm.getPackageArchiveInfo(file, PackageManager.GET_ACTIVITIES);
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
			return null;
		}
	}


	public static boolean isArchiveInstalled(Context context, String file) {
		try {
			// If the archive info is null, reading packageName throws NullPointerException, and
			// the catch turns that into false.
			return isPackageInstalled(context, getArchiveAppInfo(context, file).packageName);
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
			return false;
		}
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			if (!isEmpty(packageName)) {
				PackageManager pm = context.getPackageManager();
				// The returned info is not used, because only whether the lookup throws matters: a
				// missing package raises NameNotFoundException, which is caught below as false.
				pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
				return true;
			}
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
			return false;
		}

		// Reached only for a null or empty name.
		return false;
	}

	public static ApplicationInfo getArchiveAppInfo(Context context, String file) {
		PackageInfo packageInfo = getArchiveInfo(context, file);
		if (packageInfo != null) {
			ApplicationInfo appInfo = packageInfo.applicationInfo;
			// Pointing both source paths at the archive is what lets the label and icon be read
			// from an APK that is not installed.
			if (Build.VERSION.SDK_INT >= 8) {				
				appInfo.sourceDir = file;
				appInfo.publicSourceDir = file;
			}
			return appInfo;
		} else {
			return null;
		}
	}


	private static boolean isEmpty(String packageName) {
		return packageName == null || "".equals(packageName);
	}

	
	@SuppressLint("InlinedApi")
	public static void openAppSettings(Context context, String packageName)
	{
	    try{
	        Intent intent = new Intent();
	        // Below API 9 the intent has no action and no data, so it can't be resolved; the
	        // failure is logged in startActivitySafely.
	        if(Build.VERSION.SDK_INT >= 9)
	        {        	
	        	intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
	        	Uri uri = Uri.fromParts("package", packageName, null);
	        	intent.setData(uri);
	        }
	        startActivitySafely(context, intent);
	    }
	    catch(Exception e)
	    {LogUtil.logException(TAG, e);}
	}
	
	private static void startActivitySafely(Context context, Intent intent)
	{
		try
		{
			// NEW_TASK lets a non-activity context start an activity; setFlags replaces any flags
			// already on the intent.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
		catch(Exception e)
		{LogUtil.logException(TAG, e);}	
	}
	
	
    public static void uninstallPackage(Context context, String packageName)
    {
    	try
    	{
	    	// ACTION_DELETE with a "package:" URI opens the system uninstaller, which asks the
	    	// user to confirm.
	    	Uri uri = Uri.parse("package:" + packageName);
		    Intent intent = new Intent(Intent.ACTION_DELETE, uri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
    	}
    	catch(Exception e)
    	{LogUtil.logException(TAG, e);}	
    }
	
    
 	/**
 	 * Launch an application.
 	 */
 	public static boolean launchApp(Context context, String packageName) {
 		try {
 			// Make sure it is not launch self.
 			if (!context.getPackageName().equals(packageName)) {
 				// Gives null for a package that is not installed or has no launcher activity,
 				// which ends in false.
 				Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
 				if (null != intent) {
 					context.startActivity(intent);
 					return true;
 				}
 			}
 		} catch (Exception e) {
 			LogUtil.logException(TAG, e);
 		}
 		return false;
 	}
	
 	
 	public static Bitmap drawableToBitmap(Context context, Drawable drawable)
    {
		if(drawable == null)
			return null;
    	float density=context.getResources().getDisplayMetrics().density;
    	// Scales the intrinsic size by display density: a 48x48 drawable at density 2.0 gives a
    	// 96x96 bitmap.
    	int newWidth = (int)(drawable.getIntrinsicWidth()*density);
    	int newHeight = (int)(drawable.getIntrinsicHeight()*density);
    	// A drawable that is not fully opaque gets an alpha channel (ARGB_8888); an opaque one
    	// uses the smaller RGB_565.
    	Bitmap bitmap = Bitmap.createBitmap( newWidth, newHeight, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
    	Canvas canvas = new Canvas(bitmap);
    	drawable.setBounds(0, 0, newWidth, newHeight);
    	drawable.draw(canvas);
        return bitmap;
    }
	
	
 	
 	
 	public static ApplicationInfo getApplicationInfo( Context context, String packageName ) {
 	    try {
 	        PackageManager manager = context.getPackageManager();
 	       return manager.getApplicationInfo( packageName, PackageManager.GET_ACTIVITIES );
 	    } catch( Exception e ) {
 	    	LogUtil.logException(TAG, e);
 	        return null;
 	    }
 	}
 	
 	
 	public static String getAppLabelByPackage(Context context, String packageName)
 	{
 		// A missing package gives null info; getAppLabel catches the resulting exception and
 		// returns an empty string.
 		return getAppLabel(context, getApplicationInfo(context, packageName));
 	}
 	/** Returns the label of the given ApplicationInfo, or an empty string. */  
     public static String getAppLabel(Context con, ApplicationInfo info){  
     		String title = "";
	      try{  
            PackageManager pm =  con.getPackageManager();  
            title = info.loadLabel(pm).toString();    
        }
	      catch(Exception e)  
        {  
	    	  e.printStackTrace();
        }  
      return title;  
     }
	
	public static String getArchiveLabel(Context context, String file) {
		try {
			PackageManager packageManager = context.getPackageManager();                
			ApplicationInfo applicationInfo = getArchiveAppInfo(context, file);
			// A null ApplicationInfo from an unreadable archive throws here, and the catch returns
			// null rather than an empty string.
			return packageManager.getApplicationLabel(applicationInfo).toString(); 
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
			return null;
		}
	}
	
	public static String getCurrentVersionName(Context context) {
		return getVersionName(context, context.getPackageName());
	}

	public static String getVersionName(Context context, String packageName) {
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(packageName, 0);
			return packInfo.versionName;
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
			return null;
		}

	}

	public static int getCurrentVersionCode(Context context) {
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			return packInfo.versionCode;
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
			// -1 also covers a missing package, through NameNotFoundException.
			return -1;
		}

	}

	public static int getVersionCode(Context context, String packageName) {
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(packageName, 0);
			return packInfo.versionCode;
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
			return -1;
		}
	}
	
	
	public static boolean isSystemApp(Context context, String packageName)
	{
		try {
			PackageManager packageManager = context.getPackageManager();
			// Tests the FLAG_SYSTEM bit: flags 0x81 & 0x1 give 0x1, so that app counts as a system
			// app.
			return (packageManager.getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM;
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
			// Any failure, a missing package included, is reported as a system app.
			return true;
		}
	}
	
	public static long getApkSize(Context context, String packageName) {
	    long result = -1;

	    ApplicationInfo ai = getApplicationInfo(context, packageName);
	    if (ai != null) {
	        File srcApkFile = new File(ai.sourceDir);
	        // Size in bytes of the installed APK; the result stays -1 only when the package can't
	        // be found.
	        result = srcApkFile.length();
	    }

	    return result;
	}
	

	/**
	 * Loads an app icon; falls back to the icon of the installed package.
	 */
	public static Bitmap loadIconBitmap(Context context, String packageName, String appName) {
		try {
			BitmapDrawable icon = null;
			// A drawable that is not a BitmapDrawable fails the cast, and a null result fails at
			// getBitmap; both fall through to getIconBitmap.
			icon = (BitmapDrawable) com.nostra13.universalimageloader.utils.PackageDrawableUtils.getDrawable(context, packageName, appName);
			return icon.getBitmap();
		} catch (Exception ex) {
			return getIconBitmap(context, packageName);
		}
	}
	
	
	public static Bitmap getIconBitmap(Context context, String packageName)
	{
		Bitmap bitmap = null;
		ApplicationInfo info = PackageUtil.getApplicationInfo(context, packageName);
		// An unknown package gets the system help icon, drawn at the same density scale.
		if(info == null)
		{
			Resources res = context.getResources();
			Drawable ico = res.getDrawable(android.R.drawable.ic_menu_help);
			bitmap = PackageUtil.drawableToBitmap(context, ico);
		}
		else
		{	
			bitmap = PackageUtil.drawableToBitmap(context, info.loadIcon(context.getPackageManager()));
		}
		return bitmap;
	}
	

}
