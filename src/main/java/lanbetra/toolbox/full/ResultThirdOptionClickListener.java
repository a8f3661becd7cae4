/*
 * Follows the same pattern for the third option: it opens activity.thirdOption and logs V1_ +
 * source + _Result_ + thirdOption, using the values current at click time.
 */
package lanbetra.toolbox.full;

import android.view.View;

import analytics.EventTracker;

class ResultThirdOptionClickListener implements View.OnClickListener {

    final ResultActivity activity;

    ResultThirdOptionClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openOption(activity.thirdOption);
        EventTracker.sendClickEvent(activity.getContext(), "V1_"
                + activity.source + "_Result_" + activity.thirdOption);
    }
}
