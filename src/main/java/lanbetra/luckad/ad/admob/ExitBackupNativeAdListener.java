/*
 * Failure and click callbacks for the exit backup native ad loader. A failed load marks the owner
 * failed and not ready. A click that leaves the app goes first to the interaction listener and
 * then to the click handler; each is null-checked, and any exception is caught.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class ExitBackupNativeAdListener extends AdListener {
    final ExitBackupNativeAdManager owner;

    ExitBackupNativeAdListener(ExitBackupNativeAdManager exitBackupNativeAdManager) {
        owner = exitBackupNativeAdManager;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // super is not called here; the owner's flags are the only state changed.
        Log.e("alex", "AdMobAdExit::Failed to load native ad-" + errorCode);
        owner.loadFailed = true;
        owner.adReady = false;
    }


    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        try {
            if(owner.getListener()!=null){
                owner.getListener().onLeftApplication();
            }
            if(owner.getClickHandler()!=null){
                owner.getClickHandler().onAdClicked();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
