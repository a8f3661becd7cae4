package lanbetra.toolbox.full.largefiles;

import lanbetra.luckad.ad.admob.AdInteractionListener;

/**
 * Hides the ad when it is closed, without logging a click event.
 */
class LargeFilesAdCloseListener extends AdInteractionListener {
    final LargeFilesActivity activity;

    LargeFilesAdCloseListener(LargeFilesActivity largeFilesActivity) {
        this.activity = largeFilesActivity;
    }

    @Override
    public void onClosed() {
        this.activity.showAd(false);
    }
}
