/*
 * Holds one loaded native ad with its headline text and load time in milliseconds, and has no
 * setters; NativeAdBase uses the headline to detect duplicates and the time to expire ads.
 */
package lanbetra.luckad.ad.admob;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class CachedNativeAd {
    private String label = "";
    private UnifiedNativeAd nativeAd;
    private String headline = "";
    private long loadTime = 0L;

    public CachedNativeAd(UnifiedNativeAd nativeAd, String headline, long loadTime) {
        this.nativeAd = nativeAd;
        this.headline = headline;
        this.loadTime = loadTime;
    }

    public UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }

    public String getHeadline() {
        return headline;
    }

    public long getLoadTime() {
        return loadTime;
    }
}
