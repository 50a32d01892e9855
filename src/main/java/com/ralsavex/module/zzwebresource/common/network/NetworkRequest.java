/*
 * Posts form-encoded requests to the offline-resource service and returns the JSON reply parsed
 * into a NetworkResponse. Each public loader builds its form body and calls doRequest, which sends
 * the request asynchronously on the shared client with a cached User-Agent. The reply body is then
 * parsed into the type argument of the caller's anonymous callback subclass. Callbacks run on the
 * HTTP client's worker threads, and onError is called for transport failures, for parse failures
 * and when parsing yields null.
 */
package com.ralsavex.module.zzwebresource.common.network;

import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.ralsavex.module.zzwebresource.ZZWebResource;
import com.ralsavex.module.zzwebresource.catcher.Catcher;
import com.ralsavex.module.zzwebresource.common.log.Logger;
import com.ralsavex.module.zzwebresource.common.network.response.SkeletonConfigResp;
import com.ralsavex.module.zzwebresource.common.utils.AppUtils;
import com.ralsavex.module.zzwebresource.common.utils.JsonUtils;
import com.ralsavex.module.zzwebresource.entity.OfflineConfig;
import com.ralsavex.module.zzwebresource.entity.PackageConfig;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 网络请求类
 */
public class NetworkRequest {
    private static final String TAG = "NetworkRequest";

    private static <T> void doRequest(String url, RequestBody requestBody, @NonNull final OnResponseCallback<NetworkResponse<T>> callback) {
        final Request request = new Request.Builder().url(url).post(requestBody).header("User-Agent", getUserAgent()).build();
        OkHttpClientFactory.okHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.d("[%s] [onFailure] error:%s", TAG, e.getMessage());
                // Transport failures, including those left after the retry interceptor gives up,
                // reach the caller only through onError.
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The whole body is read into a string, or "" when there is none, and the HTTP
                    // status is only logged, so the body of any status code is parsed.
                    String respMsg = response.body() != null ? response.body().string() : "";
                    Logger.d("[%s] [onResponse] url:%s code:%d response:%s", TAG, request.url(), response.code(), respMsg);

                    // The target type is read from the callback's generic superclass; a callback
                    // without a usable type argument throws here and is handled by the outer
                    // catch.
                    final NetworkResponse<T> networkResponse = JsonUtils.fromJson(respMsg, getGenericType(callback));

                    // Exceptions thrown inside the caller's onSuccess or onError are only reported
                    // to the exception sink and not turned into onError, so each response reaches
                    // the callback once.
                    try {
                        if (networkResponse != null) {
                            callback.onSuccess(networkResponse);
                        } else {
                            callback.onError(new Exception("response为空"));
                        }
                    } catch (Throwable throwable) {
                        Catcher.exceptionCatcher().onCatchException("处理接口返回数据异常, url:" + request.url(), throwable);
                    }
                } catch (Throwable throwable) {
                    // This catch covers reading, type lookup and parsing; it reports the failure
                    // and then calls onError once.
                    Catcher.exceptionCatcher().onCatchException("接口数据解析失败", throwable);
                    callback.onError(new Exception("接口数据解析失败", throwable));
                }
            }
        });
    }

    @NonNull
    private static <T> Type getGenericType(OnResponseCallback<NetworkResponse<T>> callback) {
        // doRequest never passes null, since its callback is used unconditionally; this branch
        // only guards direct calls.
        if (callback == null) {
            return Object.class;
        }

        // 得到参数化类型
        Type paramType = callback.getParamType();
        if (paramType != null) {
            return paramType;
        } else {
            // 不知道泛型参数是什么类型，直接抛异常
            throw new IllegalStateException("callback:" + callback + "#泛型参数不正确");
        }
    }

    private static String sUserAgent;

    /**
     * 获取请求使用的User-Agent，首次调用时计算并缓存。
     */
    public static String getUserAgent() {
        // The value is cached after the first success; if computing it throws, sUserAgent stays
        // null, "" is returned and the next call tries again.
        if (sUserAgent == null) {
            StringBuilder agent = new StringBuilder();
            try {
                String webAgent = getWebViewUserAgent();
                //noinspection StringBufferReplaceableByString
                sUserAgent = agent.append(webAgent).toString();
                if (ZZWebResource.isDebug()) {
                    Logger.d("[%s] userAgent:%s", TAG, sUserAgent);
                }
            } catch (Throwable e) {
                Catcher.exceptionCatcher().onCatchException("getUserAgent", e);
            }
        }
        return sUserAgent == null ? "" : sUserAgent;
    }

    private static String getWebViewUserAgent() {
        // The JVM's http.agent property is preferred, and only when it is empty is a WebView
        // created to read its user-agent string.
        String userAgent = System.getProperty("http.agent");
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = new WebView(AppUtils.getAppContext()).getSettings().getUserAgentString();
        }
        return escapeInvalidUserAgent(userAgent);
    }

    /**
     * 将UA中不可见或非ASCII的字符替换为'?'
     *
     * @param value UA字符
     * @return UA字符
     */
    @SuppressWarnings("all")
    private static String escapeInvalidUserAgent(String value) {
        // Walks the string by code point; at the first one outside printable ASCII (0x20 to 0x7E)
        // it copies the prefix and rewrites the rest, putting '?' in place of each bad code point,
        // e.g. "Linux; ü" becomes "Linux; ?". A surrogate pair is one code point and gives a
        // single '?', an all-printable string is returned as it is, and a null value throws, which
        // getUserAgent catches.
        for (int i = 0, length = value.length(), c; i < length; i += Character.charCount(c)) {
            c = value.codePointAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                Buffer buffer = new Buffer();
                buffer.writeUtf8(value, 0, i);

                for (int j = i; j < length; j += Character.charCount(c)) {
                    c = value.codePointAt(j);
                    buffer.writeUtf8CodePoint(c > '\u001f' && c < '\u007f' ? c : '?');
                }

                return buffer.readUtf8();
            }
        }
        return value;
    }


    /**
     * 加载skeleton配置列表
     */
    public static void loadSkeletonConfig(int ratioWidth, int ratioHeight, OnResponseCallback<NetworkResponse<SkeletonConfigResp>> callback) {
        String url = "https://h5offline.example/api/offline/getskeletonconfig";
        // The ratio values are sent as decimal strings in the form fields, e.g. 9 and 16 become
        // "9" and "16".
        RequestBody requestBody = new FormBody.Builder()
                .add("ratioWidth", String.valueOf(ratioWidth))
                .add("ratioHeight", String.valueOf(ratioHeight))
                .build();
        doRequest(url, requestBody, callback);
    }

    /**
     * 加载离线包配置
     */
    public static void loadPackageConfigByBizIds(@NonNull List<String> bizIdList, OnResponseCallback<NetworkResponse<PackageConfig[]>> callback) {
        String url = "https://h5offline.example/api/offline/getofflinepkg";
        RequestBody requestBody = new FormBody.Builder()
                .add("bizid", bizIdList.toString())
                .build();
        doRequest(url, requestBody, callback);
    }

    public static void loadAllTradeLineOfflineConfig(OnResponseCallback<NetworkResponse<OfflineConfig[]>> callback) {
        String url = "https://h5offline.example/api/offline/getofflineconfig";
        RequestBody requestBody = new FormBody.Builder()
                .add("type", ZZWebResource.getAppId())
                .build();
        doRequest(url, requestBody, callback);
    }

}
