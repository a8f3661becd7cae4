package lanbetra.toolbox.full.home;

import android.app.AlertDialog;
import android.content.Context;

import analytics.EventTracker;
import lanbetra.luckad.ad.admob.AdStateListener;
import lanbetra.luckad.ad.admob.CachedNativeAd;
import lanbetra.luckad.ad.admob.ScreenOneNativeAdManager;

class ExitScreenAdListener extends AdStateListener {
    final AMain2 activity;
    final AlertDialog dialog;
    final Context context;

    ExitScreenAdListener(AMain2 activity, AlertDialog dialog, Context context) {
        this.activity = activity;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onLeftApplication() {
        // Each time the screen ad takes the user out of the app, it is logged. The exit dialog's
        // container is then refilled with the next cached ScreenOne ad.
        EventTracker.sendClickEvent(activity.getApplicationContext(), "V1_Home_Exit_AD_Screen");

        // Only a dialog that is still showing gets a new ad. With none cached, the old view stays.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }

        CachedNativeAd cachedAd = ScreenOneNativeAdManager.getInstance(context).nextAd();
        if (cachedAd != null) {
            ScreenOneNativeAdManager.getInstance(context).inflateAdWithMedia(cachedAd.getNativeAd(), activity.exitAdContainer);
        }
    }

    /**
     * Nothing to do when the ad opens.
     */
    @Override
    public void onOpened() {
    }

}
