/*
 * Called when the boost animation finishes. Unless the activity is finishing, it clears the
 * boosting flag and opens ResultActivity with result type 1. When the activity allows a boost
 * result, the freed memory is passed and the "home_boost_cooling_time" timestamp is saved.
 * Otherwise -1 is passed as the total size.
 */
package lanbetra.toolbox.full.home;

import android.os.Bundle;

import base.util.PrefsTimer;
import base.util.intent.IntentHelper;
import lanbetra.toolbox.full.ResultActivity;
import util.CircleBarHost;

class ResultCallback implements CircleBarHost {
    final BoostTask task;

    ResultCallback(BoostTask task) {
        this.task = task;
    }

    @Override
    public void onFinish() {

        if (task.activity.isFinishing()) {
            return;
        }

        task.activity.isBoosting = false;
        Bundle b = new Bundle();
        b.putInt("key_result_type", 1);
        if (task.activity.canShowBoostResult()) {
            b.putLong("key_result_total_size", task.activity.freedMemory);
            PrefsTimer.saveTime(task.activity.getContext(), "home_boost_cooling_time");
        } else {
            b.putLong("key_result_total_size", -1);
        }
        IntentHelper.startActivityWithExtras(task.activity.getContext(), ResultActivity.class, b);

    }
}
