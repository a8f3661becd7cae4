/*
 * Keeps the ignore list in one SQLite table of path, description and category, and builds the full
 * set of paths to skip. Callers share one instance from getInstance. Each data method locks on
 * that instance, opens the database and closes it again in a finally block. Errors are printed and
 * swallowed, so callers get an empty or partial result instead of an exception. getIgnorePaths
 * merges the stored paths with fixed entries under the storage root and with bare file or folder
 * names.
 */
package lanbetra.toolbox.full.whitelist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import base.util.AppPrefs;
import base.util.Closer;
import base.util.storage.PathConfig;

import lanbetra.toolbox.full.command.AndroidDataScanner;

import java.util.ArrayList;
import java.util.List;

public class IgnoreDatabaseHelper extends SQLiteOpenHelper {
	private final static String TAG = "l";
	
	private static final String TABLE_NAME = "ignoreTable";
	private static final String KEY_PATH = "path";
	private static final String KEY_DESCRIBE = "describe";
	private static final String KEY_CATEGORY = "category";
	
	private static final int DB_VERSION = 4;
	private static final String DB_NAME = "ignore.db";
    /**
     * Path is the primary key, so inserting a path that is already stored fails; db.insert then
     * returns -1 instead of throwing, and the first row stays.
     */
    private static final String CREATE_TABLE_SQL =
            String.format("CREATE TABLE IF NOT EXISTS %1$s (%2$s TEXT PRIMARY KEY, %3$s TEXT, %4$s INTEGER);",
                    TABLE_NAME, KEY_PATH, KEY_DESCRIBE, KEY_CATEGORY);
	private static final String DROP_TABLE_SQL =
			String.format("DROP TABLE IF EXISTS %1$s", TABLE_NAME);

	/**
	 * Created on the first getInstance call and reused after that; the data methods synchronize on
	 * it, so getInstance must have run before any of them.
	 */
	private static IgnoreDatabaseHelper instance;
	private Context context;

	private IgnoreDatabaseHelper(Context context) {
		// The database is opened with the application context, while the context field keeps the
		// one passed in, which getContext returns.
		super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
		this.context = context;
	}
	
	public static IgnoreDatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new IgnoreDatabaseHelper(context);
		}
		
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops and recreates the table, so all stored ignore entries are
		// discarded.
		db.execSQL(DROP_TABLE_SQL);
		db.execSQL(CREATE_TABLE_SQL);
	}

	public void insertItem(String path, String describe, int category) {
		// Locking on the shared instance keeps the open, write and close of one call from
		// interleaving with another call on a different thread.
		synchronized (instance) {
			SQLiteDatabase db = null;
			try {
				db = getWritableDatabase();
				ContentValues contentValues = new ContentValues();
				contentValues.put(KEY_PATH, path);
				contentValues.put(KEY_DESCRIBE, describe);
				contentValues.put(KEY_CATEGORY, category);
				db.insert(TABLE_NAME, null, contentValues);
			} catch (Throwable t) {
				t.printStackTrace();
			} finally {
				// The database is closed after every call, so the next call reopens it through
				// getWritableDatabase or getReadableDatabase.
				Closer.closeQuietly(db);
			}
		}
	}

	public void removeItem(String path) {
		synchronized (instance) {
			SQLiteDatabase db = null;
			try {
				db = getWritableDatabase();
				String whereClause = KEY_PATH + "=?";
				db.delete(TABLE_NAME, whereClause, new String[] {
						path
				});
			} catch (Throwable t) {
				t.printStackTrace();
			} finally {
				Closer.closeQuietly(db);
			}
		}
	}

	public List<ContentValues> getAllItems() {
		synchronized (instance) {
			Cursor cursor = null;
			SQLiteDatabase db = null;
			List<ContentValues> items = new ArrayList<ContentValues>();
			try {
				db = getReadableDatabase();
				cursor = db.query(TABLE_NAME, new String[] {
						KEY_PATH, KEY_DESCRIBE, KEY_CATEGORY
				}, null, null, null, null, null);
				ContentValues contentValues = null;
				// Each row becomes a ContentValues keyed by path, describe and category, the same
				// keys LoadIgnoreListTask reads back.
				while (cursor.moveToNext()) {
					contentValues = new ContentValues();
					contentValues.put(KEY_PATH, cursor.getString(0));
					contentValues.put(KEY_DESCRIBE, cursor.getString(1));
					contentValues.put(KEY_CATEGORY, cursor.getInt(2));
					items.add(contentValues);
				}
			} catch (Throwable t) {
				t.printStackTrace();
			} finally {
				Closer.closeQuietly(cursor);
				Closer.closeQuietly(db);
			}
			// If a read fails partway, the rows read so far are returned, possibly an empty list.
			return items;
		}
	}

	public List<String> getIgnorePaths() {
		List<String> paths = queryPaths();
		// Drops the bare storage root if it was stored, so the root itself is never skipped;
		// List.remove drops only its first occurrence.
		paths.remove(PathConfig.SDCARD_PATH);
		// Fixed entries are appended after the stored ones with no duplicate check, so a stored
		// path that matches one appears twice.
		paths.add(PathConfig.SDCARD_PATH + "/CleanBooster");
		paths.add(AppPrefs.getSdcardPath(getContext()) + "/CleanBooster");
		paths.add(PathConfig.SDCARD_PATH + "/document_cache");
		paths.add(PathConfig.SDCARD_PATH + "/Android/obb");
		// Adds the image loader's cache directory for this context as an absolute path.
		paths.add(com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(getContext()).getAbsolutePath());
		paths.add(PathConfig.SDCARD_PATH + "/.vkontakte");
		paths.add(PathConfig.SDCARD_PATH + "/Android/data/com.augmentra.viewranger.android");
		paths.add(PathConfig.SDCARD_PATH + "/Android/data/co.mydressing.app");
		paths.add(PathConfig.SDCARD_PATH + "/Android/data/net.zedge.android/cache");

		paths.add(AndroidDataScanner.ANDROID_DATA_DIR);
		paths.add(PathConfig.SDCARD_PATH + "/WhatsApp/.shared");
		paths.add(PathConfig.SDCARD_PATH + "/viber/media/.thumbnails");
		paths.add(PathConfig.SDCARD_PATH + "/temp");
		paths.add(PathConfig.SDCARD_PATH + "/Android/data/com.gameloft.android.ANMP.GloftM5HM/cache");
		paths.add(PathConfig.SDCARD_PATH + "/games/com.mojang/minecraftWorlds");

		// The entries below are file or folder names, not full paths
		paths.add(".mp3");
		paths.add("template");
		paths.add(".nomedia");
		paths.add("com.spotify");
		paths.add("com.google");
		paths.add("logo");
		return paths;
	}

	/**
	 * Reads only the path column, with the same locking, closing and error handling as
	 * getAllItems.
	 */
	private List<String> queryPaths() {
		synchronized (instance) {
			Cursor cursor = null;
			SQLiteDatabase db = null;
			List<String> paths = new ArrayList<String>();
			try {
				db = getReadableDatabase();
				cursor = db.query(TABLE_NAME, new String[] {
					KEY_PATH
				}, null, null, null, null, null);
				while (cursor.moveToNext()) {
					paths.add(cursor.getString(0));
				}
			} catch (Throwable t) {
				t.printStackTrace();
			} finally {
				Closer.closeQuietly(cursor);
				Closer.closeQuietly(db);
			}
			return paths;
		}
	}

	public Context getContext() {
		return context;
	}
}
