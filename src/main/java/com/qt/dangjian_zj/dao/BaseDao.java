package com.qt.dangjian_zj.dao;

/**
 * Declares no members; the shown subclass UserInfor adds none either.
 */
public class BaseDao{

}
