/*
 * greenDAO session holding the single DAO for H5HistoryBean, built from a copy of the shared DAO
 * configuration so that each session keeps its own identity scope.
 */
package com.quavizo.qqs7.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {


    private final DaoConfig h5HistoryBeanDaoConfig;

    private final H5HistoryBeanDao h5HistoryBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from changing the configuration in the map, which other
        // sessions built from the same map also read.
        h5HistoryBeanDaoConfig = daoConfigMap.get(H5HistoryBeanDao.class).clone();
        h5HistoryBeanDaoConfig.initIdentityScope(type);

        h5HistoryBeanDao = new H5HistoryBeanDao(h5HistoryBeanDaoConfig, this);


        // Registering by entity class lets the base session's generic entity methods reach this
        // DAO.
        registerDao(H5HistoryBean.class, h5HistoryBeanDao);
    }

    /**
     * Empties only this session's entity cache; database rows are untouched.
     */
    public void clear() {
        h5HistoryBeanDaoConfig.clearIdentityScope();
    }

    public H5HistoryBeanDao getH5HistoryBeanDao() {
        return h5HistoryBeanDao;
    }

}
