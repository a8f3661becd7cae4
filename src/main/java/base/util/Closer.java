/*
 * Closes databases, cursors, streams and readers while swallowing any exception from the close,
 * including the NullPointerException a null argument raises, so callers can use these in finally
 * blocks without a try/catch of their own.
 */
package base.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;

public class Closer {

    private static final String TAG = "q";

    public static void closeQuietly(SQLiteDatabase db) {
        try {
            db.close();
        } catch (Exception ignore) {
        }
    }

    public static void closeQuietly(Cursor c) {
        try {
            c.close();
        } catch (Exception ignore) {
        }
    }

    public static void closeQuietly(InputStream c) {
        try {
            c.close();
        } catch (Exception ignore) {
        }
    }
    /**
     * Java picks the most specific overload by the argument's declared type; every overload
     * behaves the same.
     */
    public static void closeQuietly(FileInputStream c) {
        try {
            c.close();
        } catch (Exception ignore) {
        }
    }

    public static void closeQuietly(FileReader fr) {
        try {
            fr.close();
        } catch (Exception ignore) {

        }
    }

    public static void closeQuietly(BufferedReader fr) {
        try {
            fr.close();
        } catch (Exception ignore) {

        }
    }
}
