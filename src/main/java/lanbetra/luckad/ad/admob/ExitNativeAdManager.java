/*
 * Singleton that requests exit native ads through a reusable AdLoader.Builder. loadAds clears
 * adReady, makes sure a cache exists and calls loadNativeAds. loadNativeAds attaches a new
 * ExitNativeAdLoadedListener and ExitNativeAdListener and sends one request. The loaded listener
 * fills adCache, sets adReady and, on the first success only, posts AdLoadedEvent using
 * pendingEvent. Callers register an AdInteractionListener and an AdClickCallback, which the
 * failure/interaction listener calls. Nothing tracks an in-flight request.
 */
package lanbetra.luckad.ad.admob;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import analytics.EventTracker;
import lanbetra.luckad.ad.listener.AdClickCallback;

public class ExitNativeAdManager extends NativeAdBase{
    private static ExitNativeAdManager instance;
    private Context context;
    private AdLoader.Builder loaderBuilder;
    /**
     * Package-visible so ExitNativeAdLoadedListener can clear it after the first announcement.
     */
    boolean pendingEvent = true;
    private AdClickCallback clickHandler;

    private AdInteractionListener listener;
    String adTag = "";
    /**
     * In release builds this uses the same unit id string as the default and leftover managers.
     */
    private String adUnitId = EventTracker.debugMode ? defaultUnitId : "ADMOB_NATIVE_UNIT_ID";

    private ExitNativeAdManager(Context context) {
        // On API 16 and older the cache is capped at two ads.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN){
            setAdLimit(2);
        }
        this.context = context;
        adCache = new NativeAdQueue();
        loaderBuilder = new AdLoader.Builder(this.context, adUnitId);
    }

    public static ExitNativeAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new ExitNativeAdManager(context);
        }
        return instance;
    }

    /**
     * adReady stays false from here until an ad actually arrives.
     */
    public void loadAds() {
        try {
            Log.i("alex","AdMobAdExit::load ads");
            adReady = false;
            if (adCache == null) {
                adCache = new NativeAdQueue();
            }

            Log.i("alex", "loadAdmobAds(Activity activity)--AdmobAdvancedAd sending request!!!");
            loadNativeAds();
        } catch (Throwable e) {
            // Records only synchronous throws; asynchronous failures are set by
            // ExitNativeAdListener.
            loadFailed = true;
            e.printStackTrace();
        }
    }

    /**
     * Each call attaches fresh listeners to the shared builder, builds a new loader and sends a
     * default request.
     */
    public void loadNativeAds() {
        Log.i("alex","AdMobAdExit Ad::loadAdmobAds");
        if(loaderBuilder==null){
            loaderBuilder = new AdLoader.Builder(context, adUnitId);
        }
        loaderBuilder.forUnifiedNativeAd(new ExitNativeAdLoadedListener(this));
        loaderBuilder.withAdListener(new ExitNativeAdListener(this)).build().loadAd(new AdRequest.Builder().build());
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

    public void setClickHandler(AdClickCallback clickHandler) {
        this.clickHandler = clickHandler;
    }
}
