/*
 * Failure and interaction callbacks for the leftover native ad loader. A failed load clears the
 * owner's loading flag, so loadAds can request again, and marks it failed and not ready. Open and
 * leave-application events go to the owner's AdStateListener, null-checked and inside a try.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class LeftoverNativeAdListener extends AdListener {
    final LeftoverNativeAdManager owner;

    LeftoverNativeAdListener(LeftoverNativeAdManager leftoverNativeAdManager) {
        owner = leftoverNativeAdManager;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i("alex", "AdmobAdLeftover::Failed to load native ad-" + errorCode);
        // Clearing loading here releases the guard at the top of LeftoverNativeAdManager.loadAds.
        owner.loading = false;
        owner.loadFailed = true;
        owner.adReady = false;
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        try {
            if(owner.getListener()!=null){
                owner.getListener().onOpened();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        try {
            if(owner.getListener()!=null){
                owner.getListener().onLeftApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
