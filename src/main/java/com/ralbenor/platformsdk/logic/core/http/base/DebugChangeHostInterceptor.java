/*
 * Sends every request to a debug host when DebugHostManage reports mock mode enabled, and
 * otherwise sends it unchanged. The old and new URL parts are logged around the rewrite.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DebugChangeHostInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public Response intercept(Chain chain) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 30928, new Class[]{Chain.class}, Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }
        Request request = chain.request();

        HttpUrl oldHttpUrl = request.url();
        Logger2.log("DebugChangeHostInterceptor", "oldUrl = " + oldHttpUrl);
        Logger2.log("DebugChangeHostInterceptor", "oldUrl port = " + oldHttpUrl.port());
        Logger2.log("DebugChangeHostInterceptor", "oldUrl host = " + oldHttpUrl.host());
        Logger2.log("DebugChangeHostInterceptor", "oldUrl scheme = " + oldHttpUrl.scheme());

        // 动态控制host
        if (DebugHostManage.getInstance().getMockEnabled()){
            String host = DebugHostManage.getInstance().getDefaultHost();
            HttpUrl newHttpUrl = oldHttpUrl.newBuilder()
                    .scheme("http")
                    .host(host)
                    .port(80)
                    .build();

            Logger2.log("DebugChangeHostInterceptor", "newHttpUrl = " + newHttpUrl);
            Logger2.log("DebugChangeHostInterceptor", "newHttpUrl port = " + newHttpUrl.port());
            Logger2.log("DebugChangeHostInterceptor", "newHttpUrl host = " + newHttpUrl.host());
            Logger2.log("DebugChangeHostInterceptor", "newHttpUrl scheme = " + newHttpUrl.scheme());

            Request.Builder newBuilder = request.newBuilder();
            // The Host header keeps the original host name, so the server at the debug address
            // still sees which host the request was meant for; header() replaces any existing Host
            // value.
            newBuilder.header("Host", oldHttpUrl.host());
            return chain.proceed(newBuilder.url(newHttpUrl).build());
        }else {
            // Mock mode off: the request goes on untouched.
            return chain.proceed(request);
        }
    }
}
