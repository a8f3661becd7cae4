/*
 * Listener that reloadInterstitial attaches to the shared interstitial. Load results set the
 * manager's static loaded flag and the owner's failed flag. A click that leaves the app sends a
 * tracked event named with the owner's eventTag and is then forwarded to the owner's listener.
 * Closing the ad sends a fixed close event.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import analytics.EventTracker;

class CyInterstitialAdListener extends AdListener {
    final AdmobInterstitialManager owner;

    CyInterstitialAdListener(AdmobInterstitialManager admobInterstitialManager) {
        this.owner = admobInterstitialManager;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        AdmobInterstitialManager.loaded = false;
        owner.failed = true;
        Log.i(AdmobInterstitialManager.TAG, "LuckAdNew::admob-->is error->" + owner.getErrorCodeName(errorCode));
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        AdmobInterstitialManager.loaded = true;
        owner.failed = false;
        Log.i(AdmobInterstitialManager.TAG, "LuckAdNew::admob-->is loaded");
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        // The name is built by concatenation: eventTag "home" gives "V1_home_Result_cyClick", and
        // an unset tag gives "V1_null_Result_cyClick". This call sits outside the try, so the try
        // guards only the listener forwarding.
        EventTracker.sendClickEvent(AdmobInterstitialManager.getContext(), "V1_" + owner.eventTag + "_Result_cyClick");
        try {
            if (owner.getListener() != null) {
                owner.getListener().onLeftApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // Only this listener records a close event; the first-load listener does nothing on close.
        EventTracker.sendClickEvent(AdmobInterstitialManager.getContext(), "V1_CY_adclose");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
