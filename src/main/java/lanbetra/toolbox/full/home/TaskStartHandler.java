/*
 * Handler that, on message 0, starts a new MemoryRefreshTask and stores it on the activity, unless
 * one is already running. Other message codes are ignored.
 */
package lanbetra.toolbox.full.home;

import android.os.Handler;
import android.os.Message;

import lanbetra.android.os.ModernAsyncTask;

class TaskStartHandler extends Handler {
    final AMain2 activity;

    TaskStartHandler(AMain2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // A task that is pending or finished is replaced; only one with RUNNING status is left
            // alone.
            if (activity.refreshTask == null || activity.refreshTask.getStatus() != ModernAsyncTask.Status.RUNNING) {
                activity.refreshTask = new MemoryRefreshTask(activity);
                activity.refreshTask.execute();
            }
        }
    }
}
