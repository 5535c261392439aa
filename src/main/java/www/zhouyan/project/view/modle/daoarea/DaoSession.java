/*
 * Wraps the area-code database in a greenDAO session holding a single AreaCodeDao, built on a
 * per-session copy of the master's config with its own identity scope. clear() empties that scope,
 * so later loads read fresh rows.
 */
package www.zhouyan.project.view.modle.daoarea;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session on the area-code database (files/ls/sykj.db, copied from assets/sykj.db).
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig areaCodeDaoConfig;

    private final AreaCodeDao areaCodeDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold AreaCodeDao's config. Cloning it keeps this session's entity cache
        // separate from other sessions.
        areaCodeDaoConfig = daoConfigMap.get(AreaCodeDao.class).clone();
        areaCodeDaoConfig.initIdentityScope(type);

        areaCodeDao = new AreaCodeDao(areaCodeDaoConfig, this);

        registerDao(AreaCode.class, areaCodeDao);
    }

    public void clear() {
        areaCodeDaoConfig.clearIdentityScope();
    }

    public AreaCodeDao getAreaCodeDao() {
        return areaCodeDao;
    }

}
