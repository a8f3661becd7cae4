/*
 * Creates one SQLiteOpenHelper on the first call, under the class lock, and reuses it afterwards.
 * Every getSession call wraps the same writable database in a new DaoSession. The helper's
 * onCreate builds the table only when search.db does not exist yet.
 */
package lanbetra.toolbox.full.orm.dao.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import base.android.app.BaseApplication;

/**
 * Opens search.db, creating the SEARCH table on first use.
 */
public class DaoFactory {
    private static SQLiteOpenHelper helper;

    public static synchronized DaoSession getSession() {
        if (helper == null) {
            helper = new SearchOpenHelper(BaseApplication.getContext());
        }
        return new DaoSession(helper.getWritableDatabase());
    }

    static class SearchOpenHelper extends SQLiteOpenHelper {
        SearchOpenHelper(Context context) {
            super(context, "search.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            SearchDao.createTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
