/*
 * Singleton holding ad configuration, mostly in static fields. getInstance keeps the first Context
 * it is given, and setListener stores one AdConfigListener.
 */
package lanbetra.luckad.ad.config;

import android.content.Context;

public class AdConfig {

    public static final String TAG = "a";
    public static String channelId = "14612";
    private static int cacheDuration = 24;
    private static boolean adsEnabled;
    private static boolean testMode;
    private static boolean debugMode;
    private static boolean initialized;

    private static AdConfig instance;
    private AdConfigListener listener;

    private boolean configLoaded = false;

    private Context context;


    private AdConfig(Context context, int cacheDuration, String channelId) {
        this.context = context;
        // The constructor is only called with the current static values, so these assignments
        // leave cacheDuration and channelId unchanged.
        AdConfig.cacheDuration = cacheDuration;
        AdConfig.channelId = channelId;
    }

    public static AdConfig getInstance(Context context) {
        // A later call returns the existing instance and ignores its context argument.
        if (instance == null) {
            instance = new AdConfig(context, cacheDuration, channelId);
        }
        return instance;
    }

    public void setListener(AdConfigListener listener) {
        this.listener = listener;
    }


}
