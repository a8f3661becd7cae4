/*
 * Wraps a greenDAO AbstractDao to supply query builders for its entities and to report whether its
 * database is missing or closed.
 */
package lanbetra.toolbox.full.orm.access;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

public class DaoWrapper<T, K> {

    private AbstractDao<T, K> dao;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public DaoWrapper(AbstractDao dao) {
        this.dao = dao;
    }

    public QueryBuilder<T> getSearchQueryBuilder() {
        return dao.queryBuilder();
    }

    public boolean isDatabaseClosed() {
        return this.dao.getDatabase() == null || this.dao.getDatabase().isOpen() == false;
    }

}
