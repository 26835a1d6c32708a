/*
 * A greenDAO entity that keeps a token in a row of the local database.
 */
package com.qt.dangjian_zj.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 登录信息：本地保存的用户 token
 */
@Entity
public class UserLoginInfor extends BaseDao {
    /**
     * Declared as Long so a new entity can carry null, letting the database assign the next key on
     * insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String token;

    public UserLoginInfor(Long id, String token) {
        this.id = id;
        this.token = token;
    }

    public UserLoginInfor() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
