/*
 * Thin wrappers over the app's default SharedPreferences for boolean, float, int, long and string
 * values, plus one stored external SD card tree URI. Every get and put first checks context and
 * key: with either null, getters return the caller's default and putters do nothing. Putters use
 * commit(), so each write reaches disk on the calling thread before returning.
 */
package base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Preferences {
    public static boolean getBoolean2(Context ctx, String key, boolean def) {
        if(ctx==null || key==null){
            return def;
        }
        SharedPreferences pref = getPrefs(ctx);
        // SharedPreferences throws ClassCastException if the key already holds a value of another
        // type.
        return pref.getBoolean(key, def);
    }

    public static SharedPreferences getPrefs(Context ctx) {
        // The same default file backs AppPrefs, which extends this class.
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public static void putBoolean2(Context ctx, String key, boolean isSelect) {
        if(ctx==null || key==null){
            return ;
        }
        SharedPreferences pref = getPrefs(ctx);
        // commit() writes synchronously; its boolean success result is dropped here and in the
        // other putters.
        pref.edit().putBoolean(key, isSelect).commit();
        return ;
    }

    public static float getFloat2(Context ctx, String floatKey, float defaultValue) {
        if(ctx==null || floatKey==null){
            return defaultValue;
        }
        SharedPreferences pref = getPrefs(ctx);
        return pref.getFloat(floatKey, defaultValue);
    }

    public static void putFloat2(Context ctx, String floatKey, float value) {
        if(ctx==null || floatKey==null){
            return;
        }
        SharedPreferences pref = getPrefs(ctx);
        pref.edit().putFloat(floatKey, value).commit();
        return;
    }

    public static int getInt2(Context ctx, String intKey, int defaultValue) {
        if(ctx==null || intKey==null){
            return defaultValue;
        }
        SharedPreferences pref = getPrefs(ctx);
        return pref.getInt(intKey, defaultValue);
    }

    public static void putInt2(Context ctx, String intKey, int value) {
        if(ctx==null || intKey==null){
            return;
        }
        SharedPreferences pref = getPrefs(ctx);
        pref.edit().putInt(intKey, value).commit();
        return;
    }

    public static void putLong2(Context ctx, String key, long value) {
        if(ctx==null || key==null){
            return;
        }
        SharedPreferences pref = getPrefs(ctx);
        pref.edit().putLong(key, value).commit();
        return;
    }

    public static long getLong2(Context ctx, String key, long defaultValue) {
        if(ctx==null || key==null){
            return defaultValue;
        }
        SharedPreferences pref = getPrefs(ctx);
        return pref.getLong(key, defaultValue);
    }

    /**
     * Returns an array of at most one URI, empty when nothing is stored or the stored string is
     * empty.
     */
    public static Uri[] getExtSdCardUris(Context ctx) {
        List<Uri> result = new ArrayList<>();

        String str = getString2(ctx, "uri_extsdcard_input", null);
        // TextUtils.isEmpty treats null and "" alike, so neither is parsed.
        Uri uri = !TextUtils.isEmpty(str) ? Uri.parse(str) : null;

        if (uri != null) {
            result.add(uri);
        }
        return result.toArray(new Uri[0]);
    }

    public static String getString2(Context ctx, String key, String def) {
        if(ctx==null || key==null){
            return def;
        }
        SharedPreferences pref = getPrefs(ctx);
        return pref.getString(key, def);
    }

    public static void setExtSdCardUri(Context ctx, String str) {
        // The literal key is the one getExtSdCardUris reads; a null str removes the entry, as
        // putString with null does.
        putString2(ctx, "uri_extsdcard_input",str);
    }

    public static void putString2(Context ctx, String key, String value) {
        if(ctx==null || key==null){
            return ;
        }
        SharedPreferences pref = getPrefs(ctx);
        pref.edit().putString(key, value).commit();
        return ;
    }

}
