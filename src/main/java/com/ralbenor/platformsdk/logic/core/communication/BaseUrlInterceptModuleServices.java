/*
 * Abstract module service for URL handling: implementations decide from a URL, a Context and a
 * parameter map whether to intercept it, return a rewritten URL, and decide whether an H5 page may
 * handle it.
 */
package com.ralbenor.platformsdk.logic.core.communication;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

public abstract class BaseUrlInterceptModuleServices implements BaseModuleServices {
    public static String TAG = "BaseUrlInterceptModuleServices";
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseUrlInterceptModuleServices() {
    }

    /**
     * 是否需要拦截url
     */
    public abstract boolean shouldInterceptUrl(String url, Context context, Map<?, ?> paramsMap);

    /**
     * 修改url
     */
    public abstract String rewriteUrl(String url);

    /**
     * h5处理url是否被允许
     */
    public abstract boolean shouldHandleUrl(String url, Context context, Map<?, ?> paramsMap);
}
