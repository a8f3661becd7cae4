/*
 * Opens the local SQLite file process_cooling.db at schema version 1 and, on first creation,
 * builds the cooling_time table, which keeps one row per pkg text key together with an integer
 * time.
 */
package lanbetra.toolbox.full.clean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CoolingDbHelper extends SQLiteOpenHelper {
    public CoolingDbHelper(Context context) {
        super(context, "process_cooling.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append("cooling_time").append("(").append("pkg TEXT PRIMARY KEY,").append("time INTEGER").append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
