/*
 * Receives each unified native ad the leftover loader delivers. It wraps the ad with its headline
 * and load time, sets it as current and caches it unless that headline is already cached. It then
 * clears loading and marks the owner ready.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class LeftoverNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final LeftoverNativeAdManager owner;

    LeftoverNativeAdLoadedListener(LeftoverNativeAdManager leftoverNativeAdManager) {
        owner = leftoverNativeAdManager;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        if (owner.adCache == null) {
            owner.adCache = new NativeAdQueue();
        }
        Log.i("alex", "AdmobAdLeftover::forAppInstallAd!--loaded!!!");
        owner.currentAd = new CachedNativeAd(unifiedNativeAd, unifiedNativeAd.getHeadline().toString(), System.currentTimeMillis());
        String ADKey = unifiedNativeAd.getHeadline().toString();
        // On a duplicate headline, only currentAd changes; the cache keeps one entry per headline.
        if (!owner.hasAdWithHeadline(ADKey)) {
            Log.i("alex", "AdmobAdLeftover::SAVE ads!--" + owner.adCache.size());
            owner.adCache.add(owner.currentAd);
        }
        // Releases the in-flight guard so the next loadAds call can send a request.
        owner.loading = false;
        owner.adReady = true;
        owner.loadFailed = false;
    }
}
