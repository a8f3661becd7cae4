/*
 * Runs a memory boost. Before starting, it marks the activity as boosting, records available
 * memory as a baseline and starts the circle bar animation, whose ResultCallback opens the result
 * screen. In the background it runs a CommandRunner and reloads the activity's memory info.
 * Afterwards it turns the baseline into the memory gained and adds that to the stored cleaned
 * total. When something was freed it broadcasts a memory request to CommandReceiver. Finally it
 * posts a ProgressEvent with the percentage of memory in use.
 */
package lanbetra.toolbox.full.home;

import android.content.ComponentName;
import android.content.Intent;

import base.util.AppPrefs;
import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.command.CommandRunner;
import util.ProgressEvent;
import util.os.hardware.HardwareInfo;

import java.util.List;

class BoostTask extends ModernAsyncTask<Void, Void, Void> {
    final AMain2 activity;
    private CommandRunner runner;

    BoostTask(final AMain2 activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        activity.isBoosting = true;
        // freedMemory holds the pre-boost baseline until onPostExecute replaces it with the
        // difference.
        activity.freedMemory = HardwareInfo.getAvailableMemory(activity.getContext());
        activity.circleBar.startAnimation(new ResultCallback(this));
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            runner = new CommandRunner(activity.getContext());
            runner.prepare();
            runner.run(new List[0]);
            activity.loadMemoryInfo();
        } catch (Exception e) {
            // failures are ignored
        }
        return null;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        try {
            // runner is still null when the task is cancelled before doInBackground creates it;
            // the catch absorbs that.
            runner.cancel(true);
        } catch (Exception e) {
            // failures are ignored
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        try {
            // Nothing is recorded or posted once the activity is finishing.
            if (activity.isFinishing()) {
                return;
            }

            // Only a gain counts as freed: 900 before and 1100 after gives 200, while 1100 then 900
            // gives -200, which is recorded as 0.
            activity.freedMemory = HardwareInfo.getAvailableMemory(activity.getContext()) - activity.freedMemory;
            if (activity.freedMemory > 0) {
                AppPrefs.addTotalCleaned(activity.getContext(), activity.freedMemory);
                activity.getAppContext().sendBroadcast(new Intent("clean.booster.phone_command_request_memory")
                        .setComponent(new ComponentName(activity.getContext().getPackageName(),
                                "lanbetra.toolbox.full.receiver.CommandReceiver")));
            } else {
                // Zero is still recorded when nothing was gained.
                AppPrefs.addTotalCleaned(activity.getContext(), 0);
            }

            // Used share of memory: a total of 4000 with 1000 available gives 75.0.
            float progress = (activity.totalMemory - activity.availableMemory) * 100.0f / activity.totalMemory;
            de.greenrobot.event.EventBus.getDefault().post(new ProgressEvent(progress));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
