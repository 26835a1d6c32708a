/*
 * Declares an empty DAO base class with no fields or methods.
 */
package com.qt.dangjian_zj.dao;

public class BaseDao{

}
