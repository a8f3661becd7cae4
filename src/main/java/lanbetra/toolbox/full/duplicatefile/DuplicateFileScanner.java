/*
 * Finds files with identical content on storage and keeps the result in a static map of hash to
 * paths, shared by every instance. run sends handler message 3 at the start and message 2 in every
 * case at the end. Between the two it reuses a non-empty result younger than a minute, or it
 * re-indexes files, reads the search table, groups paths by file length and then by content hash.
 * cancel sets a flag that findDuplicates checks as it works, which gives an empty result.
 * getDuplicateGroups and releaseCache read and drop the shared map.
 */
package lanbetra.toolbox.full.duplicatefile;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import base.util.AppPrefs;
import base.util.storage.PathConfig;

import de.greenrobot.dao.query.WhereCondition;

import lanbetra.toolbox.full.command.ThumbnailScanner;
import lanbetra.toolbox.full.orm.access.DaoProvider;
import lanbetra.toolbox.full.orm.dao.SearchEntry;
import lanbetra.toolbox.full.orm.dao.base.SearchDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DuplicateFileScanner implements Runnable {
    private static Map<String, List<String>> duplicateGroups;
    private Context context;
    private Handler handler;
    /**
     * Marked volatile so that a cancel from another thread is seen by the loops in findDuplicates.
     */
    private volatile boolean cancelled = false;

    public DuplicateFileScanner(Context context, Handler handler) {
        this.handler = handler;
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        try {
            // A scanner cancelled before it starts skips the work, but the finally block still
            // sends message 2.
            if (!cancelled) {
                handler.obtainMessage(3).sendToTarget();

                if (duplicateGroups == null) {
                    duplicateGroups = new HashMap<String, List<String>>();
                }

                // Without mounted storage, a null root path or an empty root folder, the cached
                // groups are cleared, so callers see no duplicates.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    duplicateGroups.clear();
                    return;
                }

                String storagePath = PathConfig.rootPath;
                if (storagePath == null) {
                    duplicateGroups.clear();
                    return;
                }
                File storage = new File(storagePath);
                File[] files = storage.listFiles();
                if (files.length <= 0) {
                    duplicateGroups.clear();
                    return;
                }

                // Keep cached results if they are less than a minute old
                if (duplicateGroups.size() > 0) {
                    if (AppPrefs.getElapsedDuplicateMinutes(context) < 1) {
                        return;
                    }
                }

                duplicateGroups.clear();
                // The search table is brought up to date before it is read.
                new ThumbnailScanner(context).indexFiles();
                duplicateGroups = findDuplicates();
                // A cancelled scan leaves an empty map and does not renew the validity time, so
                // the next run scans again instead of reusing it.
                if (!cancelled) {
                    AppPrefs.saveDuplicateValidityTime(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            handler.obtainMessage(2).sendToTarget();
        }
    }

    private Map<String, List<String>> findDuplicates() {

        // The LinkedHashMap keeps buckets in the order they are first met, which follows the
        // query's descending size order.
        Map<Long, List<String>> sameSizeFileDatas = new LinkedHashMap<>();

        LinkedHashMap<String, List<String>> finalFileGroupMap = new LinkedHashMap<String, List<String>>();

        WhereCondition notExcluded = SearchDao.Properties.Excluded.eq(false);
        WhereCondition hasSize = SearchDao.Properties.Size.gt(0);
        WhereCondition hasPath = SearchDao.Properties.Path.isNotNull();

        List<SearchEntry> fileSearchInfoList = DaoProvider.getWrapper().getSearchQueryBuilder()
                .where(notExcluded, hasSize, hasPath)
                .orderDesc(SearchDao.Properties.Size)
                .list();

        if (fileSearchInfoList == null)
            return finalFileGroupMap;
        // Group different size into different hash map
        for (SearchEntry entry : fileSearchInfoList) {
            try {
                List<String> sameSizePaths = null;
                String path = entry.getPath();
                // The bucket key is the file's current length on disk, not the size stored in the
                // search entry, and a missing file has length 0.
                long size = new File(path).length();
                boolean sizeSeen = sameSizeFileDatas.keySet().contains(Long.valueOf(size));

                if (sizeSeen) {
                    sameSizePaths = sameSizeFileDatas.get(Long.valueOf(size));
                    sameSizePaths.add(path);
                } else {
                    sameSizePaths = new ArrayList<String>();
                    sameSizePaths.add(path);
                    sameSizeFileDatas.put(size, sameSizePaths);
                }

                // Cancelling is checked after each entry and returns an empty map, not a partial
                // one.
                if (cancelled) {
                    return new LinkedHashMap<String, List<String>>();
                }

            }catch (Exception e){
                e.printStackTrace();
            }

        }

        // Only files that share their size with another file need hashing
        Collection<List<String>> childPathList = sameSizeFileDatas.values();
        for (List<String> childList : childPathList) {
            // Example: three 500-byte files, two with hash A and one with hash B, give {A: [p1,
            // p2], B: [p3]}, so a one-file group stays in the result.
            if (childList.size() >= 2) {
                for (String filePath : childList) {
                    groupByHash(filePath, finalFileGroupMap);
                }
            }

            if (cancelled) {
                return new LinkedHashMap<String, List<String>>();
            }
        }

        return finalFileGroupMap;
    }

    // Grouping same hash value into the same group
    private void groupByHash(String filePath, Map<String, List<String>> map) {

        File file = new File(filePath);
        // Files in one bucket share a length, so they all get the same hash algorithm and their
        // strings compare directly.
        String hashValue = FileUtils.computeFileHash(file);

        // A null hash, from a path that is not a regular file or from a read failure, leaves the
        // file out of every group.
        if (hashValue == null)
            return;

        boolean hashSeen = map.keySet().contains(hashValue);

        if (hashSeen) {
            map.get(hashValue).add(filePath);
        } else {
            List<String> samePaths = new ArrayList<String>();
            samePaths.add(filePath);
            map.put(hashValue, samePaths);
        }

    }

    /**
     * Returns the cached duplicate groups, keyed by file hash.
     *
     * @return the duplicate groups, never null
     */
    public Map<String, List<String>> getDuplicateGroups() {
        // Created lazily, so the result is never null, even before any run or after releaseCache.
        if (duplicateGroups == null)
            duplicateGroups = new HashMap<String, List<String>>();

        return duplicateGroups;
    }

    public void releaseCache() {
        try {
            if (duplicateGroups != null) {
                duplicateGroups.clear();
                duplicateGroups = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancel() {
        cancelled = true;
    }
}
