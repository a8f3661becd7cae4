/*
 * Drives a once-per-second refresh of the system info screen: each message 0 schedules the next
 * one on the screen's refresh handler and starts a new load task unless the previous one is still
 * running.
 */
package lanbetra.toolbox.full.info;

import android.os.Handler;
import android.os.Message;

import lanbetra.android.os.ModernAsyncTask;

class SystemInfoRefreshHandler extends Handler {
    final SystemInfo systemInfo;

    SystemInfoRefreshHandler(SystemInfo systemInfo) {
        this.systemInfo = systemInfo;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // Refresh every second; start a new load only when none is running
            Message dMsg = obtainMessage(0);
            // Rescheduling comes before the load check, so the cycle continues even on ticks that
            // start no load; this handler never ends the loop on its own.
            this.systemInfo.refreshHandler.sendMessageDelayed(dMsg, 1000);
            // A running task is left alone, so a slow load skips ticks instead of stacking
            // parallel loads; a missing, pending or finished task is replaced.
            if (this.systemInfo.loadTask == null || this.systemInfo.loadTask.getStatus() != ModernAsyncTask.Status.RUNNING) {
                this.systemInfo.loadTask = new SystemInfoLoadTask(this.systemInfo);
                this.systemInfo.loadTask.execute(new Void[0]);
            }
        }
    }
}
