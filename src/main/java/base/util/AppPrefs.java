/*
 * Typed getters and setters for the app's settings, each going through the Preferences helpers it
 * extends to the default shared preferences, with most keys taken from string resources. Methods
 * are independent except pairs sharing a key: saveDuplicateValidityTime stamps the time
 * getElapsedDuplicateMinutes measures from, and addTotalCleaned reads then rewrites the running
 * total kept by getTotalCleaned and setTotalCleaned.
 */
package base.util;

import android.content.Context;

import base.util.storage.PathConfig;
import lanbetra.toolbox.full.R;

public class AppPrefs extends Preferences{

    private final static String TAG = "p";

    public static boolean isDebugMode(Context ctx) {
        boolean result = false;
        if (ctx != null) {
            // A null context returns false before ctx.getString is reached, since resolving the
            // key would throw on null.
            result = getBoolean2(ctx, ctx.getString(R.string.sp_key_debug), false);
        }
        return result;
    }
    
    public static String getLanguage(Context ctx) {
        String result = "default";
        try {
            // Any exception, including the NullPointerException from a null context resolving the
            // key, is logged and "default" is returned.
            result = getString2(ctx, ctx.getString(R.string.sp_key_languages), "default");
        } catch (Exception e1) {
            LogUtil.logException(TAG, e1);
        }
        return result;
    }
    
    public static boolean isChargeNotificationEnabled(Context ctx) {
        boolean result = true;
        try {
            result = getBoolean2(ctx, ctx.getString(R.string.sp_key_charge_notification), false);
        } catch (Exception e2) {
            LogUtil.logException(TAG, e2);
        }
        return result;
    }
    
    
    public static boolean isProVersion(Context ctx) {
        return getBoolean2(ctx, ctx.getString(R.string.sp_key_prokey), false);
    }
    
    public static boolean isAvailable(Context ctx, String key) {
        return true;
    }
    
    public static boolean isUpgradeRequired(Context ctx) {
        return false;
    }
    
    public static boolean isRooted(Context ctx) {
        return getBoolean2(ctx, ctx.getString(R.string.sp_key_root), false);
    }
    
    public static long getElapsedDuplicateMinutes(Context ctx) {
        long current = System.currentTimeMillis();
        // With nothing stored the default is the current time, so the result is 0. Example: a
        // stamp stored 150000 ms ago gives 150000 / 60000 = 2, as integer division truncates.
        long value = getLong2(ctx, ctx.getString(R.string.sp_key_duplicate_validity_time), current);

        return (current - value) / (60 * 1000);
    }
    
    public static void saveDuplicateValidityTime(Context ctx) {
        putLong2(ctx, ctx.getString(R.string.sp_key_duplicate_validity_time), System.currentTimeMillis());
    }
    
    public static void addTotalCleaned(Context ctx, long value) {
        try {
            // Reads the stored total, adds value and writes the sum back; a missing total counts
            // as 0, so adding 500 the first time stores 500. Any throwable is printed and the
            // stored total stays as it was.
            setTotalCleaned(ctx, getTotalCleaned(ctx) + value);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    public static void setTotalCleaned(Context ctx, long value) {
        putLong2(ctx, ctx.getString(R.string.sp_key_total_cleaned), value);
    }
    
    public static long getTotalCleaned(Context ctx) {
        return getLong2(ctx, ctx.getString(R.string.sp_key_total_cleaned), 0L);
    }
    
    public static String getSdcardPath(Context ctx) {
        // Falls back to PathConfig.DEFAULT_SDCARD_PATH when no path was saved.
        return getString2(ctx, ctx.getString(R.string.sp_key_sdcard_path), PathConfig.DEFAULT_SDCARD_PATH);
    }
    
    public static void setFloat(Context ctx, String key, float value) {
        putFloat2(ctx, key, value);
    }
    
    public static float getFloatValue(Context ctx, String key, float defaultValue) {
        return getFloat2(ctx, key, defaultValue);
    }

    public static void setTempUnitType(Context ctx, int type) {
        // This literal key is shared with getTempUnitType, which reads 0 when no type was saved.
        putInt2(ctx, "key_temp_unit_type", type);
    }

    public static int getTempUnitType(Context ctx) {
        return getInt2(ctx, "key_temp_unit_type", 0);
    }

    public static void setFirstStart(Context ctx, boolean state) {
        // The key gets the current version code appended, so each app version has its own flag and
        // isFirstStart reads true again after an update changes the code.
        putBoolean2(ctx, ctx.getString(R.string.sp_key_first_start) + PackageUtil.getCurrentVersionCode(ctx), state);
    }

    public static void setFirstRewardShown(Context ctx, boolean state) {
        putBoolean2(ctx, ctx.getString(R.string.sp_key_first_reward_show) + PackageUtil.getCurrentVersionCode(ctx), state);
    }
    
    public static boolean isFirstStart(Context ctx) {
        // Defaults to true, so a version whose flag was never written counts as a first start.
        return getBoolean2(ctx, ctx.getString(R.string.sp_key_first_start) + PackageUtil.getCurrentVersionCode(ctx), true);
    }

    public static int getDefaultTheme(Context ctx) {
        return 1;
    }
}
