/*
 * Receives each unified native ad the first-screen loader delivers. It wraps the ad with its
 * headline and load time, sets it as current and caches it unless that headline is already cached.
 * It then clears loading and marks the owner ready.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class ScreenOneNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final ScreenOneNativeAdManager owner;

    ScreenOneNativeAdLoadedListener(ScreenOneNativeAdManager screenOneNativeAdManager) {
        owner = screenOneNativeAdManager;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        if (owner.adCache == null) {
            owner.adCache = new NativeAdQueue();
        }
        Log.i("alex", "AdmobAdScreenOne::forAppInstallAd!--loaded!!!");
        owner.currentAd = new CachedNativeAd(unifiedNativeAd, unifiedNativeAd.getHeadline().toString(), System.currentTimeMillis());
        String ADKey = unifiedNativeAd.getHeadline().toString();
        // On a duplicate headline, currentAd is replaced but the cache is left unchanged.
        if (!owner.hasAdWithHeadline(ADKey)) {
            Log.i("alex", "AdmobAdScreenOne::SAVE ads!--" + owner.adCache.size());
            owner.adCache.add(owner.currentAd);
        }
        // Clearing loading lets the next loadAds call send a new request.
        owner.loading = false;
        owner.adReady = true;
        owner.loadFailed = false;
    }
}
