/*
 * When the exit native ad takes the user out of the app, the click is logged. If the dialog is
 * still showing, the activity's exit ad container is refilled with the next cached ad from the
 * given ExitNativeAdManager.
 */
package lanbetra.toolbox.full.home;

import android.app.AlertDialog;

import analytics.EventTracker;
import lanbetra.luckad.ad.admob.AdInteractionListener;
import lanbetra.luckad.ad.admob.CachedNativeAd;
import lanbetra.luckad.ad.admob.ExitNativeAdManager;

class ExitAdListener extends AdInteractionListener {
    final AMain2 activity;
    final AlertDialog dialog;
    final ExitNativeAdManager adManager;

    ExitAdListener(final AMain2 activity,
                   final AlertDialog dialog,
                   final ExitNativeAdManager adManager) {
        this.activity = activity;
        this.dialog = dialog;
        this.adManager = adManager;
    }

    @Override
    public void onLeftApplication() {
        // The event is sent even when the dialog is already gone.
        EventTracker.sendClickEvent(activity.getApplicationContext(), "V1_Home_Exit_AD");

        if (dialog == null || !dialog.isShowing()) {
            return;
        }

        CachedNativeAd cachedAd = adManager.nextAd();
        // nextAd can return null; the container then keeps the ad it already shows.
        if (cachedAd != null) {
            adManager.inflateAdWithMedia(cachedAd.getNativeAd(), activity.exitAdContainer);
        }
    }
}
