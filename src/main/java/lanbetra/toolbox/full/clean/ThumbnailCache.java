/*
 * A bitmap map keyed by string that holds at most 40 entries. When a new entry pushes the size
 * past 40, the eldest one moves into the loader's soft-reference cache; with accessOrder set,
 * eldest means least recently used.
 */
package lanbetra.toolbox.full.clean;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

class ThumbnailCache extends LinkedHashMap<String, Bitmap> {
    private static final long serialVersionUID = 1347795807259717646L;

    final ThumbnailLoader loader;

    ThumbnailCache(ThumbnailLoader loader, final int initialCapacity,
            final float loadFactor,
            final boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
        this.loader = loader;
    }

    // Entries pushed out of the hard cache move to the soft-reference cache.
    @Override
    protected boolean removeEldestEntry(
            Map.Entry<String, Bitmap> eldest) {
        // The 41st insert evicts one entry, so the map never holds more than 40.
        if (this.size() > 40) {
            loader.softCache.put(eldest.getKey(),
                    new SoftReference<Bitmap>(eldest.getValue()));
            return true;
        }
        return false;
    }
}
