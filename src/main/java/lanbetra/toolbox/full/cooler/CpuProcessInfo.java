package lanbetra.toolbox.full.cooler;

import lanbetra.toolbox.full.boost.AppProcessItem;

import util.os.hardware.HardwareStats;

/**
 * One listed process. Despite its name, temperature holds this process's share of total CPU time
 * in percent, from 0 to 100.
 */
class CpuProcessInfo {
    final CpuCoolerActivity activity;

    AppProcessItem appInfo;
    float temperature;
    long lastTotalTime;
    long lastIdleTime;

    CpuProcessInfo(CpuCoolerActivity activity,
                   AppProcessItem procInfo) {
        this.activity = activity;
        appInfo = procInfo;
        // lastTotalTime starts as the process's CPU time and lastIdleTime as the system total;
        // updateUsage measures from both.
        lastTotalTime = HardwareStats.getProcessTime(procInfo.pid);
        lastIdleTime = HardwareStats.getTotalTime();
    }

    float getUsage() {
        return temperature;
    }

    // share of the total CPU time the process used since the last sample, in percent
    float updateUsage() {
        try {
            long pidTime = -1;
            long totalTime = 0;
            long deltaTotal;

            // If the previous process sample was -1, nothing is read: usage becomes 0 and -1 is
            // stored again.
            if (lastTotalTime != -1) {
                pidTime = HardwareStats.getProcessTime(appInfo.pid);
                totalTime = HardwareStats.getTotalTime();
            }
            if (pidTime >= 0 && lastTotalTime >= 0 && (deltaTotal = pidTime - lastTotalTime) >= 0) {
                final long deltaIdle = (totalTime - lastIdleTime);
                if (deltaIdle > 0) {
                    // Example: the process used 30 while the system total advanced by 200, giving
                    // 30*100*100/200/100 = 15 percent.
                    temperature = (deltaTotal * 100L * 100.0F / deltaIdle * 1f / 100f);
                } else {
                    temperature = 0;
                }
            } else {
                temperature = 0;
            }
            // Samples are stored even when usage came out as 0, so the next call measures from
            // now.
            lastTotalTime = pidTime;
            lastIdleTime = totalTime;

            // Both deltas are non-negative here, so only the upper bound needs a cap.
            if (temperature > 100) {
                temperature = 100;
            }
        } catch (Exception ignored) {
        }
        // After an exception, the samples keep their earlier values and the last usage is
        // returned.
        return temperature;
    }

    String getPackageName() {
        return appInfo.packageName;
    }

    String getTitle() {
        // packageUri is what the item adapter passes to loadIcon.
        return appInfo.packageUri;
    }

    String getLabel() {
        return appInfo.label;
    }
}
