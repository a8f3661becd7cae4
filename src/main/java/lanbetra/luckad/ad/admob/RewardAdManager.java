/*
 * Singleton that decides whether to offer a rewarded ad, based on time since a stored timestamp.
 * getInstance replaces a weak context reference on every call. getContext reads that reference, so
 * getInstance must come first. shouldShowReward reads key_reward_ad_time and compares it with the
 * current time.
 */
package lanbetra.luckad.ad.admob;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

import java.lang.ref.WeakReference;

import analytics.EventTracker;
import base.util.Preferences;

public class RewardAdManager extends AdListener {
    private static final String TAG = "ab";
    /**
     * Debug builds use the public AdMob test rewarded unit.
     */
    private final static String AD_UNIT_ID = EventTracker.debugMode ? "ca-app-pub-3940256099942544/5224354917" : "ADMOB_REWARDED_UNIT_ID";
    private static WeakReference<Context> contextRef;
    private static RewardAdManager instance;
    private boolean loading = false, ready = false, failed = false;
    private static boolean rewarded = false;
    private boolean shown = false;

    private RewardAdManager() {
    }

    public static RewardAdManager getInstance(Context context) {
        setContext(context);
        if (instance == null) {
            instance = new RewardAdManager();
        }
        return instance;
    }

    public boolean shouldShowReward() {
        if (isRewardLoaded()) {
            return false;
        }
        // 0L is passed as the default, so with no saved time the difference is the full current
        // epoch time, and the check passes.
        long adTime = Preferences.getLong2(getContext(), "key_reward_ad_time", 0L);
        // at least 6 hours since the last rewarded ad
        return System.currentTimeMillis() - adTime >= 21600000L;
    }

    /**
     * Throws NullPointerException before any getInstance call, and returns null once the context
     * is collected.
     */
    private static Context getContext() {
        return contextRef.get();
    }

    private static void setContext(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

    public boolean isRewardLoaded() {
        return false;
    }

    public void dismissReward() {

    }


}
