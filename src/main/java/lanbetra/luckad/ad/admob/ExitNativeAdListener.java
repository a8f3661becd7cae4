/*
 * Failure and interaction callbacks for the exit native ad loader. A failed load marks the owner
 * failed and not ready. A click that leaves the app goes to the interaction listener and then to
 * the click handler, inside a try. Close and click events go to the interaction listener's
 * onClosed and onClickedCallback, with null checks but without a try.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class ExitNativeAdListener extends AdListener {
    final ExitNativeAdManager owner;

    ExitNativeAdListener(ExitNativeAdManager exitNativeAdManager) {
        owner = exitNativeAdManager;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // super is not called; only the owner's flags change.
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

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // Unlike the leave-application path, this forwarding is not wrapped in a try, so a
        // listener exception propagates.
        if(owner.getListener()!=null){
            owner.getListener().onClosed();
        }
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if(owner.getListener()!=null){
            owner.getListener().onClickedCallback();
        }
    }
}
