/*
 * Maps SearchEntry to and from rows of SEARCH, with _id as the primary key, PATH as text, SIZE as
 * an integer and EXCLUDED as 0 or 1. greenDAO calls readEntity for query rows, bindValues for
 * inserts and updates, and updateKeyAfterInsert with the new row id.
 */
package lanbetra.toolbox.full.orm.dao.base;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import lanbetra.toolbox.full.orm.dao.SearchEntry;

/**
 * DAO of the SEARCH table, one row per SearchEntry.
 */
public class SearchDao extends AbstractDao<SearchEntry, Long> {
    public static final String TABLENAME = "SEARCH";

    /**
     * Columns in table order; greenDAO finds these by reflection.
     */
    public static class Properties {
        /**
         * The first number is the column position. readEntity reads the columns at offset plus 0
         * to 3, and bindValues binds them at indexes 1 to 4, in this same order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property Size = new Property(2, long.class, "size", false, "SIZE");
        public final static Property Excluded = new Property(3, boolean.class, "excluded", false, "EXCLUDED");
    }

    public SearchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run safely on a database that already has the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"SEARCH\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"PATH\" TEXT, \"SIZE\" INTEGER NOT NULL, \"EXCLUDED\" INTEGER NOT NULL)");
    }

    @Override
    protected SearchEntry readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + n because the row may start partway into the cursor.
        // EXCLUDED is read as a short, and any nonzero value counts as true.
        return new SearchEntry(cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getLong(offset + 2), cursor.getShort(offset + 3) != 0);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected void readEntity(Cursor cursor, SearchEntry entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SearchEntry entity) {
        // Clearing first stops a reused statement from keeping old values. A null id or path is
        // then bound as NULL, and a NULL id lets SQLite assign the next row id.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getPath() != null) {
            stmt.bindString(2, entity.getPath());
        }
        stmt.bindLong(3, entity.getSize());
        stmt.bindLong(4, entity.getExcluded() ? 1L : 0L);
    }

    @Override
    protected Long updateKeyAfterInsert(SearchEntry entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(SearchEntry entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
