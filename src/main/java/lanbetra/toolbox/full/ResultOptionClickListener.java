/*
 * Opens the result screen's first option, then logs an event built as V1_ + source + _Result_ +
 * option; for example, source S and option O give V1_S_Result_O.
 */
package lanbetra.toolbox.full;

import android.view.View;

import analytics.EventTracker;

class ResultOptionClickListener implements View.OnClickListener {

    final ResultActivity activity;

    ResultOptionClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openOption(activity.firstOption);
        EventTracker.sendClickEvent(activity.getContext(), "V1_"
                + activity.source + "_Result_" + activity.firstOption);
    }
}
