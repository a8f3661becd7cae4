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
class ScanTask extends ModernAsyncTask<Void, Void, Void> {

    final BatteryActivity activity;

    ScanTask(BatteryActivity activity) {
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
            AppGroup localAppGroup = this.activity.adapter.findGroup(0);
            List<AppProcessItem> localList = localAppGroup.getItems();
            // Runs from the last index down, so removing item i (code 3) leaves the indices still
            // to visit unchanged.
            for (int i = -1 + localList.size(); i >= 0; i--) {
                if (isCancelled())
                    return null;
                AppProcessItem localAppProcessItem = localList.get(i);
                if (!localAppProcessItem.isChecked()) {
                    continue;
                }
                this.activity.processScanner.deleteItems(Collections.singletonList(localAppProcessItem.packageName));
                BatteryActivity localBatteryActivity = this.activity;
                // Memory is added as soon as kill returns.
                localBatteryActivity.releasedMemory += localAppProcessItem.memorySize;
                Message localMessage = this.activity.handler.obtainMessage(3);
                // Group 0, item i, in the arg1/arg2 order that BatteryHandler's code 3 expects.
                localMessage.arg1 = 0;
                localMessage.arg2 = i;
                this.activity.handler.sendMessage(localMessage);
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
        } catch (Exception localException) {
            // Any failure, including an InterruptedException from the wait, ends the whole loop
            // here.
            LogUtil.logException(BatteryActivity.TAG, localException);
        }
        return null;
    }
}
