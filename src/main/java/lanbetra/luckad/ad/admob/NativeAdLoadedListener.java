/*
 * Receives each loaded unified native ad and makes it the manager's current ad. It caches the ad
 * unless an ad with the same headline is already cached, then marks the manager ready and clears
 * its failure flag.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final AdmobAdManager adManager;

    NativeAdLoadedListener(AdmobAdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        if (this.adManager.adCache == null) {
            this.adManager.adCache = new NativeAdQueue();
        }

        Log.i("adlog", "AdMobAdExit::forAppInstallAd!--loaded!!!");
        // currentAd is replaced even when the headline is a duplicate and the ad is not cached.
        this.adManager.currentAd = new CachedNativeAd(ad, ad.getHeadline().toString(), System.currentTimeMillis());
        String headline = ad.getHeadline().toString();
        if (!this.adManager.hasAdWithHeadline(headline)) {
            Log.i("adlog", "AdMobAdExit::SAVE ads!--" + this.adManager.adCache.size());
            this.adManager.adCache.add(this.adManager.currentAd);
        }

        this.adManager.adReady = true;
        this.adManager.loadFailed = false;

        try {
            // firstLoad makes AdLoadedEvent post only once per manager, on its first successful
            // load.
            if (this.adManager.firstLoad) {
                this.adManager.firstLoad = false;
                de.greenrobot.event.EventBus.getDefault().post(new AdLoadedEvent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
