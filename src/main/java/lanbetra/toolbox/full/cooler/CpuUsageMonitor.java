package lanbetra.toolbox.full.cooler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import util.os.hardware.HardwareStats;

/**
 * Monitors CPU usage and provides utility for app details navigation.
 */
public class CpuUsageMonitor {

    /**
     * Created lazily by getInstance and kept for the process lifetime.
     */
    private static CpuUsageMonitor instance;

    public CpuUsageMonitor() {
    }

    /**
     * Opens the system app details screen for the given package.
     * Uses the ACTION_APPLICATION_DETAILS_SETTINGS intent where available.
     *
     * @param context        The context used to start the activity.
     * @param packageName    The package name to open details for.
     * @param onDismissAction Optional action to run after opening details.
     */
    public static void openAppDetails(Context context, String packageName, Runnable onDismissAction) {
        try {
            Intent details = new Intent();

            // API 9 and later use the app-details settings action with a package URI. Older levels
            // name the settings class directly, and the extra key depends on whether the level is
            // 8.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                details.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                details.setData(Uri.fromParts("package", packageName, null));
            } else {
                // Older APIs support another way
                String appPkgName = (Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO ? "pkg" : "com.android.settings.ApplicationPkgName");
                details.setAction(Intent.ACTION_VIEW);
                details.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                details.putExtra(appPkgName, packageName);
            }

            startActivitySafely(context, details);

            // The action runs right after the start request, even if the start failed, because
            // startActivitySafely swallows that error.
            if (onDismissAction != null) {
                onDismissAction.run();
            }
        } catch (Exception e) {
            // Graceful fallback: do nothing if settings can't be opened
        }
    }

    private static void startActivitySafely(Context context, Intent intent) {
        try {
            // NEW_TASK lets a non-Activity context, such as the application context, start the
            // screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Ignore if activity cannot be started
        }
    }

    public static CpuUsageMonitor getInstance() {
        if (null == instance) {
            instance = new CpuUsageMonitor();

        }

        return instance;
    }

    /**
     * Get  CPU used ratio.   0-100
     *
     * @param pid       process id to measure
     * @param sleepTime sampling interval in milliseconds
     * @return usage in percent, clamped to 0-100
     */

    public float getCpuUsage(int pid, long sleepTime) {
        float cpuUsageRatio = 0.0f;

        try {
            // A negative reading counts as 0.
            long processCpuTime1 = HardwareStats.getProcessTime(pid) < 0 ? 0 : HardwareStats.getProcessTime(pid);
            long totalCpuTime1 = HardwareStats.getTotalTime();

            try {
                // An interrupt only shortens the interval; the second sample is still taken.
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
            }

            long processCpuTime2 = HardwareStats.getProcessTime(pid) >= 0 ? HardwareStats.getProcessTime(pid) : 0;
            long totalCpuTime2 = HardwareStats.getTotalTime();

            // Example: the process gains 30 ticks while the total gains 200, giving 15%. If the
            // total does not advance, the float division gives Infinity (clamped to 100), or NaN
            // (counted as 0) when the process time did not advance either.
            cpuUsageRatio = (processCpuTime2 - processCpuTime1) * 100F / (totalCpuTime2 - totalCpuTime1) * 1.0f;

        } catch (Exception e) {
        }

        // Any exception above leaves the result at 0.
        if (cpuUsageRatio < 0 || Float.isNaN(cpuUsageRatio)) {
            cpuUsageRatio = 0;
        } else {
            cpuUsageRatio = (cpuUsageRatio > 100 ? 100 : cpuUsageRatio);
        }
        return cpuUsageRatio;
    }

}
