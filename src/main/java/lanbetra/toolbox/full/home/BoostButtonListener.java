/*
 * Home boost button handler: starts a BoostTask for AMain2 and keeps it in activity.boostTask.
 */
package lanbetra.toolbox.full.home;

import android.view.View;

import lanbetra.android.os.ModernAsyncTask;
import util.BaseClickListener;

class BoostButtonListener extends BaseClickListener {
    final AMain2 activity;

    BoostButtonListener(AMain2 activity) {
        this.activity = activity;
    }

    @Override
    protected void onViewClick(View view) {
        // Clicks while a boost is running are ignored. Otherwise a fresh task is created for every
        // run.
        if (activity.boostTask != null && activity.boostTask.getStatus() == ModernAsyncTask.Status.RUNNING) {
            return;
        }

        // Stored before execute so the next click sees it; a finished or pending task is simply
        // replaced.
        activity.boostTask = new BoostTask(this.activity);
        activity.boostTask.execute();
    }
}
