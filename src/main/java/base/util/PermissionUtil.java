/*
 * Handles two permission flows: access to an external SD card through the storage access
 * framework, and a check for usage-stats access. showSdAccessDialog shows a prompt whose confirm
 * button, through SdAccessCallback, opens the system folder picker; the activity must then pass
 * its onActivityResult arguments to saveSdAccess, which keeps the grant and stores the tree URI
 * through Preferences.setExtSdCardUri.
 */
package base.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import lanbetra.toolbox.full.R;

public class PermissionUtil {

    public static void showSdAccessDialog(
            Activity activity,
            MaterialDialog.ButtonCallback callback,
            DialogInterface.OnCancelListener cancelListener) {
        // A null activity shows nothing and calls neither callback nor cancel listener.
        if (activity == null)
            return;
        MaterialDialog materialDialog = new MaterialDialog.Builder(activity)
                .title(R.string.require_exsd_access_title)
                .customView(R.layout.require_sd_access_layout, false)
                .positiveText(R.string.require_exsd_access_confirm)
                .negativeText(R.string.disableall_cancel)
                .cancelListener(cancelListener)
                .callback(new SdAccessCallback(callback, activity))
                .build();
        // Showing a dialog on a finishing activity can fail with a window token error, so the show
        // is skipped then.
        if (!activity.isFinishing()) {
            materialDialog.show();
        }
    }

    /**
     * Keeps the folder tree the user picked after the dialog (request code 21), with lasting
     * read/write access, for FileUtil's DocumentFile paths.
     */
    public static void saveSdAccess(Context context, int requestCode, int resultCode, Intent data) {
        // Any other request code, a cancelled picker or an empty result leaves the stored URI
        // unchanged.
        if (requestCode != 21 || resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
            return;
        context.getContentResolver().takePersistableUriPermission(data.getData(),
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Preferences.setExtSdCardUri(context, data.getData().toString());
    }

    /**
     * UsageStatsManager exists from API 21, so callers must only reach this on such devices; the
     * annotation only silences the lint check.
     */
    @SuppressLint("NewApi")
    public static boolean hasUsageStatsAccess(Context context) {
        long currentTime = System.currentTimeMillis();
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService("usagestats");
        // Queried from the epoch to now. Without usage access the list comes back empty, so an
        // empty list counts as no access.
        List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0, currentTime);
        // A null list is treated the same as an empty one.
        return queryUsageStats != null && !queryUsageStats.isEmpty();
    }
}
