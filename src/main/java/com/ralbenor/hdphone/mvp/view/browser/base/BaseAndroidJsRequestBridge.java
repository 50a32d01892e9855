/*
 * Lets page JavaScript hand an HTTP request to native code. onAjaxRequest reads a JSON description
 * of the request, builds a new OkHttp client and request from it, and sends the request
 * asynchronously. The answer goes back through the dsbridge CompletionHandler as a JSON string
 * with statusCode and responseText, plus statusMessage and headers on success. Setup errors and
 * network failures both answer with statusCode 0 and the exception message as responseText.
 */
package com.ralbenor.hdphone.mvp.view.browser.base;

import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.ralbenor.platformsdk.bean.intercept.ApiLegoTrackPool;
import com.ralbenor.platformsdk.logic.core.http.RetrofitMgr;
import com.ralbenor.platformsdk.logic.core.http.base.BaseParamsInterceptor;
import com.ralbenor.platformsdk.logic.core.http.base.BaseUrlInterceptor;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * js桥提供的接口，用于由原生执行网络请求
 */
@NBSInstrumented
public class BaseAndroidJsRequestBridge {
    /**
     * Hook that PatchProxy.proxy reads at the top of each method; when it reports isSupported, the
     * patched path replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String TAG = "BaseAndroidJsRequestBridge";

    @JavascriptInterface
    public void onAjaxRequest(final Object data, final CompletionHandler handler) {
        if (PatchProxy.proxy(new Object[]{data, handler}, this, changeQuickRedirect, false, 9940,
                new Class[]{Object.class, CompletionHandler.class}, void.class).isSupported) {
            return;
        }
        // The call is recorded and logged before the null check, so calls that have no handler are
        // still counted.
        ApiLegoTrackPool.getInstance().uploadApi("onAjaxRequest");
        Logger2.log(TAG, "onAjaxRequest data = " + data);
        // Without a handler there is no way to answer the page, so no request is sent.
        if (handler == null) {
            return;
        }

        // This map is shared by the catch path and the async callbacks. statusCode 0 stays in
        // place on every failure, because only onResponse overwrites it.
        final Map<String, Object> result = new HashMap<>();
        result.put("statusCode", 0);
        try {
            // An argument that is not a JSONObject fails this cast and ends up in the catch block
            // below.
            JSONObject object = (JSONObject) data;
            int timeout = object.optInt("timeout");

            // A missing, zero or negative timeout falls back to 30 s. It limits the whole call,
            // while reads and writes each keep their own 30 s limit.
            if (timeout <= 0) {
                timeout = 30;
            }

            // Each request gets a new client with the app's URL and parameter interceptors and
            // network logging. It shares RetrofitMgr's dispatcher, so its threads and concurrency
            // limits are the same as for other app traffic.
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .addInterceptor(new BaseUrlInterceptor())
                    .addInterceptor(new BaseParamsInterceptor())
                    .addNetworkInterceptor(RetrofitMgr.getInstance().getLoggingInterceptor())
                    .dispatcher(RetrofitMgr.getInstance().getDispatcher())
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .callTimeout(timeout, TimeUnit.SECONDS);
            OkHttpClient httpClient = !(clientBuilder instanceof OkHttpClient.Builder) ? clientBuilder.build()
                    : NBSOkHttp3Instrumentation.builderInit(clientBuilder);

            boolean stream = false;
            // Only the exact value "stream" switches the body to Base64; any other value returns
            // it as text.
            String responseType = object.optString("responseType", null);
            if (responseType != null) {
                stream = responseType.equals("stream");
            }

            Request.Builder builder = new Request.Builder();
            // Escaping every % first makes the decode keep percent escapes as they are, while +
            // still turns into a space. For example, "a%20b+c" becomes "a%2520b+c" and decodes to
            // "a%20b c". A missing url throws, and the catch block answers.
            builder.url(URLDecoder.decode(object.getString("url").replaceAll("%", "%25"), "utf-8"));

            String cType = "";
            JSONObject headers = object.optJSONObject("headers");
            if (headers != null) {
                Iterator iterator = headers.keys();
                for (; iterator.hasNext(); ) {
                    String name = (String) iterator.next();
                    String val = headers.getString(name);
                    // The two special cases compare names in lower case; every other header keeps
                    // the name the page gave.
                    String lower = name.toLowerCase();
                    if (lower.equals("cookie")) { //忽略cookie请求头
                        continue;
                    }

                    if (lower.toLowerCase().equals("content-type")) {
                        // Remembered so that the request body gets this media type. If several
                        // keys differ only in case, the last one iterated wins.
                        cType = val;
                    }

                    builder.header(name, val);
                }
            }

            String method = object.optString("method").toUpperCase(Locale.US);
            // An empty method or GET keeps the builder's default GET with no body, and HEAD gets
            // head(). Any other method, upper-cased first so "post" becomes "POST", sends the data
            // field as its body, or an empty string when data is absent.
            if (!method.isEmpty() && !method.equals("GET") && !method.equals("HEAD")) {
                // Without a content-type header cType is empty, MediaType.parse yields no type,
                // and the body is sent without a media type.
                MediaType mediaType = MediaType.parse(cType);
                RequestBody requestBody = RequestBody.create(mediaType, object.optString("data"));
                builder.method(method, requestBody);
            } else if (method.equals("HEAD")) {
                builder.head();
            }
            Request request = builder.build();

            final boolean finalStream = stream;
            // enqueue returns at once. The callbacks run later on the dispatcher's threads, so the
            // handler is completed off the calling thread.
            httpClient.newCall(request).enqueue(new Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFailure(Call call, IOException e) {
                    if (PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false, 9941,
                            new Class[]{Call.class, IOException.class}, void.class).isSupported) {
                        return;
                    }
                    // Only responseText is added, so the page sees statusCode 0 for failures such
                    // as timeouts or unreachable hosts.
                    result.put("responseText", e.getMessage());
                    handler.complete(new JSONObject(result).toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 9942,
                            new Class[]{Call.class, Response.class}, void.class).isSupported) {
                        return;
                    }
                    // The body is read in full. In stream mode the raw bytes are Base64-encoded:
                    // bytes 0x01 0x02 give "AQI=" followed by the line break that Base64.DEFAULT
                    // adds.
                    String resp = finalStream ? Base64.encodeToString(response.body().bytes(),
                            Base64.DEFAULT) : response.body().string();
                    result.put("responseText", resp);
                    result.put("statusCode", response.code());
                    result.put("statusMessage", response.message());
                    // toMultimap keeps repeated headers as lists, so each header name becomes a
                    // JSON array in the reply.
                    Map<String, List<String>> respHeaders = response.headers().toMultimap();
                    result.put("headers", respHeaders);
                    handler.complete(new JSONObject(result).toString());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            // Covers the cast, a missing url, a decoding failure and request-building errors. The
            // page gets statusCode 0 with the exception message.
            result.put("responseText", ex.getMessage());
            handler.complete(new JSONObject(result).toString());
        }
    }
}
