/*
 * Listener that loadInterstitial attaches for the first interstitial load. Load results set the
 * manager's static loaded flag and the owner's failed flag. A click that leaves the app sends a
 * tracked click event named with eventTag and is forwarded to the owner's listener, all inside one
 * try. Unlike CyInterstitialAdListener, it records nothing on close.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import analytics.EventTracker;

class InterstitialAdListener extends AdListener {
    final AdmobInterstitialManager owner;

    InterstitialAdListener(AdmobInterstitialManager admobInterstitialManager) {
        owner = admobInterstitialManager;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        AdmobInterstitialManager.loaded = false;
        owner.failed = true;
        // getErrorCodeName turns the numeric code into a readable constant name for the log.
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
        try {
            // Sent inside the try, so a tracking failure also skips the listener call below.
            EventTracker.sendClickEvent(AdmobInterstitialManager.getContext(), "V1_" + owner.eventTag + "_Result_cyClick");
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
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
