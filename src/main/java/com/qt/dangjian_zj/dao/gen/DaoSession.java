/*
 * Sets up a greenDAO session with one DAO for login records. The DAO is built on a copied config
 * that has its own identity scope, and is registered under the entity class.
 */
package com.qt.dangjian_zj.dao.gen;

import com.qt.dangjian_zj.dao.UserLoginInfor;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userLoginInforDaoConfig;

    private final UserLoginInforDao userLoginInforDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Throws if the map has no entry for this DAO class; the clone keeps this session's
        // identity scope apart from other sessions built from the same map.
        userLoginInforDaoConfig = daoConfigMap.get(UserLoginInforDao.class).clone();
        userLoginInforDaoConfig.initIdentityScope(type);

        userLoginInforDao = new UserLoginInforDao(userLoginInforDaoConfig, this);


        registerDao(UserLoginInfor.class, userLoginInforDao);
    }
    
    /**
     * Drops only the cached entities; database rows stay as they are.
     */
    public void clear() {
        userLoginInforDaoConfig.clearIdentityScope();
    }

    public UserLoginInforDao getUserLoginInforDao() {
        return userLoginInforDao;
    }

}
