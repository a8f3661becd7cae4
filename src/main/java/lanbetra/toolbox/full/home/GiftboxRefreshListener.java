/*
 * Refresh button handler for the giftbox. It takes an ad from the first source that has one, in
 * this order: the exit manager, ScreenOne, then leftover. The chosen ad is shown in the giftbox
 * container through the exit manager's inflater. The manager an ad came from reloads right after
 * its ad is taken. Once the sources are used up, the shown counters of all three managers are
 * reset and the exit and ScreenOne managers reload, so the rotation starts over.
 */
package lanbetra.toolbox.full.home;

import android.content.Context;
import android.view.View;

import analytics.EventTracker;
import lanbetra.luckad.ad.admob.CachedNativeAd;
import lanbetra.luckad.ad.admob.ExitNativeAdManager;
import lanbetra.luckad.ad.admob.LeftoverNativeAdManager;
import lanbetra.luckad.ad.admob.ScreenOneNativeAdManager;

class GiftboxRefreshListener implements View.OnClickListener {
    final AMain2 activity;
    final Context context;

    GiftboxRefreshListener(AMain2 activity, Context context) {
        this.activity = activity;

        this.context = context;
    }

    @Override
    public void onClick(View view) {
        CachedNativeAd cachedAd = null;

        // The exit manager is used only while its cache holds at least two ads and it still has
        // one to show.
        if (ExitNativeAdManager.getInstance(context).getAdCache().size() > 1 &&
                ExitNativeAdManager.getInstance(context).hasNextAd()) {
            // The ad shown is the one getLastShownAd returns. loadAds is then called on the same
            // manager.
            cachedAd = ExitNativeAdManager.getInstance(context).getLastShownAd();
            ExitNativeAdManager.getInstance(context).loadAds();

        } else if (ScreenOneNativeAdManager.getInstance(context).hasNextAd()) {
            cachedAd = ScreenOneNativeAdManager.getInstance(context).getLastShownAd();
            ScreenOneNativeAdManager.getInstance(context).loadAds();

        } else if (LeftoverNativeAdManager.getInstance(context).hasNextAd()) {
            cachedAd = LeftoverNativeAdManager.getInstance(context).getLastShownAd();
            LeftoverNativeAdManager.getInstance(context).loadAds();

            // Leftover ads are exhausted when the shown count equals the cache size. For example,
            // 3 cached and 3 shown triggers the full reset.
            if (LeftoverNativeAdManager.getInstance(context).getAdCache().size()
                    == LeftoverNativeAdManager.getInstance(context).getShownCount()) {
                ExitNativeAdManager.getInstance(context).setShownCount(0);
                ScreenOneNativeAdManager.getInstance(context).setShownCount(0);
                LeftoverNativeAdManager.getInstance(context).setShownCount(0);
                ExitNativeAdManager.getInstance(context).loadAds();
                ScreenOneNativeAdManager.getInstance(context).loadAds();
            }

        } else {
            // Fallback when no source has a next ad: the exit manager's current ad is shown again
            // and every counter restarts.
            cachedAd = ExitNativeAdManager.getInstance(context).getCurrentAd();
            ExitNativeAdManager.getInstance(context).setShownCount(0);
            ScreenOneNativeAdManager.getInstance(context).setShownCount(0);
            LeftoverNativeAdManager.getInstance(context).setShownCount(0);
            ExitNativeAdManager.getInstance(context).loadAds();
            ScreenOneNativeAdManager.getInstance(context).loadAds();
        }

        // The refresh event is sent only when an ad was actually inflated.
        if (cachedAd != null) {
            ExitNativeAdManager.getInstance(context).inflateAdWithMedia(cachedAd.getNativeAd(), activity.giftboxAdContainer);
            EventTracker.sendClickEvent(activity.getContext(), "V1_Home_Giftbox_refresh");
        }
    }
}
