/*
 * Singleton that requests unified native ads through the Google Mobile Ads AdLoader and owns the
 * cache it inherits from NativeAdBase. loadAds clears the ready flag and calls loadNativeAds. That
 * method builds a loader wired to NativeAdLoadedListener, which stores the ad and sets adReady,
 * and to AdListenerAdapter, which handles failures and routes click and close events to the
 * listener and click handler held here.
 */
package lanbetra.luckad.ad.admob;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import analytics.EventTracker;
import lanbetra.luckad.ad.listener.AdClickCallback;

public class AdmobAdManager extends NativeAdBase {
    private Context context;
    private AdLoader.Builder loaderBuilder;
    private AdInteractionListener listener;
    private AdClickCallback clickHandler;

    private static AdmobAdManager instance;
    String adUnitKey = "";
    /**
     * Field initializers run after the superclass constructor, so defaultUnitId is already set
     * here; the debug flag selects it over the configured unit id.
     */
    private String adUnitId = EventTracker.debugMode ? defaultUnitId : "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
    boolean firstLoad = true;

    private AdmobAdManager(Context context) {
        // JELLY_BEAN is API 16, so devices at or below it get an ad limit of 2 instead of 5.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN){
            setAdLimit(2);
        }

        this.context = context;
        adCache = new NativeAdQueue();
        loaderBuilder = new AdLoader.Builder(context, adUnitId);
    }

    /**
     * Only the first Context is kept; later calls return the same instance whatever context they
     * pass.
     */
    public static AdmobAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdmobAdManager(context);
        }
        return instance;
    }

    public void loadAds() {
        try {
            Log.i("adlog", "AdMobAdExit::load ads");
            adReady = false;
            if (adCache == null) {
                adCache = new NativeAdQueue();
            }
            Log.i("adlog", "loadAdmobAds(Activity activity)--AdmobAdvancedAd sending request!!!");

            loadNativeAds();
        } catch (Throwable e) {
            loadFailed = true;
            e.printStackTrace();
        }
    }


    public void loadNativeAds() {
        Log.i("adlog", "AdMobAdExit Ad::loadAdmobAds");
        if (loaderBuilder == null) {
            loaderBuilder = new AdLoader.Builder(context, adUnitId);
        }

        // The builder is reused, so each call registers fresh listeners before it builds a new
        // loader for a single request.
        loaderBuilder.forUnifiedNativeAd(new NativeAdLoadedListener(this));

        loaderBuilder.withAdListener(new AdListenerAdapter(this)).build().loadAd((new AdRequest.Builder()).build());
    }

    public AdInteractionListener getListener() {
        return listener;
    }

    public void setListener(AdInteractionListener listener) {
        this.listener = listener;
    }


    public AdClickCallback getClickHandler() {
        return clickHandler;
    }
}
