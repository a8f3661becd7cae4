package lanbetra.toolbox.full.largefiles;

import lanbetra.luckad.ad.admob.AdInteractionListener;

/**
 * Hides the ad on leaving the app, without logging a click event.
 */
class LargeFilesAdCloseListener extends AdInteractionListener {
    final LargeFilesActivity activity;

    LargeFilesAdCloseListener(LargeFilesActivity largeFilesActivity) {
        this.activity = largeFilesActivity;
    }

    @Override
    public void onLeftApplication() {
        this.activity.showAd(false);
    }
}
