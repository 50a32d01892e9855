/*
 * Holds one global URL filter; null lets URLs pass unchanged.
 */
package com.ralsavex.baselib;

public class ZZBaseConfig {
    public static IUrlFilter urlFilter;
}
