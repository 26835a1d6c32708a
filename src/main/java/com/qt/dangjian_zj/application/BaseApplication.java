/*
 * Opens the app's local greenDAO database once at startup and hands out the single shared session
 * through getDaoSession.
 */
package com.qt.dangjian_zj.application;

import android.app.Application;

import com.qt.dangjian_zj.dao.gen.DaoMaster;
import com.qt.dangjian_zj.dao.gen.DaoSession;
import com.qt.dangjian_zj.utils.Consts;

public class BaseApplication extends Application {
    /**
     * Null until onCreate has run; the platform runs it before any activity or service of the app
     * starts.
     */
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化本地数据库
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, Consts.USER_INFOR_DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
