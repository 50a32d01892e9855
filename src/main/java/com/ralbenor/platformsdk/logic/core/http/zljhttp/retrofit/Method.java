/*
 * Names the four HTTP request methods GET, POST, DELETE and PUT as constants.
 */
package com.ralbenor.platformsdk.logic.core.http.zljhttp.retrofit;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 功能：请求方式
 */
public enum Method {
    GET,
    POST,
    DELETE,
    PUT;
    public static ChangeQuickRedirect changeQuickRedirect;
}
