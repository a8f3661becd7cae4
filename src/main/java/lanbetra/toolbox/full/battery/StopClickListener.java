/*
 * On click, cancels the activity's running kill task and sends a click event. A null task is
 * skipped, but the event is still sent.
 */
package lanbetra.toolbox.full.battery;

import android.view.View;

import analytics.EventTracker;

import util.BaseClickListener;

class StopClickListener extends BaseClickListener {
    final BatteryActivity activity;

    StopClickListener(BatteryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onViewClick(View view) {
        try {
            // cancel(true) also requests interruption; KillTask checks isCancelled() before each
            // item.
            if (this.activity.killTask != null) this.activity.killTask.cancel(true);
            // Any exception from cancelling or tracking is printed rather than thrown, so a failed
            // click leaves the screen running.
            EventTracker.sendClickEvent(this.activity.getActivity(), "V1_BatterynonPermit_Anim_btnStop");
            return;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
