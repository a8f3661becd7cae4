/*
 * Hands out one shared DaoWrapper over the search DAO. A fresh session and wrapper are built on
 * first use or after the database closes.
 */
package lanbetra.toolbox.full.orm.access;

import lanbetra.toolbox.full.orm.dao.base.DaoFactory;
import lanbetra.toolbox.full.orm.dao.base.DaoSession;

public class DaoProvider {
    private static DaoWrapper wrapper;
    private static DaoSession session;

    public static DaoWrapper getWrapper() {
        if (wrapper == null || wrapper.isDatabaseClosed()) {
            session = DaoFactory.getSession();
            wrapper = new DaoWrapper(session.getSearchDao());
        }
        return wrapper;
    }
}
