/*
 * Removes a file or directory path from two places: the search table, through the shared
 * DaoWrapper, and the MediaStore files table, through a lazily cached ContentResolver. Each store
 * loses the exact path and, for directories, every row beneath it, matched by a LIKE pattern with
 * escaped wildcards. A single process-wide instance holds the application context.
 */
package lanbetra.toolbox.full.orm;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import de.greenrobot.dao.query.WhereCondition;

import lanbetra.toolbox.full.orm.access.DaoProvider;
import lanbetra.toolbox.full.orm.dao.base.SearchDao;

public class PathDeleter {

    private static PathDeleter instance;
    private ContentResolver resolver = null;
    private Context context;

    private PathDeleter(Context c) {
        // The application context is kept, so the instance does not hold on to the caller's
        // activity.
        this.context = c.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later arguments are ignored.
     */
    public static PathDeleter getInstance(Context context){
        if (instance == null) {
            instance = new PathDeleter(context);
        }
        return instance;
    }

    public void deleteByPath(String path, boolean directory) {
        deleteFromDatabase(path, directory);
        deleteFromMediaStore(path, directory);
    }

    private void deleteFromDatabase(String path, boolean directory) {
        // Exact-path rows are deleted in bulk without detaching them, so entities already loaded
        // in the session stay cached.
        DaoProvider.getWrapper().getSearchQueryBuilder()
                .where(SearchDao.Properties.Path.eq(path))
                .buildDelete()
                .forCurrentThread()
                .executeDeleteWithoutDetachingEntities();

        if (directory) {
            // The "/%" suffix matches only entries under the directory. For example, "/a/b/%"
            // matches "/a/b/c" but not "/a/bc". Wildcards in the path itself are escaped, so
            // "/a/b_c/%" does not match "/a/bxc/d".
            DaoProvider.getWrapper().getSearchQueryBuilder()
                    .where(new WhereCondition.StringCondition(SearchDao.Properties.Path.columnName
                            + " like ? escape '\\'", escapeLike(path).concat("/%")))
                    .buildDelete()
                    .forCurrentThread()
                    .executeDeleteWithoutDetachingEntities();
        }
    }

    private void deleteFromMediaStore(String path, boolean directory) {
        try {
            // MediaStore.Files exists only from API 11, so older devices skip this step; resolver
            // errors are printed and ignored, and the database deletion stands.
            if (Build.VERSION.SDK_INT >= 11) {
                Uri externalStorageUri = MediaStore.Files.getContentUri("external");

                String currentFilter = "_data = ?";
                String[] currentArgs = { path };

                if (directory) {
                    // Rows under the directory are removed first, then the exact row.
                    getResolver().delete(externalStorageUri, "_data like ? escape '\\'", new String[] { escapeLike(path) + "/%" });
                }
                getResolver().delete(externalStorageUri, currentFilter, currentArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Escapes the LIKE wildcards "%" and "_" and the escape character "\" itself.
     */
    private static String escapeLike(String path) {
        // Backslash is doubled first; otherwise the escapes added for % and _ would be doubled
        // too. For example, a_b% becomes a\_b\%.
        return path.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
    }

    private ContentResolver getResolver() {
        if (this.resolver == null) {
            this.resolver = this.context.getContentResolver();
        }
        return this.resolver;
    }

}
