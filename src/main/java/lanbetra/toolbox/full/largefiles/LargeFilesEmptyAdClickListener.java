/*
 * Logs a click event under its own fixed name when the user leaves the app through an ad, then
 * asks the large files activity to hide the ad; it differs from the other large-files click
 * listener only in that name.
 */
package lanbetra.toolbox.full.largefiles;

import android.content.Context;

import analytics.EventTracker;

import lanbetra.luckad.ad.admob.AdInteractionListener;

class LargeFilesEmptyAdClickListener extends AdInteractionListener {
    final LargeFilesActivity activity;
    final Context context;

    LargeFilesEmptyAdClickListener(LargeFilesActivity largeFilesActivity, Context context) {
        this.activity = largeFilesActivity;
        this.context = context;
    }

    @Override
    public void onLeftApplication() {
        EventTracker.sendClickEvent(this.context, "V1_Bigfile_Empty_Adclick");
        this.activity.showAd(false);
    }
}
