package lanbetra.toolbox.full;

import android.view.View;

import analytics.EventTracker;

import base.android.app.AWebView;

import clean.booster.phone.R;

/**
 * Opens the privacy page in the app's web view from the About screen, then records the click for
 * analytics.
 */
class AboutPrivacyClickListener implements View.OnClickListener {

    final AAbout2 about;

    AboutPrivacyClickListener(AAbout2 about) {
        this.about = about;
    }

    @Override
    public void onClick(View view) {
        AWebView.open(about.getContext(), about.getString(R.string.a3), about.getString(R.string.hi));
        EventTracker.sendClickEvent(about.getContext(), "V1_About_Privacy");
    }
}
