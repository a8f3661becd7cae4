/*
 * Bounded FIFO of cached ads: once five are held, adding another first drops the oldest, so the
 * size stays at five.
 */
package lanbetra.luckad.ad.admob;

import java.util.LinkedList;

public class NativeAdQueue {
    private LinkedList<CachedNativeAd> ads = new LinkedList<>();
    private int maxSize = 5;

    public NativeAdQueue() {
    }

    /**
     * Returns the live list, so removals by callers change the queue itself.
     */
    public LinkedList<CachedNativeAd> getAds() {
        return ads;
    }

    public void add(CachedNativeAd ad) {
        if (size() == maxSize) {
            takeFirst();
        }

        ads.addLast(ad);
    }

    public int size() {
        return ads.size();
    }

    public Object takeFirst() {
        return isEmpty() ? null : ads.removeFirst();
    }

    public boolean isEmpty() {
        return ads.isEmpty();
    }
}
