package lanbetra.toolbox.full.duplicatefile.view;

import lanbetra.luckad.ad.admob.AdInteractionListener;

/**
 * Hides the ad with showAd(false) without sending any analytics event.
 */
class AdCloseListener extends AdInteractionListener {

    final DuplicateFileActivity activity;

    AdCloseListener(DuplicateFileActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onClosed() {
        this.activity.showAd(false);
    }
}
