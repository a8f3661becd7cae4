/*
 * Singleton that requests leftover native ads and allows only one request in flight. loadAds
 * returns early while loading is true. Otherwise it clears adReady, makes sure a cache exists and
 * calls loadNativeAds, which sets loading and sends a request with fresh listeners.
 * LeftoverNativeAdLoadedListener or LeftoverNativeAdListener clears loading when AdMob answers.
 * Callers observe open and click-out events through setListener.
 */
package lanbetra.luckad.ad.admob;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import analytics.EventTracker;

public class LeftoverNativeAdManager extends NativeAdBase {
    private static LeftoverNativeAdManager instance;
    private Context context;
    private AdLoader.Builder loaderBuilder;
    String adTag= "";
    private AdStateListener listener;

    private String adUnitId = EventTracker.debugMode ? defaultUnitId : "ADMOB_NATIVE_UNIT_ID";
    /**
     * Package-visible so both listener classes can clear it; it is the in-flight guard.
     */
    boolean loading = false;

    private LeftoverNativeAdManager(Context context) {
        // On API 16 and older the cache is capped at one ad.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN){
            setAdLimit(1);
        }
        this.context = context;
        adCache = new NativeAdQueue();
        loaderBuilder = new AdLoader.Builder(context, adUnitId);
    }

    public static LeftoverNativeAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new LeftoverNativeAdManager(context);
        }
        return instance;
    }

    public void loadAds() {
        try {
            // A second call while a request is pending does nothing, and adReady keeps its current
            // value.
            if(loading){
                return;
            }
            Log.i("alex","AdmobAdLeftover::load ads");
            adReady = false;
            if (adCache == null) {
                adCache = new NativeAdQueue();
            }

            Log.i("alex", "loadAdmobAds(Activity activity)--AdmobAdLeftover sending request!!!");
            loadNativeAds();
        } catch (Throwable e) {
            loadFailed = true;
            e.printStackTrace();
        }
    }

    /**
     * Calling this directly skips the guard in loadAds and can start a parallel request.
     */
    public void loadNativeAds() {
        Log.i("alex","AdmobAdLeftover Ad::loadAdmobAds");
        loading = true;
        if(loaderBuilder==null){
            loaderBuilder = new AdLoader.Builder(context, adUnitId);
        }
        loaderBuilder.forUnifiedNativeAd(new LeftoverNativeAdLoadedListener(this));
        loaderBuilder.withAdListener(new LeftoverNativeAdListener(this)).build().loadAd(new AdRequest.Builder().build());
    }

    public AdStateListener getListener() {
        return listener;
    }

    public void setListener(AdStateListener listener) {
        this.listener = listener;
    }
}
