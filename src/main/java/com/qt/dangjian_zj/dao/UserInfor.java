/*
 * Declares a DAO class that adds nothing to its empty base class.
 */
package com.qt.dangjian_zj.dao;

public class UserInfor extends BaseDao {
}
