/*
 * Rewrites OkHttp requests that carry a "dynamic" header: the header is stripped, then the address
 * and query are rebuilt from configuration before the chain proceeds. The value "url" keeps the
 * original address and resolves placeholders in its own query. Any other value names a config
 * entry holding a full URL, whose scheme, host, port and path replace the original's through
 * rebuildRequestUrl. Both paths end in applyDynamicParams, which resolves "${name}" placeholders
 * and rebuilds the query. For POST form or multipart bodies it also rebuilds the body with public
 * parameters added. Requests without the header go through unchanged.
 */
package com.ralbenor.platformsdk.logic.core.http.base.dynamic;

import android.text.TextUtils;

import com.ralbenor.platformsdk.logic.core.http.PublicParamPools;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.UrlEncoderUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

/**
 * 根据请求头 dynamic 替换请求地址及请求参数的拦截器
 */
public class DynamicUrlInterceptor implements Interceptor, DynamicInterface {
    /**
     * Robust hook passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String logTag = "DynamicUrlInterceptor";
    /**
     * 替换请求参数
     *
     * @param isAnalyzeParams 为 true 时从请求 Url 中获取业务参数，否则从 dynamicMap 中获取
     */
    private Request applyDynamicParams(Request request,
                                       Map<String, String> dynamicMap,
                                       boolean isAnalyzeParams) throws IOException {
        // When PatchProxy marks the call as supported, its result is returned and the code below
        // is skipped; the other methods start the same way.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request, dynamicMap, new Byte(isAnalyzeParams ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31010, new Class[]{Request.class, Map.class, boolean.class}, Request.class);
        if (result.isSupported) {
            return (Request) result.result;
        }
        // A working copy lets entries be removed and replaced while its key set is iterated,
        // because ConcurrentHashMap's weakly consistent iterator throws no
        // ConcurrentModificationException. It rejects null keys and values, so dynamicMap must
        // contain none.
        ConcurrentHashMap<String, String> dynamicConcurMap = new ConcurrentHashMap<>(dynamicMap);

        HttpUrl.Builder okHttBuilder = request.url().newBuilder();
        // Snapshot of the incoming URL; it supplies the original query names and the
        // business-parameter lookups, unaffected by later builder edits.
        HttpUrl okHttUrl = okHttBuilder.build();
        request.url().host();
        //原请求中的查询参数名
        Set<String> paramsNames = okHttUrl.queryParameterNames();

        Logger2.log(logTag, "getParamsNames " + paramsNames);
        for (String key : dynamicConcurMap.keySet()) {
            String dyValue = dynamicConcurMap.get(key);
            if (dyValue == null) {
                continue;
            }
            if (dyValue.startsWith("${") && dyValue.endsWith("}")) {
                Logger2.log(logTag, " *******************************检查 key=> " + key + " dyValue=> " + dynamicConcurMap.get(key) + "*******************************");
                //取出占位符中的参数名
                String dyKey;
                try {
                    dyKey = dyValue.substring(dyValue.indexOf("${") + 2, dyValue.lastIndexOf("}"));
                } catch (Exception e) {
                    e.printStackTrace();
                    dyKey = "";
                }
                Logger2.log(logTag, "dyKey " + dyKey);
                //source: ${splashAd}  dyKey: splashAd
                String realValue = ConfigInfoHelper.INSTANCE.analyzeUrl(dyKey);
                Logger2.log(logTag, "检查动态参数 " + realValue);
                // Resolution order is remote config first, URL-decoded, then the public parameter
                // pool, used as is, then the fallback below.
                if (TextUtils.isEmpty(realValue)) {
                    //公参
                    realValue = PublicParamPools.getInstance().getPublicParam(dyKey);
                    Logger2.log(logTag, "检查公参  " + realValue);
                } else {
                    realValue = UrlEncoderUtils.urlDecode(realValue);
                    Logger2.log(logTag, "动态 配置 参数值 decode " + realValue);
                }

                // In analyze mode the request's own query supplies a missing value, so a config
                // entry "ad=${uid}" on a request with "?uid=7" becomes "ad=7". Otherwise the key
                // is looked up in the same map, letting one query parameter take another's value.
                if (TextUtils.isEmpty(realValue)) {
                    if (isAnalyzeParams) {
                        //业务参数
                        realValue = okHttUrl.queryParameter(dyKey);
                        Logger2.log(logTag, "业务参数  " + realValue);
                    } else {
                        realValue = dynamicConcurMap.get(dyKey);
                        Logger2.log(logTag, "不需要匹配 " + realValue);
                    }

                    Logger2.log(logTag, "检查业务参数  " + realValue);

                }
                //动态配置里面有参数,就替换,没有,移除该参数
                if (TextUtils.isEmpty(realValue) || realValue.startsWith("${")) {
                    dynamicConcurMap.remove(key);
                    Logger2.log(logTag, "******************************* 结束 key=> " + key + "  移除 " + realValue + "*******************************");
                } else {
                    dynamicConcurMap.put(key, realValue);
                    Logger2.log(logTag, "******************************* 结束  key=> " + key + " dyValue=> " + realValue + "*******************************");
                }
            }
        }
        Logger2.log(logTag, "最终参数  " + dynamicConcurMap);
        //获取公参
        Map<String, String> publicParams = PublicParamPools.getInstance().getPublicParams();
        // For GET every original query parameter is removed, so the final query holds only the
        // resolved map. Other methods keep the original query and have the map's entries appended,
        // which can repeat a name present in both.
        if ("GET".equals(request.method())) {
            //移除原有的查询参数
            Iterator<String> paramsNameIterator = paramsNames.iterator();
            while (paramsNameIterator.hasNext()) {
                String keyName = paramsNameIterator.next();
                //单独删除一个参数
                okHttBuilder.removeAllQueryParameters(keyName);
            }
        }
        //add dyKey
        Iterator<String> iterator = dynamicConcurMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            okHttBuilder.addQueryParameter(key, dynamicConcurMap.get(key));
        }
        okHttUrl = okHttBuilder.build();
        Logger2.log(logTag, "okHttUrl " + okHttUrl);
        // newBuilder keeps the method, headers and body; the branches below decide whether the
        // body is rebuilt.
        Request.Builder dyRequestBuilder = request.newBuilder()
                //新地址请求地址
                .url(okHttUrl);
        if ("GET".equals(request.method())) {
            return dyRequestBuilder.build();
        } else if ("POST".equals(request.method())) {
            //判断请求体类型
            if (request.body() instanceof FormBody) {
                // The form is copied field by field and the public parameters are appended after
                // it. A public name already in the form is sent twice, not replaced, and null
                // public values are skipped.
                FormBody.Builder formBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) request.body();
                //把原来的参数添加到新的构造器
                for (int i = 0; i < formBody.size(); i++) {
                    Logger2.log(logTag, "KEY = " + formBody.name(i) + " ,VALUE = " + formBody.value(i));
                    formBuilder.add(formBody.name(i), formBody.value(i));
                }
                //添加公参
                for (String key : publicParams.keySet()) {
                    String value = publicParams.get(key);
                    if (value == null) {
                        continue;
                    }
                    formBuilder.add(key, value);
                }
                return dyRequestBuilder
                        .post(formBuilder.build()).build();
            }else if(request.body() instanceof MultipartBody){
                // The original parts are copied unchanged. Then one form-data part is added per
                // non-null entry of a map made of the public parameters overlaid with the body's
                // UTF-8 text parsed as JSON, where parsed values win on equal keys. A null parse
                // adds only the public parameters.
                MultipartBody.Builder formBuilder = new MultipartBody.Builder();
                MultipartBody multipartBodyOld = (MultipartBody) request.body();
                formBuilder.setType(MultipartBody.FORM);
                Buffer body = new Buffer();
                request.body().writeTo(body);
                String oldParamsJson = body.readUtf8();
                Logger2.log(logTag, "oldParamsJson = " + oldParamsJson);
                HashMap<String, String> oldParamMap = JsonUtils.fromJson(oldParamsJson, HashMap.class);
                HashMap<String, String> paramMap = new HashMap<>(PublicParamPools.getInstance().getPublicParams());
                if(oldParamMap != null){
                    paramMap.putAll(oldParamMap);
                }
                for (int i = 0; i < multipartBodyOld.size(); i++) {
                    formBuilder.addPart(multipartBodyOld.part(i));
                }
                for(String key:paramMap.keySet()){
                    if(paramMap.get(key) == null){
                        continue;
                    }
                    formBuilder.addFormDataPart(key, paramMap.get(key));
                }
                return dyRequestBuilder
                        .post(formBuilder.build()).build();
            }
        }
        // Methods other than GET and POST, and POST bodies that are neither form nor multipart,
        // keep their original body and are sent with the rebuilt url.
        return dyRequestBuilder.build();
    }

    /**
     * 构造新的请求Url
     */
    private Request rebuildRequestUrl(HttpUrl originalHttpUrl, String url, Request.Builder builder) {
        // Keeps the original URL's query and takes scheme, host, port and path from url. For
        // example, a config URL on port 8080 with path /v2/y and query ad=${x}, applied to a
        // request with query uid=7, gives port 8080, path /v2/y and query uid=7. The config query
        // is left to applyDynamicParams.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originalHttpUrl, url, builder}, this, changeQuickRedirect, false, 31009, new Class[]{HttpUrl.class, String.class, Request.Builder.class}, Request.class);
        if (result.isSupported) {
            return (Request) result.result;
        }
        HttpUrl newHttpUrl = HttpUrl.parse(url);
        // HttpUrl.parse returns null for anything that is not a well-formed http or https URL; the
        // original URL is then kept with the builder's header changes.
        if (newHttpUrl == null) {
            return builder.url(originalHttpUrl).build();
        } else {
            //以新地址的各部分替换原地址
            return builder
                    .url(originalHttpUrl.newBuilder()
                            .scheme(newHttpUrl.scheme())
                            .host(newHttpUrl.host())
                            .port(newHttpUrl.port())
                            .encodedPath(newHttpUrl.encodedPath())
                            .encodedQuery(originalHttpUrl.encodedQuery())
                            .build())
                    .build();
        }
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 31008, new Class[]{Chain.class}, Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }
        Request request = chain.request();
        //拿到源请求的配置Url
        HttpUrl originalHttpUrl = request.url();
        Request.Builder builder = request.newBuilder();
        String dynamic = request.header("dynamic");
        // A null or empty header value sends the request on untouched.
        if (!TextUtils.isEmpty(dynamic)) {
            Logger2.log(logTag, "---------------------------------begin------------------------------------------");
            // Removed only from the builder, so requests built from it don't send the marker; the
            // request variable itself still has it.
            builder.removeHeader("dynamic");
            Logger2.log(logTag, "url name = " + dynamic);
            if ("url".equals(dynamic)) {
                Request newRequest = builder.build();
                // URI.getQuery returns the decoded query, or null when there is none.
                String query = originalHttpUrl.uri().getQuery();
                Logger2.log(logTag, "query=>  " + query);
                Map<String, String> dynamicMap = StringUtils.parseQueryParams(query);
                Logger2.log(logTag, "dynamicMap=> " + dynamicMap);

                // The flag is false because dynamicMap already is this request's query; unresolved
                // placeholders look up other entries of it.
                return chain.proceed(applyDynamicParams(newRequest, dynamicMap, false));
            }
            //获取指定字段的定值（url地址）
            String dynamicStrUrl = ConfigInfoHelper.INSTANCE.getConfigValue(dynamic);
            Logger2.log(logTag, "dynamicUrl=> " + dynamicStrUrl);
            URL newUrl = null;
            // new URL throws MalformedURLException for a null or malformed string, which leaves
            // newUrl null.
            try {
                newUrl = new URL(dynamicStrUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (newUrl == null) {
                Logger2.log(logTag, "newUrl is null!");
                // Without a usable config URL the original request is sent as it was.
                return chain.proceed(request);
            }
            Logger2.log(logTag, "newUrl=>  " + newUrl.toString());
            //解析新地址中的参数
            String query = newUrl.getQuery();
            Logger2.log(logTag, "query=>  " + query);
            // The config URL's own query becomes the placeholder map, while rebuildRequestUrl
            // keeps the original query on the request.
            Map<String, String> dynamicMap = StringUtils.parseQueryParams(query);
            //构造新的请求Url
            Request newRequest = rebuildRequestUrl(originalHttpUrl, newUrl.toString(), builder);
            Logger2.log(logTag, "dynamicParamsMap=> " + dynamicMap);
            Logger2.log(logTag, "dynamicRequest " + newRequest);
            // In analyze mode, placeholders that config and public parameters leave unresolved are
            // filled from the original query kept on the rebuilt request.
            Response response = chain.proceed(applyDynamicParams(newRequest, dynamicMap, true));
            Logger2.log(logTag, "------------------------------end---------------------------------------------\n");
            return response;
        } else {
            return chain.proceed(request);
        }
    }
}
