package lanbetra.toolbox.full.cooler;

import lanbetra.toolbox.full.boost.AppProcessItem;

import util.os.hardware.HardwareStats;

/**
 * One listed process. usage holds this process's share of total CPU time in percent, from 0 to
 * 100.
 */
class CpuProcessInfo {
    final CpuCoolerActivity activity;

    AppProcessItem appInfo;
    float usage;
    long lastProcessTime;
    long lastTotalTime;

    CpuProcessInfo(CpuCoolerActivity activity,
                   AppProcessItem procInfo) {
        this.activity = activity;
        appInfo = procInfo;
        // lastProcessTime starts as the process's CPU time and lastTotalTime as the system total;
        // updateUsage measures from both.
        lastProcessTime = HardwareStats.getProcessTime(procInfo.pid);
        lastTotalTime = HardwareStats.getTotalTime();
    }

    float getUsage() {
        return usage;
    }

    // share of the total CPU time the process used since the last sample, in percent
    float updateUsage() {
        try {
            long pidTime = -1;
            long totalTime = 0;
            long deltaProcess;

            // If the previous process sample was -1, nothing is read: usage becomes 0 and -1 is
            // stored again.
            if (lastProcessTime != -1) {
                pidTime = HardwareStats.getProcessTime(appInfo.pid);
                totalTime = HardwareStats.getTotalTime();
            }
            if (pidTime >= 0 && lastProcessTime >= 0 && (deltaProcess = pidTime - lastProcessTime) >= 0) {
                final long deltaTotal = (totalTime - lastTotalTime);
                if (deltaTotal > 0) {
                    // Example: the process used 30 while the system total advanced by 200, giving
                    // 30*100*100/200/100 = 15 percent.
                    usage = (deltaProcess * 100L * 100.0F / deltaTotal * 1f / 100f);
                } else {
                    usage = 0;
                }
            } else {
                usage = 0;
            }
            // Samples are stored even when usage came out as 0, so the next call measures from
            // now.
            lastProcessTime = pidTime;
            lastTotalTime = totalTime;

            // Both deltas are non-negative here, so only the upper bound needs a cap.
            if (usage > 100) {
                usage = 100;
            }
        } catch (Exception ignored) {
        }
        // After an exception, the samples keep their earlier values and the last usage is
        // returned.
        return usage;
    }

    String getPackageName() {
        return appInfo.packageName;
    }

    String getPackageUri() {
        // packageUri is what the item adapter passes to loadIcon.
        return appInfo.packageUri;
    }

    String getLabel() {
        return appInfo.label;
    }
}
