/*
 * Runnable that logs a debug message and then clears the caches of the ThumbnailLoader it was
 * created with, each time it runs.
 */
package lanbetra.toolbox.full.clean;

import android.util.Log;

class PurgeTimerTask implements Runnable {
    final ThumbnailLoader loader;

    PurgeTimerTask(ThumbnailLoader thumbnailLoader) {
        this.loader = thumbnailLoader;
    }

    @Override
    public void run() {
        Log.d("OIFM_ThumbnailLoader", "Purge Timer hit; Clearing Caches.");
        this.loader.clearCaches();
    }
}
