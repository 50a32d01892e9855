/*
 * Wraps each response body in DownloadResponseBody so that reads pass through its byte-counting
 * source.
 */
package com.ralbenor.platformsdk.logic.core.http.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class DownloadInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * chain.proceed sends the request down the chain; only the body is swapped, so status and
     * headers stay the same and the original body still supplies the bytes.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 31061, new Class[]{Chain.class}, Response.class);
        if (result.isSupported)
            return (Response) result.result;
        //拦截
        Response originalResponse = chain.proceed(chain.request());
        //返回
        return originalResponse.newBuilder().body(new DownloadResponseBody(originalResponse.body())).build();
    }
}
