/*
 * Bridges AdMob load and interaction callbacks to the manager. A failed load changes its flags,
 * while leave-application, close and click events go to whichever listener and click handler are
 * set.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdListenerAdapter extends AdListener {
    final AdmobAdManager adManager;

    AdListenerAdapter(AdmobAdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("adlog", "AdMobAdExit::Failed to load native ad-" + errorCode);
        // A failed load sets loadFailed and clears adReady, so hasNextAd and nextAd fall back to
        // the cached ads.
        this.adManager.loadFailed = true;
        this.adManager.adReady = false;
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();

        // Exceptions from either callback are caught here, so they never reach the ads SDK.
        try {
            if (this.adManager.getListener() != null) {
                this.adManager.getListener().onLeftApplication();
            }

            if (this.adManager.getClickHandler() != null) {
                this.adManager.getClickHandler().onAdClicked();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // The listener is optional, so a close with none set is ignored.
        if (this.adManager.getListener() != null) {
            this.adManager.getListener().onClosed();
        }
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (this.adManager.getListener() != null) {
            this.adManager.getListener().onClickedCallback();
        }
    }

}
