/*
 * Singleton that requests exit backup native ads through a reusable AdLoader.Builder. loadAds
 * clears adReady, makes sure a cache exists and calls loadNativeAds. loadNativeAds attaches a new
 * ExitBackupNativeAdLoadedListener and ExitBackupNativeAdListener, builds a loader and sends one
 * request. Results arrive asynchronously through those listeners, which fill adCache and set
 * adReady or loadFailed. Nothing tracks an in-flight request, so each call issues another request.
 */
package lanbetra.luckad.ad.admob;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import analytics.EventTracker;
import lanbetra.luckad.ad.listener.AdClickCallback;

public class ExitBackupNativeAdManager extends NativeAdBase {
    private static ExitBackupNativeAdManager instance;
    private Context context;
    private AdLoader.Builder loaderBuilder;
    private boolean pendingEvent = true;
    private AdClickCallback clickHandler;

    private AdInteractionListener listener;
    String adTag = "";
    private String adUnitId = EventTracker.debugMode ? defaultUnitId : "ADMOB_EXIT_BACKUP_NATIVE_UNIT_ID";

    private ExitBackupNativeAdManager(Context context) {
        // On API 16 and older the cache is capped at two ads.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            setAdLimit(2);
        }
        this.context = context;
        adCache = new NativeAdQueue();
        // The builder is bound to the context and unit id of the first getInstance call.
        loaderBuilder = new AdLoader.Builder(this.context, adUnitId);
    }

    public static ExitBackupNativeAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new ExitBackupNativeAdManager(context);
        }
        return instance;
    }

    /**
     * adReady stays false from here until the loaded listener sets it.
     */
    public void loadAds() {
        try {
            Log.i("alex", "AdMobAdExit::load ads");
            adReady = false;
            if (adCache == null) {
                adCache = new NativeAdQueue();
            }
            Log.i("alex", "loadAdmobAds(Activity activity)--AdmobAdvancedAd sending request!!!");
            loadNativeAds();
        } catch (Throwable e) {
            // Only synchronous throws are recorded here; asynchronous load failures come through
            // ExitBackupNativeAdListener.
            loadFailed = true;
            e.printStackTrace();
        }
    }

    /**
     * Calling this directly skips the cache check in loadAds. The builder is recreated only if it
     * is null.
     */
    public void loadNativeAds() {
        Log.i("alex", "AdMobAdExit Ad::loadAdmobAds");
        if (loaderBuilder == null) {
            loaderBuilder = new AdLoader.Builder(context, adUnitId);
        }
        loaderBuilder.forUnifiedNativeAd(new ExitBackupNativeAdLoadedListener(this));
        // Each call builds a new AdLoader from the same builder with fresh listeners attached,
        // then sends a default request.
        loaderBuilder.withAdListener(new ExitBackupNativeAdListener(this)).build().loadAd(new AdRequest.Builder().build());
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
