package lanbetra.toolbox.full.duplicatefile.view;

import android.content.Context;

import analytics.EventTracker;

import lanbetra.luckad.ad.admob.AdInteractionListener;

/**
 * Only logs the ad click event for the big-file empty screen; the activity is not called.
 */
class BigFileEmptyAdListener extends AdInteractionListener {

    final DuplicateFileActivity activity;
    final Context context;

    BigFileEmptyAdListener(DuplicateFileActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onLeftApplication() {
        EventTracker.sendClickEvent(this.context, "V1_Bigfile_Empty_Adclick");
    }
}
