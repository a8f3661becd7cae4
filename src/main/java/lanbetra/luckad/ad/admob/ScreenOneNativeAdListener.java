/*
 * Failure and interaction callbacks for the first-screen native ad loader. A failed load clears
 * loading and marks the owner failed and not ready. onAdLoaded only logs, because the loaded-ad
 * listener updates the state. Leave-application is forwarded inside a try. Open, click and close
 * go to the owner's AdStateListener with null checks but no try.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class ScreenOneNativeAdListener extends AdListener {
    final ScreenOneNativeAdManager owner;

    ScreenOneNativeAdListener(ScreenOneNativeAdManager screenOneNativeAdManager) {
        owner = screenOneNativeAdManager;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i("alex", "AdmobAdScreenOne::Failed to load native ad-" + errorCode);
        owner.loadFailed = true;
        owner.adReady = false;
        // Releases the in-flight guard so ScreenOneNativeAdManager.loadAds can request again.
        owner.loading = false;
    }

    @Override
    public void onAdLeftApplication() {
        Log.i("alex", "AdmobAdScreenOne::onAdLeftApplication-click!!!");
        super.onAdLeftApplication();
        try {
            if(owner.getListener()!=null){
                owner.getListener().onLeftApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onAdLoaded() {
        // State changes for a delivered ad happen in ScreenOneNativeAdLoadedListener, not here.
        super.onAdLoaded();
        Log.i("alex", "AdmobAdScreenOne,onAdLoaded: admob");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        if(owner.getListener()!=null){
            owner.getListener().onOpened();
        }
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if(owner.getListener()!=null){
            owner.getListener().onClicked();
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if(owner.getListener()!=null){
            owner.getListener().onClosed();
        }
    }
}
