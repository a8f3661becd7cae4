/*
 * Reacts to the user leaving the app through an ad on the large files screen by logging a click
 * event under a fixed name and then asking the activity to hide the ad.
 */
package lanbetra.toolbox.full.largefiles;

import android.content.Context;

import analytics.EventTracker;

import lanbetra.luckad.ad.admob.AdInteractionListener;

class LargeFilesAdClickListener extends AdInteractionListener {
    final LargeFilesActivity activity;
    final Context context;

    LargeFilesAdClickListener(LargeFilesActivity largeFilesActivity, Context context) {
        this.activity = largeFilesActivity;
        this.context = context;
    }

    @Override
    public void onLeftApplication() {
        EventTracker.sendClickEvent(this.context, "V1_Bigfile_Adclick");
        this.activity.showAd(false);
    }
}
