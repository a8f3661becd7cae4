/*
 * Answers junk queries from MediaStore rather than walking storage. Each public scan builds
 * QueryClause conditions and passes them down a chain: queryExcludingWhitelist adds the
 * ignore-list exclusion (non-package scans only), queryCacheDirs adds the root-path condition, and
 * queryByData sets the _data projection before runQuery reads the cursor. Every readable row goes
 * to the listener with a fixed code per scan: 0 for cache-name matches, 1 for thumbnail-name
 * matches, 5 for .apk paths, 4 for empty directories, 6 for files over a size. totalCount,
 * foundCount and complete belong to the one shared instance and describe only the latest query.
 */
package lanbetra.toolbox.full.cache;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import base.util.Closer;
import base.util.LogUtil;
import base.util.storage.PathConfig;

import lanbetra.toolbox.full.whitelist.IgnoreDatabaseHelper;

import java.io.File;

/**
 * Finds junk through MediaStore queries instead of walking the file system. Every query is limited
 * to paths under PathConfig.rootPath and, in most paths, to paths not on the ignore list.
 */
public class MediaFileScanner extends SqlUtils {

    private static final String TAG = "f";

    /**
     * Holds the first context passed to getInstance.
     */
    private static MediaFileScanner instance;
    private Context context;

    private static final Uri filesUri = MediaStore.Files.getContentUri("external");
    private static final Uri thumbnailsUri = MediaStore.Images.Thumbnails.getContentUri("external");

    /**
     * Keeps every query to rows whose path contains PathConfig.rootPath, read when the class is
     * initialised.
     */
    private static final String[] cacheDirPatterns = {
            "%" + PathConfig.rootPath + "%"
    };

    /**
     * Combined with OR, so a path qualifies if any cache, tmp, temp or log pattern matches. The
     * entries without a trailing % match only at the end of the path.
     */
    private static final String[] cacheNamePatterns = {
            "%/cache%", "%cache/%", "%.cache%", "%cache.%", "%-cache%", "%cache-%",
            "%/tmp%", "%tmp/%", "%.tmp%", "%tmp.%", "%-tmp%", "%tmp-%",
            "%/temp%", "%temp/%", "%.temp%", "%temp.%", "%-temp%", "%temp-%",
            "%/log", "%log/%", "%.log", "%log.%", "%-log%", "%log-%"
    };

    /**
     * Used negated for cache scans and positively for media scans.
     */
    private static final String[] thumbnailPatterns = {
            "%thumbnails%", "%iconcache%", "%imgcache%", "%imagecache%"
    };

    private static final String[] apkPatterns = {
            "%.apk"
    };

    /**
     * Single argument for the _size=? placeholder of the empty-directory clause.
     */
    private static final String[] zeroSizeArgs = {
            "0"
    };

    private static final String[] thumbnailDirPatterns = {
            "%/DCIM/.thumbnails%"
    };

    private static final String[] dataColumn = {
            "_data"
    };

    /**
     * Row count of the last cursor, and how many of its rows reached a listener.
     */
    private int totalCount;
    private int foundCount;
    private boolean cancelled;
    private boolean complete;

    private MediaFileScanner(Context context) {
        this.context = context;
    }

    public static MediaFileScanner getInstance(Context context) {
        if (instance == null) {
            instance = new MediaFileScanner(context);
        }
        return instance;
    }

    public void scanCacheFiles(ScanListener listener) {
        // Full selection in argument order: root path, then (any cache pattern) and (no thumbnail
        // pattern) and (not .apk), then the ignore list.
        QueryClause dirPathQuery = new QueryClause(
                likeAnyOf(cacheNamePatterns),
                cacheNamePatterns);
        QueryClause thumbnailQuery = new QueryClause(
                notLikeAnyOf(thumbnailPatterns),
                thumbnailPatterns);
        QueryClause apkQuery = new QueryClause(
                notLikeAnyOf(apkPatterns),
                apkPatterns);
        // QueryClause keeps each clause's arguments in order, so the pattern arrays line up with
        // their placeholders.
        QueryClause queries = new QueryClause(dirPathQuery, thumbnailQuery, apkQuery);
        queryExcludingWhitelist(filesUri, queries, null,
                0, listener);
    }

    private boolean queryExcludingWhitelist(Uri uri, QueryClause query, String sortOrder,
                                            int type, ScanListener listener) {
        // Each ignore path becomes %path%, so any path containing it is left out.
        String[] ignoredPaths =
                likePatterns(IgnoreDatabaseHelper.getInstance(getContext()).getIgnorePaths());
        QueryClause ignoreQuery = new QueryClause(notLikeAnyOf(ignoredPaths), ignoredPaths);
        QueryClause queries = new QueryClause(query, ignoreQuery);
        return queryCacheDirs(uri, queries, sortOrder, type, listener);
    }

    public Context getContext() {
        return context;
    }

    private boolean queryCacheDirs(Uri uri, QueryClause query, String sortOrder,
                                   int type, ScanListener listener) {
        QueryClause dirQuery = new QueryClause(parenthesize(dataLike()),
                cacheDirPatterns);
        QueryClause queries = new QueryClause(dirQuery, query);
        return queryByData(uri, queries, sortOrder, type, listener);
    }

    private boolean queryByData(Uri uri, QueryClause query, String sortOrder,
                                int type, ScanListener listener) {
        return runQuery(uri, dataColumn, query, sortOrder, type, listener);
    }

    private boolean runQuery(Uri uri, String[] projection, QueryClause query,
                             String sortOrder, int type, ScanListener listener) {
        // complete starts false, so a null cursor, zero rows or an early stop leave it false.
        setComplete(false);
        final Cursor cursor = getContext().getContentResolver().query(uri, projection,
                query.selection, query.selectionArgs, sortOrder);

        if (cursor == null) return false;

        final int filePathIndex = cursor.getColumnIndex("_data");
        totalCount = cursor.getCount();
        foundCount = 0;

        File file;
        int i = 0;
        try {
            while (cursor.moveToNext() && !isCancelled()) {
                // complete becomes true only while the last row is handled: with 3 rows it is set
                // at i == 2, whether or not that row is reported.
                if (i == totalCount - 1) {
                    setComplete(true);
                } else {
                    setComplete(false);
                }

                String path = cursor.getString(filePathIndex);
                // Rows without a path and unreadable paths are skipped but still advance the row
                // index used for completeness.
                if (path == null) {
                    i++;
                    continue;
                }
                file = new File(path);
                if (!file.canRead()) {
                    i++;
                    continue;
                }
                // type 4 only reports directories that are empty
                if (type == 4
                        && !isEmptyDirectory(file)) {
                    i++;
                    continue;
                }

                // foundCount counts only rows that reached a listener; with no listener every row
                // is read but none is counted.
                if (listener != null) {
                    foundCount++;
                    listener.onScanned(type, file);
                }
                i++;
            }
        } catch (Throwable tr) {

        }
        // Any exception while reading ends the loop; the cursor is still closed here.
        Closer.closeQuietly(cursor);

        // Based on rows matched, not rows reported: 3 rows with 2 unreadable still returns true.
        // The media scans use this to choose the fallback query.
        return totalCount > 0;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    private void setComplete(boolean complete) {
        this.complete = complete;
    }

    /**
     * Unreadable paths and non-directories count as not empty, since list() returns null for a
     * non-directory.
     */
    private boolean isEmptyDirectory(File file) {
        if (file != null && file.canRead()) {
            String[] children = file.list();
            return children != null && children.length == 0;
        }
        return false;
    }

    public void scanPackageCache(ScanListener listener, String packageName) {
        // Used with like and no leading %, so it matches only _data values that begin with the
        // given value.
        String[] packagePaths = new String[] {packageName + "%"};
        QueryClause packageQuery =
                new QueryClause(likeAnyOf(packagePaths), packagePaths);
        QueryClause dirPathQuery =
                new QueryClause(likeAnyOf(cacheNamePatterns), cacheNamePatterns);
        QueryClause thumbnailQuery =
                new QueryClause(notLikeAnyOf(thumbnailPatterns), thumbnailPatterns);
        QueryClause apkQuery =
                new QueryClause(notLikeAnyOf(apkPatterns), apkPatterns);
        QueryClause queries =
                new QueryClause(packageQuery, dirPathQuery, thumbnailQuery, apkQuery);
        // Goes straight to queryCacheDirs, so the ignore list is not applied to package scans.
        queryCacheDirs(filesUri, queries, null, 0, listener);
    }

    public void scanMediaFiles(ScanListener listener) {
        QueryClause thumbnailQuery =
                new QueryClause(likeAnyOf(thumbnailPatterns), thumbnailPatterns);
        QueryClause apkQuery =
                new QueryClause(notLikeAnyOf(apkPatterns), apkPatterns);
        QueryClause thumbnailDirQuery =
                new QueryClause(notLikeAnyOf(thumbnailDirPatterns), thumbnailDirPatterns);
        QueryClause queries =
                new QueryClause(thumbnailQuery, apkQuery);
        // The thumbnails table is tried first; if it matched no rows or gave no cursor, the same
        // conditions run on the files table.
        boolean queried = queryExcludingWhitelist(thumbnailsUri, queries, null,
                1, listener);
        if (!queried) {
            queryExcludingWhitelist(filesUri, queries, null,
                    1, listener);
        } else {
            // After a thumbnails-table hit, the files-table pass adds the /DCIM/.thumbnails
            // exclusion.
            queries = new QueryClause(thumbnailQuery, apkQuery, thumbnailDirQuery);
            queryExcludingWhitelist(filesUri, queries, null,
                    1, listener);
        }
    }

    public void scanPackageMedia(ScanListener listener, String pkgName) {
        String[] pkgPaths = new String[] {pkgName + "%"};
        QueryClause pkgQuery =
                new QueryClause(likeAnyOf(pkgPaths), pkgPaths);
        QueryClause thumbnailQuery =
                new QueryClause(likeAnyOf(thumbnailPatterns), thumbnailPatterns);
        QueryClause apkQuery =
                new QueryClause(notLikeAnyOf(apkPatterns), apkPatterns);
        QueryClause thumbnailDirQuery =
                new QueryClause(notLikeAnyOf(thumbnailDirPatterns), thumbnailDirPatterns);
        QueryClause queries =
                new QueryClause(pkgQuery, thumbnailQuery, apkQuery);
        // Same two-table order as scanMediaFiles, but without the ignore list.
        boolean queried = queryCacheDirs(thumbnailsUri, queries, null,
                1, listener);
        if (!queried) {
            queryCacheDirs(filesUri, queries, null,
                    1, listener);
        } else {
            queries = new QueryClause(thumbnailQuery, apkQuery, thumbnailDirQuery);
            queryCacheDirs(filesUri, queries, null,
                    1, listener);
        }
    }

    public void scanApkFiles(ScanListener listener) {
        QueryClause apkQuery =
                new QueryClause(likeAnyOf(apkPatterns), apkPatterns);
        // Matches .apk paths and reports them as type 5.
        queryExcludingWhitelist(filesUri, apkQuery, null,
                5, listener);
    }

    public void scanPackageApks(ScanListener listener, String pkgName) {
        String[] pkgPaths = new String[] {pkgName + "%"};
        QueryClause pkgQuery =
                new QueryClause(likeAnyOf(pkgPaths), pkgPaths);
        QueryClause apkQuery =
                new QueryClause(likeAnyOf(apkPatterns), apkPatterns);
        QueryClause queries = new QueryClause(pkgQuery, apkQuery);
        queryCacheDirs(filesUri, queries, null, 5, listener);
    }

    public void scanEmptyDirs(ScanListener listener) {
        // Selects zero-size rows whose _id is no row's parent: "(_size=? and _id not in (select
        // distinct parent from files))" with argument "0". runQuery then confirms on disk that the
        // directory has no children.
        String clause = "_size=?"
                + andSeparator()
                + notInSubquery("_id", "parent");
        QueryClause dirQuery = new QueryClause(parenthesize(clause), zeroSizeArgs);
        queryExcludingWhitelist(filesUri, dirQuery, null,
                4, listener);
    }

    public void scanPackageEmptyDirs(ScanListener listener, String pkgName) {
        String[] pkgPaths = new String[] { pkgName + "%" };
        QueryClause pkgQuery =
                new QueryClause(likeAnyOf(pkgPaths), pkgPaths);
        String query = parenthesize("_size=?" + andSeparator()
                + notInSubquery("_id", "parent"));
        QueryClause emptyQuery = new QueryClause(query, zeroSizeArgs);
        QueryClause queries = new QueryClause(pkgQuery, emptyQuery);
        queryCacheDirs(filesUri, queries, null, 4, listener);
    }

    public void scanLargeFiles(long size, ScanListener listener) {
        String[] sizePaths = new String[] { String.valueOf(size) };
        // Selects rows strictly larger than size bytes; the "_size" sort order lists them smallest
        // first.
        QueryClause sizeQuery = new QueryClause("_size>?", sizePaths);
        queryExcludingWhitelist(filesUri, sizeQuery, "_size",
                6, listener);
    }

    public boolean isComplete() {
        // Logs the flag each time it is read.
        LogUtil.logInfo(TAG, "FC::isCompele = " + complete);
        return complete;
    }
}
