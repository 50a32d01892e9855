/*
 * Adds common parameters to outgoing requests, taking their values from PublicParamPools rather
 * than reading them itself. It first collects the parameters into one map, then writes that map
 * into the query of a GET or into a rebuilt FormBody or MultipartBody of a POST, skipping any key
 * whose value is null. The channel id read in the constructor is used only for the extra x_utm
 * parameter, which is sent for hosts matched by isBaseUrlHost. Other methods and other POST body
 * types go on unchanged.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import com.ralbenor.platformsdk.logic.core.http.PublicParamPools;
import com.ralbenor.platformsdk.logic.core.http.RetrofitMgr;
import com.ralbenor.platformsdk.logic.core.http.base.dynamic.DynamicInterface;
import com.ralbenor.platformsdk.logic.core.http.cdn.whitelist.CdnRequestWhiteList;
import com.ralbenor.platformsdk.util.AppChannelTools;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

import org.jetbrains.annotations.NotNull;

public class BaseParamsInterceptorV2 implements Interceptor, DynamicInterface {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String logTag = "BaseParamsInterceptorV2";
    /**
     * Feeds only x_utm; the channel values placed in allMap come from PublicParamPools.
     */
    private String channelId;
    private String channelName;

    public BaseParamsInterceptorV2() {
        this.channelId = AppChannelTools.getChannelId();
        this.channelName = AppChannelTools.getChannelName();
        Logger2.log(logTag,"mChannelId = " + channelId);
    }

    /**
     * 从RetrofitMgr.BaseUrlConfig中匹配
     */
    private boolean isBaseUrlHost(String host){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 30918, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Same substring rule as the other interceptor: true when userUrl, or else userOrderUrl,
        // contains the host text.
        boolean isMatched = false;
        String matchedStr = RetrofitMgr.BaseUrlConfig.userUrl;
        if (matchedStr != null && matchedStr.contains(host)) {
            isMatched = true;
        } else {
            matchedStr = RetrofitMgr.BaseUrlConfig.userOrderUrl;
            if (matchedStr != null && matchedStr.contains(host))
                isMatched = true;
        }
        return isMatched;
    }

    @NotNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 30917, new Class[]{Chain.class}, Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }
        Request request = chain.request();
        String host = request.url().host();
        String path = request.url().encodedPath();
        Logger2.log(logTag, "host = " + host + " path = " + path);

        // Raw HashMap shared by all branches; HashMap defines no iteration order, so the order in
        // which parameters are appended must not be relied on.
        HashMap allMap = new HashMap<>();
        //将公共参数加入MAP
        if(!CdnRequestWhiteList.getInstance().isInterfaceInWhiteList(request.url().host(), request.url().encodedPath())) {
            // These four are taken from the pool only for interfaces not on the CDN host-and-path
            // whitelist.
            allMap.put("x_device_id", PublicParamPools.getInstance().getPublicParam("x_device_id"));
            allMap.put("x_device_name", PublicParamPools.getInstance().getPublicParam("x_device_name"));
            allMap.put("x_channel_id", PublicParamPools.getInstance().getPublicParam("x_channel_id"));
            allMap.put("x_channel_name", PublicParamPools.getInstance().getPublicParam("x_channel_name"));
        }
        // Merged after the individual puts, so for any key present in the returned map its value
        // replaces the one put above.
        allMap.putAll(PublicParamPools.getInstance().getPublicParamsByKeys("x_device_id",
                "x_device_name",
                "x_channel_id",
                "x_channel_name") );

        // get 请求
        if ("GET".equals(request.method())) {
            // GETs to a CDN host are sent without any added parameter; this test uses the host
            // alone, unlike the host-and-path whitelist check above.
            if (!CdnRequestWhiteList.getInstance().isCdnHost(request.url().host())) {
                HttpUrl.Builder httpBuilder = request.url().newBuilder();

                for (String key : (Set<String>) allMap.keySet()){
                    Logger2.log(logTag, "GET add key = " + key + " ,value = " + (String) allMap.get(key));
                    // Keys with a null value are left out of the query.
                    if (null != allMap.get(key)) {
                        httpBuilder.addQueryParameter(key, (String) allMap.get(key));
                    }
                }

                // x_utm is appended after the map entries, and only when the channel id is not
                // null and the host matches.
                if (channelId != null && isBaseUrlHost(host)) {
                    httpBuilder.addQueryParameter("x_utm", channelId);
                }

                HttpUrl version = httpBuilder.build();
                request = request.newBuilder().url(version).build();
            }
        } else if ("POST".equals(request.method())) {

            // post 提交，添加在 body 上
            if (request.body() instanceof FormBody) {
                // Original fields are copied first, in order, then the map entries; a key already
                // in the form is sent twice.
                FormBody.Builder newFormBody = new FormBody.Builder();
                FormBody oldFormBody = (FormBody) request.body();
                for (int i = 0; i < oldFormBody.size(); i++) {
                    Logger2.log(logTag, "KEY = " + oldFormBody.name(i) + " ,VALUE = " + oldFormBody.value(i));
                    newFormBody.add(oldFormBody.name(i), oldFormBody.value(i));
                }

                for (String key : (Set<String>) allMap.keySet()){
                    if (null != allMap.get(key)) {
                        newFormBody.add(key, (String) allMap.get(key));
                    }
                }

                if (channelId != null && isBaseUrlHost(host)) {
                    newFormBody.add("x_utm", channelId);
                }
                FormBody newBody = newFormBody.build();
                request = request.newBuilder().post(newBody).build();
            } else if (request.body() instanceof MultipartBody) {
                MultipartBody.Builder newMultipartBody = new MultipartBody.Builder();

                MultipartBody oldMultipartBody = (MultipartBody) request.body();
                // Makes the new body multipart/form-data; the builder would otherwise default to
                // multipart/mixed.
                newMultipartBody.setType(MultipartBody.FORM);

                // Serialises the whole original body into memory and reads it back as UTF-8 text,
                // which is then handed to JsonUtils.fromJson.
                Buffer paramJson = new Buffer();
                request.body().writeTo(paramJson);
                String oldParamsJson = paramJson.readUtf8();
                Logger2.log(logTag, "oldParamsJson = " + oldParamsJson);
                // When the parse yields a map, its entries join allMap and are therefore also
                // written as form parts below, next to the original parts.
                HashMap paramsMap = JsonUtils.fromJson(oldParamsJson, HashMap.class);
                if (paramsMap != null){//如果原始参数不为空就将其加入
                    allMap.putAll(paramsMap);
                }

                for (int i = 0; i < oldMultipartBody.size(); i++) {
                    newMultipartBody.addPart(oldMultipartBody.part(i));
                }

                // Each non-null entry becomes a new form-data part placed after every copied
                // original part.
                for (String key : (Set<String>) allMap.keySet()){
                    if (null != allMap.get(key)) {
                        newMultipartBody.addFormDataPart(key, (String) allMap.get(key));
                    }
                }

                if (channelId != null && isBaseUrlHost(host)){
                    newMultipartBody.addFormDataPart("x_utm", channelId);
                }

                request = request.newBuilder().post(newMultipartBody.build()).build();
            }
        }
        // Other methods, POSTs with other body types and GETs to CDN hosts arrive here unmodified.
        return chain.proceed(request);
    }
}
