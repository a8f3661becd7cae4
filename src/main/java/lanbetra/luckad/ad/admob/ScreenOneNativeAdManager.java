/*
 * Singleton that requests native ads for the first screen, with one request in flight at a time.
 * loadAds returns early while loading is true. Otherwise it clears adReady, makes sure a cache
 * exists, logs its size and calls loadNativeAds. loadNativeAds sets loading and sends a request
 * with fresh listeners. The two listener classes clear loading on success or failure and fill the
 * cache. setListener registers the AdStateListener that gets the open, click and close events.
 */
package lanbetra.luckad.ad.admob;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import analytics.EventTracker;

public class ScreenOneNativeAdManager extends NativeAdBase {
    private static ScreenOneNativeAdManager instance;
    private Context context;
    private AdLoader.Builder loaderBuilder;
    String adTag= "";
    private AdStateListener listener;

    /**
     * Release builds use a unit id string of their own, unlike the shared native id of the other
     * managers.
     */
    private String adUnitId = EventTracker.debugMode ? defaultUnitId : "ADMOB_SCREEN_ONE_NATIVE_UNIT_ID";
    /**
     * Package-visible so both listener classes can clear it after AdMob answers.
     */
    boolean loading = false;

    private ScreenOneNativeAdManager(Context context) {
        // On API 16 and older the cache is capped at one ad.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN){
            setAdLimit(1);
        }
        this.context = context;
        adCache = new NativeAdQueue();
        loaderBuilder = new AdLoader.Builder(this.context, adUnitId);
    }

    public static ScreenOneNativeAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenOneNativeAdManager(context);
        }
        return instance;
    }

    public void loadAds() {
        try {
            // While a request is pending, the call does nothing and adReady is left unchanged.
            if(loading){
                return;
            }
            adReady = false;
            if (adCache == null) {
                adCache = new NativeAdQueue();
            }
            Log.i("alex", "AdmobAdScreenOne::load ads,size = " + adCache.size());

            Log.i("alex", "loadAdmobAds(Activity activity)--AdmobAdScreenOne sending request!!!");
            loadNativeAds();
        } catch (Throwable e) {
            // Only synchronous throws are recorded here; the listener reports asynchronous
            // failures.
            loadFailed = true;
            e.printStackTrace();
        }
    }

    /**
     * Calling this directly skips the guard in loadAds and can start a parallel request.
     */
    public void loadNativeAds() {
        Log.i("alex","AdmobAdScreenOne Ad::loadAdmobAds");
        loading = true;
        if(loaderBuilder==null){
            loaderBuilder = new AdLoader.Builder(context, adUnitId);
        }
        loaderBuilder.forUnifiedNativeAd(new ScreenOneNativeAdLoadedListener(this));
        loaderBuilder.withAdListener(new ScreenOneNativeAdListener(this)).build().loadAd(new AdRequest.Builder().build());
    }

    public AdStateListener getListener() {
        return listener;
    }

    public void setListener(AdStateListener listener) {
        this.listener = listener;
    }
}
