/*
 * Receives each unified native ad the exit loader delivers. It wraps the ad with its headline and
 * load time, sets it as current and caches it unless that headline is already cached. It then
 * marks the owner ready. The first successful load of the manager's lifetime also posts an
 * AdLoadedEvent on the default EventBus.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import de.greenrobot.event.EventBus;

class ExitNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final ExitNativeAdManager owner;

    ExitNativeAdLoadedListener(ExitNativeAdManager exitNativeAdManager) {
        owner = exitNativeAdManager;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        if (owner.adCache == null) {
            owner.adCache = new NativeAdQueue();
        }
        Log.i("alex", "AdMobAdExit::forAppInstallAd!--loaded!!!");

        owner.currentAd = new CachedNativeAd(unifiedNativeAd, unifiedNativeAd.getHeadline().toString(), System.currentTimeMillis());
        String ADKey = unifiedNativeAd.getHeadline().toString();
        // On a duplicate headline, currentAd is replaced but the cache is left unchanged.
        if (!owner.hasAdWithHeadline(ADKey)) {
            Log.i("alex", "AdMobAdExit::SAVE ads!--" + owner.adCache.size());
            owner.adCache.add(owner.currentAd);
        }
        owner.adReady = true;
        owner.loadFailed = false;
        try {
            // only the first load is announced
            if (owner.pendingEvent) {
                // The flag is cleared before posting, so even if the post throws, later loads do
                // not try again while this singleton lives.
                owner.pendingEvent = false;
                EventBus.getDefault().post(new AdLoadedEvent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
