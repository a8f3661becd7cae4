/*
 * Keeps one process-wide AdMob interstitial, which starts loading when the singleton is built and
 * can be reloaded on request. getInstance replaces a weak reference to the caller's context on
 * every call. New InterstitialAd objects are created with that context, so getInstance must run
 * before any load or getContext call. The first load attaches an InterstitialAdListener and a
 * reload attaches a CyInterstitialAdListener; both set the static loaded flag and this object's
 * failed flag when AdMob reports back. Callers set eventTag, and those listeners read it to name
 * click events.
 */
package lanbetra.luckad.ad.admob;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.ref.WeakReference;

import analytics.EventTracker;
import base.util.LogUtil;

public class AdmobInterstitialManager extends AdListener {
    static final String TAG = "a";
    /**
     * Held weakly so the singleton does not keep an Activity alive; get() returns null once the
     * context is collected.
     */
    private static WeakReference<Context> contextRef;
    /**
     * Debug builds use the public AdMob test interstitial unit instead of the release unit id.
     */
    private final static String AD_UNIT_ID = EventTracker.debugMode ? "ca-app-pub-3940256099942544/1033173712" : "ADMOB_INTERSTITIAL_UNIT_ID";
    private static AdmobInterstitialManager instance;
    /**
     * Static, so it describes the single interstitial; whichever listener is attached writes it,
     * and isLoaded reads it.
     */
    static boolean loaded = false;
    private static String adUnitId = null;
    String eventTag;
    private InterstitialAd mInterstitialAd;
    private AdStateListener listener;
    /**
     * Set true by a failed load; cleared by a successful load or when reloadInterstitial starts.
     */
    boolean failed = false;

    /**
     * Starts loading at once, using the static adUnitId that getInstance assigns just before
     * construction.
     */
    private AdmobInterstitialManager(String adUnitId) {

        try {
            loadInterstitial();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the InterstitialAd only on first use, then attaches a fresh InterstitialAdListener
     * and starts an asynchronous load; the loaded flag changes later, inside the listener.
     */
    private void loadInterstitial() {
        try {
            if (mInterstitialAd == null) {
                mInterstitialAd = new InterstitialAd(getContext());
                mInterstitialAd.setAdUnitId(AdmobInterstitialManager.getAdUnitId());
            }
            mInterstitialAd.setAdListener(new InterstitialAdListener(this));
            mInterstitialAd.loadAd(buildAdRequest());
        } catch (Throwable e) {
            // Any throw during setup or the load call lands here; failed is not changed on this
            // path.
            loaded = false;
            e.printStackTrace();
        }
    }

    /**
     * Throws NullPointerException if called before any getInstance, because contextRef is only
     * assigned there; returns null once the context has been collected.
     */
    static Context getContext() {
        return contextRef.get();
    }

    private static String getAdUnitId() {
        return adUnitId;
    }

    private static void setAdUnitId(String _adUnitId) {
        adUnitId = _adUnitId;
    }

    public AdStateListener getListener() {
        return listener;
    }

    private AdRequest buildAdRequest() {
        AdRequest request = new AdRequest.Builder().build();
        LogUtil.logInfo(TAG, "ADMOB::newAdRequest " + request.getGender());
        return request;
    }

    private static void setContext(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    /**
     * Every call replaces the stored context and unit id, but the instance is built only once, so
     * the InterstitialAd keeps the context it was first created with.
     */
    public static AdmobInterstitialManager getInstance(Context context) {
        setContext(context);
        setAdUnitId(AD_UNIT_ID);
        if (instance == null) {
            instance = new AdmobInterstitialManager(AD_UNIT_ID);
        }
        return instance;
    }

    /**
     * Stores the tag used in click event names and returns the underlying InterstitialAd, which is
     * null if its creation threw.
     */
    public InterstitialAd setEventTag(String tag) {
        eventTag = tag;
        return this.mInterstitialAd;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Clears both flags before loading, so isLoaded reports false until the new ad arrives; unlike
     * the first load, this attaches a CyInterstitialAdListener.
     */
    public void reloadInterstitial() {
        try {
            loaded = false;
            failed = false;
            if (mInterstitialAd == null) {
                mInterstitialAd = new InterstitialAd(getContext());
                mInterstitialAd.setAdUnitId(AD_UNIT_ID);
            }
            mInterstitialAd.setAdListener(new CyInterstitialAdListener(this));
            mInterstitialAd.loadAd(buildAdRequest());
        } catch (Throwable e) {
            loaded = false;
            e.printStackTrace();
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    // Maps an AdMob load error code to its constant name for logging.
    String getErrorCodeName(int errorCode) {
        // For example, -1 falls through every branch and yields ERROR_CODE_NO_DEFINE.
        if (errorCode == 0) {
            return "ERROR_CODE_INTERNAL_ERROR";
        } else if (errorCode == 1) {
            return "ERROR_CODE_INVALID_REQUEST";
        } else if (errorCode == 2) {
            return "ERROR_CODE_NETWORK_ERROR";
        } else if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
            return "ERROR_CODE_NO_FILL";
        } else {
            return "ERROR_CODE_NO_DEFINE";
        }
    }


}
