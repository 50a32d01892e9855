/*
 * Signs outgoing API requests by adding an MD5-based x_api_sign value, unless the request goes to
 * GlobalConfig.BaseUrlConfig.appDomain. For GET it signs the query parameters, and for POST it
 * signs the fields of a FormBody or MultipartBody. Those parameters go into a key-sorted TreeMap,
 * which is joined by PhoneNumUtil.joinParams and suffixed with a fixed salt before hashing. The
 * lowercase hash is then added to the rebuilt URL or body. Multipart fields are recovered by
 * parseMultipartParams, which scans the serialized body as text. Other methods and body types pass
 * through unchanged.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import android.text.TextUtils;

import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MD5Utils;
import com.ralbenor.platformsdk.util.PhoneNumUtil;
import com.ralbenor.platformsdk.util.RegexUtils;
import com.ralbenor.platformsdk.util.UrlEncoderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;


public class ApiSignInterceptor implements Interceptor {
    /**
     * Robust patch hook read by the PatchProxy.proxy call at the top of each method; when that
     * call reports isSupported, the patch result is used and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String logTag = "ApiSignInterceptor";

    /**
     * Called on every signing path after the sign is computed; on the multipart path sign is still
     * null when parseMultipartParams returned null.
     */
    private void applySignHeader(Request.Builder builder, String sign) {
        if (PatchProxy.proxy(new Object[]{builder, sign}, this, changeQuickRedirect, false, 30904, new Class[]{Request.Builder.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(sign)) {
        }
    }

    /**
     * The request is rebuilt rather than edited because OkHttp requests, URLs and bodies are
     * immutable; the rebuilt request is what chain.proceed sends.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 30903, new Class[]{Chain.class}, Response.class);
        if (proxy.isSupported) {
            return (Response) proxy.result;
        }
        Request request = chain.request();
        String host = request.url().host();
        Logger2.debug(logTag, "host = " + host + " path = " + request.url().encodedPath());
        // App-domain requests are never signed; BaseParamsIntercepterWrapper applies the same host
        // test.
        if (host.equals(GlobalConfig.BaseUrlConfig.appDomain)) {
            return chain.proceed(request);
        }
        String sign = null;
        // TreeMap iterates keys in ascending String order, so ?b=2&a=1 and ?a=1&b=2 fill it
        // identically and yield the same sign.
        TreeMap param = new TreeMap();
        Request.Builder requestBuilder = request.newBuilder();
        if ("GET".equalsIgnoreCase(request.method())) {
            param.clear();
            // urlBuilder receives the removals and the sign, while url is only read to enumerate
            // the original parameters.
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            HttpUrl url = urlBuilder.build();
            // queryParameterNames is a set, so a repeated name is visited once, and queryParameter
            // returns only its first value; in ?a=1&a=2 only a=1 enters the sign, although both
            // stay in the URL.
            for (String name : url.queryParameterNames()) {
                // A parameter with an empty name is dropped from the sent URL and from the signed
                // string.
                if (TextUtils.isEmpty(name)) {
                    urlBuilder.removeAllQueryParameters(name);
                } else {
                    Logger2.debug(logTag, "GET key = " + name + " ,value = " + url.queryParameter(name));
                    // Keys are URL-encoded but values are the decoded query values, trimmed, with
                    // null or empty mapped to ""; form fields below encode values too, so the two
                    // paths are not interchangeable.
                    param.put(UrlEncoderUtils.urlEncode(name).trim(), TextUtils.isEmpty(url.queryParameter(name)) ? "" : url.queryParameter(name).trim());
                }
            }
            Logger2.debug(logTag, "get before = " + PhoneNumUtil.joinParams(param));
            // The sign is md5(joined params + salt).
            sign = MD5Utils.md5(PhoneNumUtil.joinParams(param) + "YOUR_API_SIGN_SALT");
            if (!TextUtils.isEmpty(sign)) {
                String lowerCase = sign.toLowerCase();
                Logger2.debug(logTag, "get x_api_sign = " + lowerCase);
                urlBuilder.addQueryParameter("x_api_sign", lowerCase);
                sign = lowerCase;
            }
            // Rebuilt after the append so the sent URL carries x_api_sign as its last query
            // parameter.
            url = urlBuilder.build();
            applySignHeader(requestBuilder, sign);
            request = requestBuilder.url(url).build();
        } else if ("POST".equalsIgnoreCase(request.method())) {
            if (request.body() instanceof FormBody) {
                // Every original field is copied in order into a new builder so the sign can be
                // appended as the final form field.
                FormBody.Builder builder = new FormBody.Builder();
                FormBody formBody = (FormBody) request.body();
                param.clear();
                for (int i = 0; i < formBody.size(); i++) {
                    Logger2.debug(logTag, "post KEY = " + formBody.name(i) + " ,VALUE = " + formBody.value(i));
                    builder.add(formBody.name(i), formBody.value(i));
                    // Values are URL-encoded here, unlike GET; for a duplicated field name put
                    // keeps only the last value in the signed map, while all copies are still
                    // sent.
                    param.put(UrlEncoderUtils.urlEncode(formBody.name(i)).trim(), UrlEncoderUtils.urlEncode(formBody.value(i)).trim());
                }
                Logger2.debug(logTag, "post = " + PhoneNumUtil.joinParams(param));
                sign = MD5Utils.md5(PhoneNumUtil.joinParams(param) + "YOUR_API_SIGN_SALT");
                if (!TextUtils.isEmpty(sign)) {
                    sign = sign.toLowerCase();
                    Logger2.debug(logTag, "post x_api_sign = " + sign);
                    builder.add("x_api_sign", sign);
                }
                FormBody signedBody = builder.build();
                applySignHeader(requestBuilder, sign);
                request = requestBuilder.post(signedBody).build();
            } else if (request.body() instanceof MultipartBody) {
                Logger2.debug(logTag, "MultipartBody ");
                // The copy always uses MultipartBody.FORM whatever the original type, then gets an
                // extra form-data part for the sign.
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                MultipartBody multipartBody = (MultipartBody) request.body();
                multipartBuilder.setType(MultipartBody.FORM);
                for (int i = 0; i < multipartBody.size(); i++) {
                    multipartBuilder.addPart(multipartBody.part(i));
                }
                // When this is null (empty body or write failure), no sign is added, but the
                // rebuilt body is still sent.
                Map multipartParams = parseMultipartParams(request.body());
                if (multipartParams != null) {
                    param.putAll(multipartParams);
                    Logger2.debug(logTag, "post Multipart = " + PhoneNumUtil.joinParams(param));
                    sign = MD5Utils.md5(PhoneNumUtil.joinParams(param) + "YOUR_API_SIGN_SALT");
                    if (!TextUtils.isEmpty(sign)) {
                        sign = sign.toLowerCase();
                        Logger2.debug(logTag, "Multipart x_api_sign = " + sign);
                        multipartBuilder.addFormDataPart("x_api_sign", sign);
                    }
                }
                applySignHeader(requestBuilder, sign);
                request = requestBuilder.post(multipartBuilder.build()).build();
            }
        }
        return chain.proceed(request);
    }

    // Reads the form-data field names and values out of the raw multipart body, skipping file parts
    private Map<String, String> parseMultipartParams(RequestBody requestBody) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{requestBody}, this, changeQuickRedirect, false, 30905, new Class[]{RequestBody.class}, Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        Map<String, String> params = null;
        // The whole body, file parts included, is serialized and decoded as UTF-8 text so the
        // field values can be found by splitting strings.
        Buffer buffer = new Buffer();
        try {
            requestBody.writeTo(buffer);
            String content = buffer.readUtf8();
            if (content.isEmpty()) {
                // An empty body returns null, which the caller treats as nothing to sign.
                return null;
            }
            params = new HashMap();
            // Splitting on CRLF plus "--" isolates each part; the first chunk keeps its leading
            // dashes and the closing "--" chunk has too few lines to pass the check below.
            for (String part : content.split("\r\n--")) {
                String[] lines = part.split("\n");
                if (lines.length > 2) {
                    String[] dispositionParts = lines[1].split("=");
                    // form-data; name="phone" splits into exactly two pieces, giving key phone,
                    // while a file part with filename= splits into three and is skipped.
                    if (dispositionParts.length == 2) {
                        String key = dispositionParts[1].replace("\"", "").replace("\r", "");
                        if (!(RegexUtils.matchesPattern(key) || key.equals("file"))) {
                            // Only the last line is kept, so a multi-line value contributes just
                            // its final line.
                            String value = lines[lines.length - 1].replace("\r", "").replace("\"", "");
                            Logger2.debug(logTag, "GetParms: key = " + key + " value \uff1a" + value);
                            params.put(key.trim(), value.trim());
                        }
                    }
                }
            }
        } catch (IOException e) {
            // The IOException can only come from writeTo, which runs before params is created, so
            // null is returned; otherwise a body with no qualifying fields yields an empty map.
            e.printStackTrace();
        }
        return params;
    }
}
