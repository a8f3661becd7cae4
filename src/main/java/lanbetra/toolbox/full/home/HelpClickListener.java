package lanbetra.toolbox.full.home;

import android.view.View;

import base.util.intent.IntentHelper;
import clean.booster.phone.R;

class HelpClickListener implements View.OnClickListener {
    final AMain2 activity;

    HelpClickListener(AMain2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the URL held in the string resource, using the application context.
        IntentHelper.openUrlResource(activity.getApplication(), R.string.hh);
    }
}
