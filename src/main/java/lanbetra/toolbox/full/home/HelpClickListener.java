package lanbetra.toolbox.full.home;

import android.view.View;

import base.android.app.AWebView;
import clean.booster.phone.R;

class HelpClickListener implements View.OnClickListener {
    final AMain2 activity;

    HelpClickListener(AMain2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the URL held in the string resource in the app's web view.
        AWebView.open(activity.getApplication(), activity.getString(R.string.start_help), activity.getString(R.string.hh));
    }
}
