/*
 * Shared state and logic for native ads: a bounded cache of loaded ads, the latest ad, ready and
 * failure flags, and two counters that drive rotation. Load callbacks fill the cache and set
 * currentAd and adReady. Callers then pick an ad with hasNextAd and nextAd or getLastShownAd, and
 * bind it into a UnifiedNativeAdView with one of the inflate methods. Most methods that use
 * adCache read it without a null check, so it must exist before they are called.
 */
package lanbetra.luckad.ad.admob;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import lanbetra.luckad.ViewIds;

public class NativeAdBase {
    protected NativeAdQueue adCache;
    protected CachedNativeAd currentAd;
    protected String defaultUnitId = "ca-app-pub-3940256099942544/2247696110";
    /**
     * Rotation position for nextAd; it is advanced before each read and wraps to 0 at the cache
     * size.
     */
    protected int currentIndex;
    /**
     * Counts cached ads handed out by hasNextAd while no fresh ad is ready; getLastShownAd reads
     * the ad at shownCount - 1.
     */
    protected int shownCount = 0;
    protected int adLimit = 5;
    protected float ratio = 1.0F;
    /**
     * True after a successful load until the next loadAds call or a load failure; while it is
     * true, hasNextAd and nextAd favour currentAd.
     */
    protected boolean adReady = false;
    protected boolean loadFailed = false;

    public NativeAdBase() {
    }

    public void setAdLimit(int limit) {
        adLimit = limit;
    }

    public CachedNativeAd getCurrentAd() {
        return currentAd;
    }

    public boolean isAdReady() {
        return adReady;
    }

    public int getShownCount() {
        return shownCount;
    }

    public void setShownCount(int count) {
        this.shownCount = count;
    }

    public NativeAdQueue getAdCache() {
        return adCache;
    }

    /**
     * If the layout has the cover ImageView, video ads use the MediaView and hide the cover, while
     * other ads hide the MediaView and show the first image, if there is one. Without the cover,
     * the MediaView is always registered. Any exception is logged and swallowed, so a failure can
     * leave the view partly filled.
     */
    public void inflateAdWithMedia(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        Log.i("LuckadAdNew", "AdmobAdExit Ad::inflateAd ");
        try {
            VideoController vc = nativeAd.getVideoController();
            vc.setVideoLifecycleCallbacks(new VideoCallback(this));
            MediaView adMedia = adView.findViewById(ViewIds.ad_media);
            ImageView mainImageView = adView.findViewById(ViewIds.nativeAdCover_admob);
            if (mainImageView != null) {
                if (vc.hasVideoContent()) {
                    adView.setMediaView(adMedia);
                    adMedia.setVisibility(View.VISIBLE);
                    mainImageView.setVisibility(View.GONE);
                } else {
                    adView.setImageView(mainImageView);
                    adMedia.setVisibility(View.GONE);
                    mainImageView.setVisibility(View.VISIBLE);

                    List<NativeAd.Image> images = nativeAd.getImages();
                    if (images.size() > 0) {
                        mainImageView.setImageDrawable(images.get(0).getDrawable());
                    }
                }
            } else {
                adView.setMediaView(adMedia);
            }

            adView.setHeadlineView(adView.findViewById(ViewIds.nativeAdTitle_admob));
            adView.setBodyView(adView.findViewById(ViewIds.nativeAdBody_admob));
            // The whole ad layout is registered as the call-to-action view, while the button text
            // goes to a separate TextView.
            adView.setCallToActionView(adView.findViewById(ViewIds.ad_layout_admob));
            adView.setIconView(adView.findViewById(ViewIds.nativeAdIcon_admob));

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((TextView) adView.findViewById(ViewIds.adunit_button_tv_admob)).setText(nativeAd.getCallToAction());

            // The icon is optional; when it is absent the icon view is left untouched.
            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            }

            adView.setNativeAd(nativeAd);
        } catch (Exception e) {
            Log.i("adlog", "AdmobAdvanced::inflate error!--" + e.toString());
            e.printStackTrace();
        }

    }

    /**
     * Scans the cache for an ad whose headline is equal under case-sensitive equals; the load
     * listener uses this to avoid caching duplicates. A null cache is replaced by an empty one and
     * reported as no match.
     */
    public boolean hasAdWithHeadline(String headline) {
        if (adCache != null) {
            Iterator<CachedNativeAd> iterator = adCache.getAds().iterator();

            CachedNativeAd ad;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                ad = iterator.next();
            } while (!headline.equals(ad.getHeadline()));

            return true;
        } else {
            adCache = new NativeAdQueue();
            return false;
        }
    }

    public boolean hasCachedAds() {
        LinkedList<CachedNativeAd> ads = adCache.getAds();
        return ads != null && !ads.isEmpty();
    }

    /**
     * Returns true at once while a fresh ad is ready; otherwise each true result uses up one
     * cached slot. With 3 cached ads and shownCount 0, three calls return true and leave
     * shownCount at 3, and the fourth call returns false. Calling it twice therefore counts two
     * ads.
     */
    public boolean hasNextAd() {
        boolean has = false;
        LinkedList<CachedNativeAd> ads = adCache.getAds();
        if (this.isAdReady()) {
            has = true;
        } else if (ads != null && !ads.isEmpty()) {
            if (this.shownCount < ads.size()) {
                has = true;
                ++this.shownCount;
            }
        }

        return has;
    }

    /**
     * Advances currentIndex before reading and wraps at the cache size, so with 3 ads and
     * currentIndex 0 successive calls return indexes 1, 2, 0. While adReady is true the index
     * still moves, but currentAd is returned. Returns null when the cache is empty.
     */
    public CachedNativeAd nextAd() {
        CachedNativeAd ad = null;
        LinkedList<CachedNativeAd> ads = adCache.getAds();
        if (ads != null && !ads.isEmpty()) {
            ++this.currentIndex;
            if (this.currentIndex >= ads.size()) {
                this.currentIndex = 0;
            }

            if (this.isAdReady()) {
                ad = currentAd;
            } else if (ads != null && ads.size() > 0) {
                try {
                    ad = ads.get(this.currentIndex);
                } catch (Exception e) {
                    ad = ads.get(0);
                    e.printStackTrace();
                }
            }
        }

        return ad;
    }

    /**
     * Returns the ad at shownCount - 1, the last one counted by hasNextAd. An out-of-range index,
     * such as -1 when shownCount is 0, is caught and the first ad is returned instead. Returns
     * null when the cache is empty.
     */
    public CachedNativeAd getLastShownAd() {
        CachedNativeAd ad = null;
        LinkedList<CachedNativeAd> ads = adCache.getAds();
        if (ads != null && !ads.isEmpty()) {
            if (ads != null && ads.size() > 0) {
                try {
                    ad = ads.get(this.shownCount - 1);
                } catch (Exception e) {
                    ad = ads.get(0);
                    e.printStackTrace();
                }
            }
        }

        return ad;
    }

    // Drops expired ads from the head of the queue, stopping at the first one still valid
    public void removeExpiredAds() {
        Iterator<CachedNativeAd> iterator = adCache.getAds().iterator();

        // NativeAdQueue appends in load order, so older ads sit nearer the head. While load times
        // only increase, stopping at the first valid ad leaves no expired ad behind it.
        while (iterator.hasNext() && isExpired(iterator.next())) {
            iterator.remove();
        }

    }

    private boolean isExpired(CachedNativeAd ad) {
        // Age limit in milliseconds, just over one hour; an ad expires only when its age is
        // strictly greater, for example an ad loaded 3,600,002 ms ago.
        long maxAge = 3600001L;
        long now = System.currentTimeMillis();
        return now - ad.getLoadTime() > maxAge;
    }

    /**
     * Binds the same text and icon as inflateAdWithMedia but registers no image or media view;
     * failures are likewise logged and swallowed.
     */
    public void inflateAdBasic(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        Log.i("LucakAdNew", "AdmobAdExit Ad::inflateAd ");
        try {
            adView.setHeadlineView(adView.findViewById(ViewIds.nativeAdTitle_admob));
            adView.setBodyView(adView.findViewById(ViewIds.nativeAdBody_admob));
            adView.setCallToActionView(adView.findViewById(ViewIds.ad_layout_admob));
            adView.setIconView(adView.findViewById(ViewIds.nativeAdIcon_admob));

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((TextView) adView.findViewById(ViewIds.adunit_button_tv_admob)).setText(nativeAd.getCallToAction());

            if (nativeAd.getIcon() != null) {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            }

            adView.setNativeAd(nativeAd);
        } catch (Exception e) {
            Log.i("LuckAdNew", "AdmobAdLeftover::inflate error!!!");
            e.printStackTrace();
        }

    }
}
