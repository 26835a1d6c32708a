package com.qt.dangjian_zj.dao;

/**
 * Adds no fields or methods beyond the empty BaseDao.
 */
public class UserInfor extends BaseDao {
}
