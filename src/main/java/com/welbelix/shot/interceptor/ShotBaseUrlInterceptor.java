/*
 * Sends each outgoing OkHttp request to a backend host chosen from its "urlname" header. The
 * interceptor reads the first value of that header, removes the header from the request, maps the
 * name to a fixed base URL through a chain of string comparisons, and swaps in only that URL's
 * scheme, host and port. Requests without the header pass through unchanged. Before any of this, a
 * hotfix patch proxy may answer the call instead.
 */
package com.welbelix.shot.interceptor;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * desc   : 根据urlname设置对应baseurl
 */
public class ShotBaseUrlInterceptor implements Interceptor {

    /**
     * Static and shared by every instance; handed to PatchProxy.proxy so a loaded patch can take
     * over intercept.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String logTag = "BaseUrlInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // hotfix hook: a loaded patch may replace this method
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 38131,
                new Class[]{Interceptor.Chain.class}, Response.class);
        // When the proxy reports the call as handled, its result is returned and none of the
        // routing below runs.
        if (result.isSupported) {
            return (Response) result.result;
        }
        Request oldRequest = chain.request();
        HttpUrl requestUrl = oldRequest.url();
        Request.Builder builder = oldRequest.newBuilder();
        // All values of the header are read, but only the first picks the host; headers "user"
        // then "home" route to the user host.
        List<String> names = oldRequest.headers("urlname");
        String urlName = "";
        if (names != null && names.size() > 0) {
            // Removed so the routing header is not sent to the server; removeHeader drops every
            // value of that name.
            builder.removeHeader("urlname");
            urlName = names.get(0);
            Log.d(logTag, "url name = " + urlName);
            HttpUrl baseUrl;
            if ("recycle".equals(urlName)) {
                baseUrl = HttpUrl.parse("https://jqa.phonemarket.example");
            } else if ("lease".equals(urlName)) {
                baseUrl = HttpUrl.parse("https://lease.phonemarket.example");
            } else if ("user".equals(urlName)) {
                baseUrl = HttpUrl.parse("https://user.phonemarket.example");
            } else if ("activity".equals(urlName)) {
                baseUrl = HttpUrl.parse("https://act.phonemarket.example");
            } else if ("user_order".equals(urlName)) {
                baseUrl = HttpUrl.parse("https://order.phonemarket.example");
            } else if ("product".equals(urlName)) {
                baseUrl = HttpUrl.parse("https://product.phonemarket.example");
            } else if ("home".equals(urlName)) {
                baseUrl = HttpUrl.parse("https://home.phonemarket.example");
            } else if ("heika".equals(urlName)) {
                baseUrl = HttpUrl.parse("https://heikaapi.phonemarket.example");
            } else if ("content".equals(urlName)) {
                baseUrl = HttpUrl.parse("https://cnt.phonemarket.example");
            } else if ("up_door_repair".equals(urlName)) {
                baseUrl = HttpUrl.parse("https://repairapi.phonemarket.example");
            } else if ("ralsavex".equals(urlName)) {
                baseUrl = HttpUrl.parse("https://app.tradeplatform.example");
            } else if ("gitpub_ralsavex".equals(urlName)) {
                baseUrl = HttpUrl.parse("https://gitpub.tradeplatform.example");
            } else if ("ralsavex_media".equals(urlName)) {
                baseUrl = HttpUrl.parse("https://mediaproxy.tradeplatform.example");
            } else {
                // Any name not matched above, including an empty value, goes to this fallback host
                // rather than keeping the original host.
                baseUrl = HttpUrl.parse("https://panda.fallback.example");
            }
            Log.d(logTag, "baseURL = " + baseUrl);
            // HttpUrl.parse yields null on unparsable input; then the original request, header
            // included, is sent and the builder is discarded.
            if (baseUrl == null) {
                return chain.proceed(oldRequest);
            } else {
                Request newRequest = builder.url(requestUrl
                        .newBuilder()
                        .scheme(baseUrl.scheme())
                        .host(baseUrl.host())
                        .port(baseUrl.port())
                        .build())
                        .build();
                return chain.proceed(newRequest);
            }
        } else {
            return chain.proceed(oldRequest);
        }
    }
}
