package lanbetra.toolbox.full.duplicatefile.view;

import android.content.Context;

import analytics.EventTracker;

import lanbetra.luckad.ad.admob.AdInteractionListener;

/**
 * When an ad click on the empty duplicate screen leaves the app, logs the click event, then tells
 * the activity with onAdClicked(false).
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
        EventTracker.sendClickEvent(this.context, "V1_DFiles_Empty_Adclick");
        this.activity.onAdClicked(false);
    }
}
