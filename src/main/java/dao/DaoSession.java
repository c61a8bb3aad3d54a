/*
 * Per-session holder of the one ResumableDBDao. It clones the master's config so that its identity
 * scope belongs to this session alone, then registers the DAO for the ResumableDB entity. clear
 * empties only that cache, not the table.
 */
package dao;

import com.solsavio.common.dao.ResumableDBDao;
import com.solsavio.common.model.ResumableDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig resumableDBDaoConfig;

    private final ResumableDBDao resumableDBDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Without the clone, sessions built from the same master would share one identity scope.
        resumableDBDaoConfig = daoConfigMap.get(ResumableDBDao.class).clone();
        resumableDBDaoConfig.initIdentityScope(type);

        resumableDBDao = new ResumableDBDao(resumableDBDaoConfig, this);

        registerDao(ResumableDB.class, resumableDBDao);
    }

    public void clear() {
        resumableDBDaoConfig.clearIdentityScope();
    }

    public ResumableDBDao getResumableDBDao() {
        return resumableDBDao;
    }

}
