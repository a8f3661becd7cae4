/*
 * Starts other apps and activities through intents: composing email, opening Play Store or other
 * URLs, and launching app activities, plus null-tolerant getters for two system services. Most
 * launch methods catch and log exceptions instead of throwing, so callers get no signal when
 * nothing handles an intent. startActivity and startActivityWithExtras both go through
 * startActivityWithFlags with FLAG_ACTIVITY_NEW_TASK, which hands the built intent to startIntent.
 */
package base.util.intent;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.util.Log;

import java.util.List;

import base.util.LogUtil;

public class IntentHelper {
    private static final String TAG = "a";
    
    public static void sendEmail(Context context, String email,
                                 String subject, String content) {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // NEW_TASK lets this start from a context that is not an activity, such as the
            // application context.
            emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The message/rfc822 type limits matching apps to email clients.
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, content);
            context.startActivity(emailIntent);
        } catch (Exception e1) {
            LogUtil.logException(TAG, e1);
        }
    }
    
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static boolean openInPlayStore(Context ctx, String url) {
        // For a URL that is not a Play Store one nothing is launched and false is returned.
        boolean isPlayStoreUrl = isPlayStoreUrl(url);
        boolean result = false;
        if (isPlayStoreUrl) {
            final Intent launchStore = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            launchStore.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            launchStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchStore.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            launchStore.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            
            try {
                // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, those a
                // plain startActivity could reach.
                List<ResolveInfo> infos = ctx.getPackageManager().queryIntentActivities(launchStore, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo info : infos) {
                    final String pkgName = info.activityInfo.packageName;
                    if (pkgName.equals("com.android.vending")) {
                        // Setting the component pins the intent to the Play Store app so no
                        // chooser appears.
                        launchStore.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                        ctx.startActivity(launchStore);
                        result = true;
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            
            // When no Play Store activity was found, the unpinned intent goes to whatever handles
            // the URL, and the method still returns false.
            if (!result) {
                ctx.startActivity(launchStore);
            }
        }
        Log.e("rowan", "openUrlInGP: result == " + result);
        return result;
    }
    
    public static boolean isPlayStoreUrl(String url) {
        if (url == null) return false;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String authority = uri.getHost();
        if ("play.google.com".equals(authority) || "market.android.com".equals(authority)) {
            return true;
        }
        if ("market".equals(scheme)) return true;
        return false;
    }
    
    public static void openUrlResource(Context context, int resourceId) {
        openUrl(context, context.getString(resourceId));
    }
    
    public static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e2) {
            LogUtil.logException(TAG, e2);
        }
    }
    
    public static void startActivity(Context ctx, Class clz) {
        startActivityWithFlags(ctx, clz, Intent.FLAG_ACTIVITY_NEW_TASK, null);
    }
    
    public static void startActivityWithFlags(Context ctx, Class clz, int flag, Bundle extra) {
        try {
            
            Intent intent = new Intent(ctx, clz);
            // Passing -1 leaves the intent's flags unset instead of clearing them to a value.
            if (flag != -1) {
                intent.setFlags(flag);
            }
            if (extra != null) {
                intent.putExtras(extra);
            }
            startIntent(ctx, intent);
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
            Log.e("rowan", "startActivity: " + e.toString());
        }
    }
    
    public static void startIntent(Context ctx, Intent it) {
        try {
            ctx.startActivity(it);
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
    }
    
    public static void startActivityWithExtras(Context ctx, Class clz, Bundle extra) {
        startActivityWithFlags(ctx, clz, Intent.FLAG_ACTIVITY_NEW_TASK, extra);
    }
    
    /**
     * Returns null for a null context rather than throwing.
     */
    public static ActivityManager getActivityManager(Context ctx) {
        if (ctx != null) {
            return (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        }
        return null;
    }
    
    public static StorageManager getStorageManager(Context ctx) {
        if (ctx != null) {
            return (StorageManager) ctx.getSystemService(Context.STORAGE_SERVICE);
        }
        return null;
    }
}
