/*
 * Routes each request to one of two DynamicInterface handlers. Requests to the app domain bypass
 * both. A non-empty "dynamic" header selects dynamicInterceptor, and anything else goes to
 * plainInterceptor. The chosen handler receives the whole chain and must itself proceed and return
 * the response; the header is left on the request.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import android.text.TextUtils;

import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.logic.core.http.base.dynamic.DynamicInterface;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseParamsIntercepterWrapper implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String tag;
    private DynamicInterface plainInterceptor;
    private DynamicInterface dynamicInterceptor;

    public BaseParamsIntercepterWrapper(DynamicInterface plainInterceptor, DynamicInterface dynamicInterceptor) {
        this.tag = getClass().getSimpleName();
        this.plainInterceptor = plainInterceptor;
        this.dynamicInterceptor = dynamicInterceptor;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 30914, new Class[]{Chain.class}, Response.class);
        if (proxy.isSupported) {
            return (Response) proxy.result;
        }
        Request request = chain.request();
        String header = request.header("dynamic");
        Logger2.debug(tag, "BaseParamsInterceptor+header  " + header);
        // The host check runs before the header check, so app-domain requests skip both handlers
        // even when the header is present.
        if (request.url().host().equals(GlobalConfig.BaseUrlConfig.appDomain)) {
            return chain.proceed(request);
        }
        if (TextUtils.isEmpty(header)) {
            return this.plainInterceptor.intercept(chain);
        }
        return this.dynamicInterceptor.intercept(chain);
    }
}
