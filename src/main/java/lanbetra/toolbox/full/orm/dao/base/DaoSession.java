/*
 * Builds the greenDAO session around an open database and registers SearchDao for SearchEntry, so
 * generic session calls on a SearchEntry reach that DAO. With identity scope None no entity cache
 * is kept, and each load returns new objects.
 */
package lanbetra.toolbox.full.orm.dao.base;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import lanbetra.toolbox.full.orm.dao.SearchEntry;

public class DaoSession extends AbstractDaoSession {
    private final SearchDao searchDao;

    public DaoSession(SQLiteDatabase db) {
        super(db);
        DaoConfig config = new DaoConfig(db, SearchDao.class);
        config.initIdentityScope(IdentityScopeType.None);
        searchDao = new SearchDao(config, this);
        registerDao(SearchEntry.class, searchDao);
    }

    public SearchDao getSearchDao() {
        return searchDao;
    }
}
