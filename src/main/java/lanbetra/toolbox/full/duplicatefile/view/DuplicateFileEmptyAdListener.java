/*
 * Ad callback for the empty duplicate-file screen; it keeps the activity whose ad it hides and a
 * context for the event tracker.
 */
package lanbetra.toolbox.full.duplicatefile.view;

import android.content.Context;

import analytics.EventTracker;

import lanbetra.luckad.ad.admob.AdInteractionListener;

/**
 * When an ad click on the empty duplicate screen leaves the app, logs the click event, then hides
 * the ad with showAd(false).
 */
class DuplicateFileEmptyAdListener extends AdInteractionListener {

    final DuplicateFileActivity activity;
    final Context context;

    DuplicateFileEmptyAdListener(DuplicateFileActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onLeftApplication() {
        // The click is logged before the ad is hidden, once for each call.
        EventTracker.sendClickEvent(this.context, "V1_DFiles_Empty_Adclick");
        this.activity.showAd(false);
    }
}
