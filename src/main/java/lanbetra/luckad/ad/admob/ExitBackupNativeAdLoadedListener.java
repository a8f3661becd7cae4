/*
 * Receives each unified native ad the exit backup loader delivers. It wraps the ad with its
 * headline and load time, makes it the owner's current ad and adds it to the cache unless an ad
 * with that headline is already cached. It then marks the owner ready and clears the failure flag.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class ExitBackupNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final ExitBackupNativeAdManager owner;

    ExitBackupNativeAdLoadedListener(ExitBackupNativeAdManager exitBackupNativeAdManager) {
        owner = exitBackupNativeAdManager;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        if (owner.adCache == null) {
            owner.adCache = new NativeAdQueue();
        }
        Log.i("alex", "AdMobAdExit::forAppInstallAd!--loaded!!!");

        owner.currentAd = new CachedNativeAd(unifiedNativeAd, unifiedNativeAd.getHeadline().toString(), System.currentTimeMillis());
        String ADKey = unifiedNativeAd.getHeadline().toString();
        // On a duplicate headline, currentAd is still replaced but the cache is left unchanged, so
        // the cache holds one entry per headline.
        if (!owner.hasAdWithHeadline(ADKey)) {
            // The logged size is taken before the add.
            Log.i("alex", "AdMobAdExit::SAVE ads!--" + owner.adCache.size());
            owner.adCache.add(owner.currentAd);
        }
        owner.adReady = true;
        owner.loadFailed = false;
    }
}
