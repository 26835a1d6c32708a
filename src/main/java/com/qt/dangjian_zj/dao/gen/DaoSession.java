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

        // Works on a clone so initIdentityScope does not alter the config held in the shared map.
        userLoginInforDaoConfig = daoConfigMap.get(UserLoginInforDao.class).clone();
        userLoginInforDaoConfig.initIdentityScope(type);

        userLoginInforDao = new UserLoginInforDao(userLoginInforDaoConfig, this);


        // Registering lets the session's generic entity calls find this DAO by its entity class.
        registerDao(UserLoginInfor.class, userLoginInforDao);
    }
    
    /**
     * Empties only the UserLoginInfor identity scope; database rows stay.
     */
    public void clear() {
        userLoginInforDaoConfig.clearIdentityScope();
    }

    public UserLoginInforDao getUserLoginInforDao() {
        return userLoginInforDao;
    }

}
