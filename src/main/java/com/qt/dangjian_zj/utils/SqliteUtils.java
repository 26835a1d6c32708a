/*
 * Reads and writes UserLoginInfor rows through the greenDAO session held by BaseApplication: one
 * method finds a row by token, the other inserts one.
 */
package com.qt.dangjian_zj.utils;

import com.qt.dangjian_zj.application.BaseApplication;
import com.qt.dangjian_zj.dao.BaseDao;
import com.qt.dangjian_zj.dao.UserLoginInfor;
import com.qt.dangjian_zj.dao.gen.UserLoginInforDao;

import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

@SuppressWarnings("unused")
public class SqliteUtils
{
    /**
    * 根据用户唯一值去查询 用户具体信息 --> 默认是查询某一个数据，没有记录时返回 null
    *
   * */
    public static BaseDao searchInfor(String token)
    {
        // Filters on the Token column equal to token. If several rows share the token, only the
        // first in the list is returned, and an empty result gives null.
        QueryBuilder<UserLoginInfor> where = BaseApplication.getDaoSession().getUserLoginInforDao()
                .queryBuilder()
                .where(UserLoginInforDao.Properties.Token.eq(token));
        Query<UserLoginInfor> build = where.build();
        List<UserLoginInfor> list = build.list();
        return list.isEmpty() ? null : list.get(0);
    }

    /***
     * 添加用户数据信息
     * */
    public static void addDataInfor(UserLoginInfor loginInfor)
    {
        // Inserts a new row without first looking for an existing row with the same token.
        BaseApplication.getDaoSession().getUserLoginInforDao().insert(loginInfor);
    }

}
