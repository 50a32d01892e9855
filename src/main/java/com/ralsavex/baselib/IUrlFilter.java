/*
 * Rewrites a given URL and returns the result.
 */
package com.ralsavex.baselib;

public interface IUrlFilter {
    String filterUrl(String url);
}
