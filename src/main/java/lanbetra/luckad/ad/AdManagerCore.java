/*
 * A singleton created on first use and bound to the application context. checkAd fans out to four
 * native ad manager singletons, and getPreparedList gathers their caches into one list. The pro
 * flag is only stored here for callers to read. The two hour settings start at 1 and are read
 * through getters.
 */
package lanbetra.luckad.ad;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

import lanbetra.luckad.ad.admob.AdmobAdManager;
import lanbetra.luckad.ad.admob.CachedNativeAd;
import lanbetra.luckad.ad.admob.ExitNativeAdManager;
import lanbetra.luckad.ad.admob.LeftoverNativeAdManager;
import lanbetra.luckad.ad.admob.NativeAdBase;
import lanbetra.luckad.ad.admob.ScreenOneNativeAdManager;

/**
 * Starts ad preparation on the native ad managers and tells what is ready; callers skip checkAd for
 * a pro user. On creation it registers AdsNetChangedReceiver, which calls checkAd again when the
 * network comes back while nothing is prepared.
 */
public class AdManagerCore {
    private static AdManagerCore instance;

    private final Context context;
    /**
     * Stays false until setPro is called; no code in this class reads it.
     */
    private boolean pro;
    /**
     * Hours between two checks started by a network change.
     */
    private int netChangeTimeLimit = 1;
    /**
     * Hours a closed result ad stays away when no frequency has been configured.
     */
    private int adsRetry = 1;

    private AdManagerCore(Context context) {
        // The application context lives as long as the process, so neither the singleton nor its
        // receiver keeps an activity alive.
        this.context = context.getApplicationContext();
        // Registered only when the single instance is first built, so one receiver serves the
        // whole process.
        this.context.registerReceiver(new AdsNetChangedReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static AdManagerCore getInstance(Context context) {
        if (instance == null) {
            instance = new AdManagerCore(context);
        }
        return instance;
    }

    /**
     * Only asks the managers to load; each load answers later through its own listeners.
     */
    public void checkAd() {
        // Each loadAds returns before its ad arrives, so getPreparedList called straight
        // afterwards may still be empty.
        AdmobAdManager.getInstance(context).loadAds();
        ExitNativeAdManager.getInstance(context).loadAds();
        ScreenOneNativeAdManager.getInstance(context).loadAds();
        LeftoverNativeAdManager.getInstance(context).loadAds();
    }

    public void setPro(boolean pro) {
        this.pro = pro;
    }

    public boolean isPro() {
        return pro;
    }

    /**
     * Every cached ad of the four managers, oldest of each first.
     */
    public List<CachedNativeAd> getPreparedList() {
        List<CachedNativeAd> prepared = new ArrayList<>();
        addCached(prepared, AdmobAdManager.getInstance(context));
        addCached(prepared, ExitNativeAdManager.getInstance(context));
        addCached(prepared, ScreenOneNativeAdManager.getInstance(context));
        addCached(prepared, LeftoverNativeAdManager.getInstance(context));
        return prepared;
    }

    private void addCached(List<CachedNativeAd> prepared, NativeAdBase manager) {
        // A manager that has no cache yet adds nothing, instead of failing the whole list.
        if (manager.getAdCache() != null) {
            prepared.addAll(manager.getAdCache().getAds());
        }
    }

    public int getNetChangeTimeLimit() {
        return netChangeTimeLimit;
    }

    public int getAdsRetry() {
        return adsRetry;
    }
}
