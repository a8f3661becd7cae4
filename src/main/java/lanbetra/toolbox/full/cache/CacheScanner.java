/*
 * Keeps the results of the latest PathScanner walk in one shared instance: five path lists plus
 * thumbnail and media byte totals, which CacheScanCallback fills while the walk runs. Each public
 * scan method either starts a new walk over everything, or replays one stored list to the new
 * listener with that list's type code. Replay happens only while a walk is still running within
 * the "time_limit" window of 120000 ms. A replay can only report what the walk has added so far;
 * the listener set by the replay also receives every later find.
 */
package lanbetra.toolbox.full.cache;

import android.content.Context;
import android.os.Build;

import base.util.PrefsTimer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CacheScanner {

    private static final String TAG = "c";

    /**
     * Created with the first context passed; contexts given to later getInstance calls are
     * ignored.
     */
    private static CacheScanner instance;
    /**
     * One callback shared by every walk, bound to this instance's lists.
     */
    private FileFoundCallback callback = new CacheScanCallback(this);
    private Context context;

    private ScanListener listener;
    List<String> cacheFiles;
    List<String> thumbnailFiles;
    List<String> mediaFiles;
    List<String> emptyFiles;
    List<String> largeFiles;

    public long thumbnailBytes;
    public long mediaBytes;

    private PathScanner scanTask;

    private CacheScanner(Context context) {
        this.context = context;
        cacheFiles = new ArrayList<String>();
        thumbnailFiles = new ArrayList<String>();
        mediaFiles = new ArrayList<String>();
        emptyFiles = new ArrayList<String>();
        largeFiles = new ArrayList<String>();
    }

    public static CacheScanner getInstance(Context context) {
        if (instance == null) {
            instance = new CacheScanner(context);
        }
        return instance;
    }

    /**
     * True from API level 16 on.
     */
    public static boolean isMediaStoreSupported() {
        return Build.VERSION.SDK_INT >= 16;
    }

    public void scan(String rootPath, ScanListener listener) {
        // A new walk starts when the time limit has passed or no walk is running; replay needs
        // both a running walk and a start inside the limit. E.g. 30 s after a start with the walk
        // already finished, a fresh walk replaces the results.
        if (!isWithinTimeLimit() || !isScanning()) {
            startScan(rootPath, listener);
        } else {
            reportCache(listener);
        }
    }

    /**
     * Negates PrefsTimer.isTimeout on the "time_limit" key written by startScan.
     */
    private boolean isWithinTimeLimit() {
        return !PrefsTimer.isTimeout(context, "time_limit", 120000L);
    }

    /**
     * False before any walk has started.
     */
    public boolean isScanning() {
        if (scanTask != null) {
            return scanTask.isRunning();
        }
        return false;
    }

    public void startScan(String rootPath, ScanListener listener) {
        // Lists and byte totals are cleared first so a replay never mixes results of two scans;
        // a scan still running is cancelled so it adds nothing more.
        if (scanTask != null) {
            scanTask.setCancelled(true);
        }
        clearLists();
        thumbnailBytes = 0;
        mediaBytes = 0;
        setListener(listener);
        scanTask = new PathScanner(context);
        scanTask.setListener(callback);
        scanTask.scan(rootPath);

        // The timestamp is taken only here, after the walk is launched.
        PrefsTimer.putLong(context, "time_limit", System.currentTimeMillis());
    }

    private void reportCache(ScanListener listener) {
        setListener(listener);
        for (int i = 0; i < cacheFiles.size(); i++) {
            if (getListener() != null) {
                File file = new File(cacheFiles.get(i));
                // Every cache entry is replayed as type 0, even when it was classified 2 or 3.
                getListener().onScanned(0, file);
            }
        }
    }

    private void clearLists() {
        cacheFiles.clear();
        thumbnailFiles.clear();
        mediaFiles.clear();
        emptyFiles.clear();
        largeFiles.clear();
    }

    public ScanListener getListener() {
        return listener;
    }

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    /**
     * A new walk here covers every type, not only thumbnails; a replay reports thumbnails as type
     * 5.
     */
    public void scanThumbnails(String rootPath, ScanListener listener) {
        if (!isWithinTimeLimit() || !isScanning()) {
            startScan(rootPath, listener);
        } else {
            reportThumbnails(listener);
        }
    }

    private void reportThumbnails(ScanListener listener) {
        setListener(listener);
        for (int i = 0; i < thumbnailFiles.size(); i++) {
            if (getListener() != null) {
                File file = new File(thumbnailFiles.get(i));
                getListener().onScanned(5, file);
            }
        }
    }

    public void scanMedia(String rootPath, ScanListener listener) {
        if (!isWithinTimeLimit() || !isScanning()) {
            startScan(rootPath, listener);
        } else {
            reportMedia(listener);
        }
    }

    private void reportMedia(ScanListener listener) {
        setListener(listener);
        for (int i = 0; i < mediaFiles.size(); i++) {
            if (getListener() != null) {
                File file = new File(mediaFiles.get(i));
                getListener().onScanned(1, file);
            }
        }
    }

    public void scanEmpty(String rootPath, ScanListener listener) {
        if (!isWithinTimeLimit() || !isScanning()) {
            startScan(rootPath, listener);
        } else {
            reportEmpty(listener);
        }
    }

    private void reportEmpty(ScanListener listener) {
        setListener(listener);
        for (int i = 0; i < emptyFiles.size(); i++) {
            if (getListener() != null) {
                File file = new File(emptyFiles.get(i));
                getListener().onScanned(4, file);
            }
        }
    }

    public void scanLarge(String rootPath, ScanListener listener) {
        if (!isWithinTimeLimit() || !isScanning()) {
            startScan(rootPath, listener);
        } else {
            reportLarge(listener);
        }
    }

    private void reportLarge(ScanListener listener) {
        setListener(listener);
        for (int i = 0; i < largeFiles.size(); i++) {
            if (getListener() != null) {
                File file = new File(largeFiles.get(i));
                getListener().onScanned(6, file);
            }
        }
    }

    /**
     * Unlike startScan, keeps the existing lists and timestamp, so new finds are added to the
     * earlier ones. A scan still running is cancelled.
     */
    public void restartScan(String storagePath, ScanListener listener) {
        if (scanTask != null) {
            scanTask.setCancelled(true);
        }
        setListener(listener);
        scanTask = new PathScanner(context);
        scanTask.setListener(callback);
        scanTask.scan(storagePath);
    }

    /**
     * Any file the walk still reports after this fills the lists but reaches no listener.
     */
    public void stop() {
        if (scanTask != null) {
            scanTask.setCancelled(true);
        }
        setListener(null);
    }

    /**
     * Removes the first equal path and returns false if there is none; thumbnailBytes is not
     * reduced.
     */
    public boolean removeThumbnail(String path) {
        return thumbnailFiles.remove(path);
    }

    public boolean removeEmpty(String path) {
        return emptyFiles.remove(path);
    }
}
