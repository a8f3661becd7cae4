/*
 * Follows the same pattern for the second option: it opens activity.secondOption and logs V1_ +
 * source + _Result_ + secondOption, using the values current at click time.
 */
package lanbetra.toolbox.full;

import android.view.View;

import analytics.EventTracker;

class ResultSecondOptionClickListener implements View.OnClickListener {

    final ResultActivity activity;

    ResultSecondOptionClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openOption(activity.secondOption);
        EventTracker.sendClickEvent(activity.getContext(), "V1_"
                + activity.source + "_Result_" + activity.secondOption);
    }
}
