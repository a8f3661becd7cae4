/*
 * BatteryActivity.onClick starts it. It reads the activity's adapter, scanner, handler and lock,
 * and adds to the activity's releasedMemory. onPreExecute and onPostExecute, or onCancelled, frame
 * the run with the activity's start and finish callbacks, so a run ends in onKillFinished whether
 * it finished or was cancelled. Failures inside those callbacks are swallowed. Each stop is
 * followed by handler code 3 and a refresh, then a wait on the lock.
 */
package lanbetra.toolbox.full.battery;

import android.os.Message;

import base.util.LogUtil;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.boost.AppProcessItem;

import java.util.Collections;
import java.util.List;

/**
 * Kills the checked items of group 0 one at a time. After each kill it waits on the activity's
 * lock, so the next item is not handled until the lock is notified.
 */
class KillTask extends ModernAsyncTask<Void, Void, Void> {

    final BatteryActivity activity;

    KillTask(BatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        try {
            this.activity.onKillStarted();
        } catch (Throwable ignored) {
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            this.activity.onKillFinished();
        } catch (Throwable ignored) {
        }
    }

    @Override
    protected void onCancelled() {
        try {
            this.activity.onKillFinished();
        } catch (Throwable ignored) {
        }
    }


    @Override
    protected Void doInBackground(Void... params) {
        try {
            AppGroup group = this.activity.adapter.findGroup(0);
            List<AppProcessItem> items = group.getItems();
            // Runs from the last index down, so removing item i (code 3) leaves the indices still
            // to visit unchanged.
            for (int i = -1 + items.size(); i >= 0; i--) {
                // Checked before every item, so a cancel ends the loop at the next app.
                if (isCancelled())
                    return null;
                AppProcessItem item = items.get(i);
                // Unchecked apps are skipped with no message and no wait.
                if (!item.isChecked()) {
                    continue;
                }
                // The scanner gets one package per call, so each app gets its own message and
                // wait.
                this.activity.processScanner.deleteItems(Collections.singletonList(item.packageName));
                // Memory is added as soon as kill returns.
                this.activity.releasedMemory += item.memorySize;
                Message message = this.activity.handler.obtainMessage(3);
                // Group 0, item i, in the arg1/arg2 order that BatteryHandler's code 3 expects.
                message.arg1 = 0;
                message.arg2 = i;
                this.activity.handler.sendMessage(message);
                // Posted after the code 3 message on the same handler, so the refresh runs once
                // that row's message is handled.
                this.activity.handler.post(new RefreshRunnable(this));
                // woken up again through the activity's lock
                synchronized (this.activity.lock) {
                    // Blocks until notify is called on the lock, as in ActivityNotifier.onWake, or
                    // for a second at most, so a notify sent before this wait starts, or none, does
                    // not hold the loop.
                    this.activity.lock.wait(1000L);
                }
            }
            // Short pause before onPostExecute reports the run as finished.
            Thread.sleep(250L);
        } catch (Exception e) {
            // Any failure, including an InterruptedException from the wait, ends the whole loop
            // here.
            LogUtil.logException(BatteryActivity.TAG, e);
        }
        return null;
    }
}
