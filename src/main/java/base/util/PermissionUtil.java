package base.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import lanbetra.toolbox.full.R;

public class PermissionUtil {

    public static void showSdAccessDialog(
            Activity activity,
            com.afollestad.materialdialogs.j callback,
            DialogInterface.OnCancelListener cancelListener) {
        if (activity == null)
            return;
        MaterialDialog materialDialog = new com.afollestad.materialdialogs.i(activity)
                .a(R.string.require_exsd_access_title)
                .a(R.layout.require_sd_access_layout, false)
                .c(R.string.require_exsd_access_confirm)
                .d(R.string.disableall_cancel)
                .a(cancelListener)
                .a(new SdAccessCallback(callback, activity))
                .f();
        // Showing a dialog on a finishing activity can throw, so it is only shown while the
        // activity is still alive.
        if (!activity.isFinishing()) {
            materialDialog.show();
        }
    }

    @SuppressLint("NewApi")
    public static boolean hasUsageStatsAccess(Context context) {
        long currentTime = System.currentTimeMillis();
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService("usagestats");
        // Interval 4 is INTERVAL_BEST, queried from the epoch to now. Without usage access the
        // list comes back empty, so an empty list counts as no access.
        List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(4, 0, currentTime);
        return queryUsageStats != null && !queryUsageStats.isEmpty();
    }
}
