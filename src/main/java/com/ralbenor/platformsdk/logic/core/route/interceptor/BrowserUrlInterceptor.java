/*
 * Implements an ARouter interceptor that logs the path of each postcard passing through routing,
 * using Logger2 under a fixed tag; init has no setup to do.
 */
package com.ralbenor.platformsdk.logic.core.route.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.ralbenor.platformsdk.util.Logger2;

public class BrowserUrlInterceptor implements IInterceptor {
    /**
     * Tag passed to Logger2 for every message from this interceptor.
     */
    private String logTag = "BrowserUrlInterceptor";

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // Only logs the path; the callback is not called here.
        Logger2.d(logTag, "path = " + postcard.getPath());
    }

    @Override
    public void init(Context context) {

    }
}
