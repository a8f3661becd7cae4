/*
 * Singleton holder for a native ad cache and an AdMob loader builder. Its fields are set up in the
 * constructor from the context passed to the first getInstance call. On API 16 and older the ad
 * limit is capped at 1. setListener stores the AdStateListener.
 */
package lanbetra.luckad.ad.admob;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.ads.AdLoader;

import analytics.EventTracker;

public class DefaultNativeAdManager extends NativeAdBase {
    private static DefaultNativeAdManager instance;
    String adTag = "";
    private AdStateListener listener;
    private Context context;
    private AdLoader.Builder loaderBuilder;

    private String adUnitId = EventTracker.debugMode ? defaultUnitId : "ADMOB_NATIVE_UNIT_ID";
    private boolean loading = false;

    private DefaultNativeAdManager(Context context) {
        // JELLY_BEAN is API 16, so devices at or below it keep at most one ad.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            setAdLimit(1);
        }
        this.context = context;
        adCache = new NativeAdQueue();
        loaderBuilder = new AdLoader.Builder(this.context, adUnitId);
    }

    /**
     * Only the first caller's context is kept; later contexts are ignored.
     */
    public static DefaultNativeAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new DefaultNativeAdManager(context);
        }
        return instance;
    }

    public void setListener(AdStateListener listener) {
        this.listener = listener;
    }
}
