/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralsavex.storagelibrary.dao;

public class BrandInfoDaoUtil {
}
