/*
 * Reads a leftover database that links package names to stored file paths. Three tables are
 * involved: pkgName, filePath and belongTo, which pairs their ids. One lookup goes from a name to
 * its id and then to the file path ids in belongTo. The reverse goes from a file path id to
 * package ids and then to names. The static query methods each take an open SQLiteDatabase, close
 * their cursor, and on failure print the error and return what they have collected so far. The
 * lazily made instance only supplies the context that openDatabase needs.
 */
package lanbetra.toolbox.full.clean.leftover;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import base.util.Closer;
import base.util.LogUtil;
import lanbetra.toolbox.full.clean.textkeys.TextKeys;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LeftoverDbHelper implements LeftoverDbConfig {
    private static LeftoverDbHelper instance;
    /**
     * Holds the simple name of the config interface, i.e. "LeftoverDbConfig", and is used as the
     * log tag.
     */
    public static final String TAG = LeftoverDbConfig.class.getSimpleName();
    public static int dbVersion = 2;
    private Context context;

    private LeftoverDbHelper(Context context) {
        // Keeps the application context, so the long-lived shared instance holds no activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Creates one shared instance on first use, keeping the first caller's application context.
     */
    public static LeftoverDbHelper getInstance(Context context) {
        // Once created, later callers' contexts are ignored.
        if (instance == null)
            instance = new LeftoverDbHelper(context);
        return instance;
    }

    public static List<Integer> queryPkgFileIds(SQLiteDatabase db, String pkgName) {
        // If the package is not found, the id is -1 and the second query returns whatever belongTo
        // rows carry -1.
        return queryFilePathIds(db, findPkgId(db, pkgName));
    }

    private static int findPkgId(SQLiteDatabase db, String pkgName) {
        // -1 is returned both when no row matches and when the query fails.
        int pkgId = -1;
        Cursor cursor = null;
        try {
            // In these format strings "%1s" means width one, not argument one, so the names go in
            // unchanged and in order. The package name is bound as a query argument after
            // TextKeys.resolve, and only the first matching row is used.
            cursor = db.rawQuery(String.format("select %1s from %2s where %3s = ?", new Object[]{"_id", "pkgName", "_pkgName"}), new String[]{TextKeys.resolve(pkgName)});
            if (cursor.moveToNext())
                pkgId = getInt(cursor, "_id");
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            Closer.closeQuietly(cursor);
        }
        return pkgId;
    }

    private static List<Integer> queryFilePathIds(SQLiteDatabase db, int pkgId) {
        List<Integer> filePathIds = new ArrayList<>();
        Cursor cursor = null;
        try {
            // "%3d" pads the id to at least three characters, e.g. 7 becomes "  7", which SQLite
            // reads as the same number.
            cursor = db.rawQuery(String.format("select * from %1s where %2s = %3d", new Object[]{"belongTo", "pkgNameId_", Integer.valueOf(pkgId)}), null);
            while (cursor.moveToNext())
                filePathIds.add(Integer.valueOf(getInt(cursor, "filePathId_")));
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            Closer.closeQuietly(cursor);
        }
        return filePathIds;
    }

    public static int getInt(Cursor cursor, String columnName) {
        // getColumnIndex returns -1 for an unknown column, and the getInt that follows then
        // throws, which each caller's catch absorbs.
        return cursor.getInt(cursor.getColumnIndex(columnName));
    }

    /**
     * Names that come back null or empty are left out, so the result can be shorter than the
     * number of linked package ids.
     */
    public static List<String> queryPkgNames(SQLiteDatabase db, int filePathId) {
        List<String> pkgNames = new ArrayList<>();
        List<Integer> pkgIds = queryPkgIds(db, filePathId);
        for (int i = 0; i < pkgIds.size(); i++) {
            String pkgName;
            // Each package id costs one more query.
            if (!TextUtils.isEmpty(pkgName = queryPkgName(db, pkgIds.get(i).intValue())))
                pkgNames.add(pkgName);
        }
        LogUtil.logInfo(TAG, "DB3::filePathIdToPkgNames " + filePathId + ", " + pkgNames.size());
        return pkgNames;
    }

    private static List<Integer> queryPkgIds(SQLiteDatabase db, int filePathId) {
        List<Integer> pkgIds = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(String.format("select * from %1s where %2s = %3d", new Object[]{"belongTo", "filePathId_", Integer.valueOf(filePathId)}), null);
            while (cursor.moveToNext())
                pkgIds.add(Integer.valueOf(getInt(cursor, "pkgNameId_")));
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            Closer.closeQuietly(cursor);
        }
        return pkgIds;
    }

    private static String queryPkgName(SQLiteDatabase db, int pkgId) {
        String pkgName = null;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(String.format("select distinct * from %1s where %2s = %3d", new Object[]{"pkgName", "_id", Integer.valueOf(pkgId)}), null);
            // Only the first row is read, and the stored name is passed through
            // TextKeys.resolveAlt via getPkgName.
            if (cursor.moveToNext())
                pkgName = getPkgName(cursor, "_pkgName");
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            Closer.closeQuietly(cursor);
        }
        return pkgName;
    }

    /**
     * Every stored path by its id. Paths are relative to the storage root.
     */
    public static Map<Integer, String> queryFilePaths(SQLiteDatabase db) {
        // LinkedHashMap keeps the cursor's row order when iterating.
        Map<Integer, String> filePaths = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(String.format("select * from %1s", new Object[]{"filePath"}), null);
            while (cursor.moveToNext())
                filePaths.put(Integer.valueOf(getInt(cursor, "_id")), getString(cursor, "_filePath"));
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            Closer.closeQuietly(cursor);
        }
        return filePaths;
    }

    public static String getPkgName(Cursor cursor, String columnName) {
        return TextKeys.resolveAlt(getString(cursor, columnName));
    }

    public static String getString(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndex(columnName));
    }

    /**
     * Opens filepath.db in this app's data directory, the one dbPath names on the device. A new
     * file gets the three tables, empty: pkgName, filePath and belongTo linking the two.
     */
    public SQLiteDatabase openDatabase() {
        // Only the last path segment of dbPath, "filepath.db", is used; the folder comes from the
        // context's ApplicationInfo. "if not exists" leaves an existing file's tables and rows as
        // they are. The caller owns the returned database and must close it.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(context.getApplicationInfo().dataDir, new File(dbPath).getName()), null);
        db.execSQL("create table if not exists pkgName (_id integer primary key, _pkgName text)");
        db.execSQL("create table if not exists filePath (_id integer primary key, _filePath text)");
        db.execSQL("create table if not exists belongTo (pkgNameId_ integer, filePathId_ integer)");
        return db;
    }
}
