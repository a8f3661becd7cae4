/*
 * Writes values into a separate preference file named swipe_preference, opened in multi-process
 * mode, apart from the default file used by Preferences and AppPrefs. saveLanguage writes under
 * the same resource key AppPrefs.getLanguage reads, but into this other file.
 */
package base.util;

import android.content.Context;
import android.content.SharedPreferences;

import lanbetra.toolbox.full.R;

public class SwipePrefs {
    private static final String TAG = "r";

    @SuppressWarnings("deprecation")
    public static SharedPreferences getSwipePrefs(Context ctx) {
        // MODE_MULTI_PROCESS makes this call reload the file when another process has changed it.
        return ctx.getSharedPreferences("swipe_preference", Context.MODE_MULTI_PROCESS);
    }

    
    public static String saveLanguage(Context ctx, String lang) {
        try {
            // String.valueOf turns a null lang into the text "null"; lang is returned as given
            // whether or not the write worked.
            putSwipeString(ctx, ctx.getString(R.string.sp_key_languages), String.valueOf(lang));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logException(TAG, e);
        }
        return lang;
    }
   
    public static void putSwipeInt(Context ctx,String key, int value) {
        if(ctx==null || key==null){
            return ;
        }
        SharedPreferences pref = getSwipePrefs(ctx);
        pref.edit().putInt(key, value).commit();
        return ;
    }

    public static void putSwipeString(Context ctx, String key, String value) {
        if(ctx==null || key==null){
            return ;
        }
        SharedPreferences pref = getSwipePrefs(ctx);
        pref.edit().putString(key, value).commit();
        return ;
    }
}
