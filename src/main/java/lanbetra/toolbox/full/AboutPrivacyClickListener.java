package lanbetra.toolbox.full;

import android.view.View;

import analytics.EventTracker;

import base.util.intent.IntentHelper;

import clean.booster.phone.R;

/**
 * Opens the privacy page from the About screen, then records the click for analytics.
 */
class AboutPrivacyClickListener implements View.OnClickListener {

    final AAbout2 about;

    AboutPrivacyClickListener(AAbout2 about) {
        this.about = about;
    }

    @Override
    public void onClick(View view) {
        IntentHelper.openUrlResource(about.getContext(),
                R.string.hi);
        EventTracker.sendClickEvent(about.getContext(), "V1_About_Privacy");
    }
}
