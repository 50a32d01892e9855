/*
 * Appends the app's common request parameters to outgoing OkHttp requests before they go on down
 * the chain. A GET gets them as extra query parameters, and a POST with a FormBody or
 * MultipartBody gets them as extra fields of a rebuilt body; every other method or body type is
 * forwarded untouched. CdnRequestWhiteList decides, by host and path, whether device_id is left
 * out, and isBaseUrlHost decides whether the channel id is also sent as x_utm. Channel id, channel
 * name and the config service are read once in the constructor and shared by every later call.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.IConfigModuleInterface;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.PlatformSdkConfig;
import com.ralbenor.platformsdk.logic.core.http.RetrofitMgr;
import com.ralbenor.platformsdk.logic.core.http.base.dynamic.DynamicInterface;
import com.ralbenor.platformsdk.logic.core.http.cdn.whitelist.CdnRequestWhiteList;
import com.ralbenor.platformsdk.util.AppChannelTools;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public class BaseParamsInterceptor implements Interceptor, DynamicInterface {
    /**
     * Static hook read by each PatchProxy.proxy call in this class; when a hot patch is installed
     * for a method, its result is returned at once and the method body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String logTag = "BaseParamsInterceptor";
    /**
     * May be null when the factory holds no service under BaseConfigModuleServices.TAG, which is
     * why each branch checks it before adding gid.
     */
    private BaseConfigModuleServices configModuleServices;
    /**
     * Captured once at construction, so a channel change made later through AppChannelTools is not
     * seen by this instance.
     */
    private String channelId;
    private String channelName;

    public BaseParamsInterceptor() {
        this.configModuleServices = (BaseConfigModuleServices) ModuleServicesFactory.getInstance().getService(BaseConfigModuleServices.TAG);
        this.channelId = AppChannelTools.getChannelId();
        this.channelName = AppChannelTools.getChannelName();
        Logger2.log(logTag,"mChannelId = " + channelId);
    }

    /**
     * 从RetrofitMgr.BaseUrlConfig中匹配
     */
    private boolean isBaseUrlHost(String host){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 30916, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean isMatched = false;
        String matchedStr = RetrofitMgr.BaseUrlConfig.userUrl;
        if (matchedStr != null && matchedStr.contains(host)) {
            isMatched = true;
        } else {
            matchedStr = RetrofitMgr.BaseUrlConfig.userOrderUrl;
            if (matchedStr != null && matchedStr.contains(host)) {
                isMatched = true;
            }
        }
        return isMatched;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 30915, new Class[]{Chain.class}, Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }
        // Requests are immutable, so each branch builds a replacement and reassigns request; the
        // final proceed sends whichever version the branch produced.
        Request request = chain.request();
        String host = request.url().host();
        String path = request.url().encodedPath();
        Logger2.log(logTag, "host = " + host + " path = " + path);
        // get 请求
        if (request.method().equals("GET")) {
            // Starts from the full existing URL, so the original query stays and the common
            // parameters are appended after it; a name already present is added again, not
            // replaced.
            HttpUrl.Builder httpBuilder = request.url().newBuilder();
            // For whitelisted host and path pairs only p and v are added; every other GET also
            // carries device_id from DeviceUuidFactory.
            if (CdnRequestWhiteList.getInstance().isInterfaceInWhiteList(request.url().host(), request.url().encodedPath())) {
                httpBuilder.addQueryParameter("p", PlatformSdkConfig.platform)
                        .addQueryParameter("v", PlatformSdkConfig.appVersion);
            } else {
                httpBuilder.addQueryParameter("device_id", DeviceUuidFactory.getInstance().getDeviceUuid())
                        .addQueryParameter("p", PlatformSdkConfig.platform)
                        .addQueryParameter("v", PlatformSdkConfig.appVersion);
            }
            // Channel parameters are added whether or not the interface is whitelisted.
            httpBuilder.addQueryParameter("x_channel_id", this.channelId);
            httpBuilder.addQueryParameter("x_channel_name", this.channelName);
            //Global Id
            IConfigModuleInterface configModuleInterface = this.configModuleServices;
            // gid is sent only when the config service was found at construction.
            if (configModuleInterface != null)
                httpBuilder.addQueryParameter("gid", configModuleInterface.getGroupId());

            // x_utm repeats the channel id, but only for hosts matched by isBaseUrlHost and never
            // when the channel id is null.
            if (this.channelId != null && isBaseUrlHost(host)) {
                httpBuilder.addQueryParameter("x_utm", this.channelId);
            }
            HttpUrl version = httpBuilder.build();
            // Only the URL changes; method, headers and body are copied from the old request.
            request = request.newBuilder().url(version).build();
        } else if (request.method().equals("POST")) {
            // post 提交，添加在 body 上
            if (request.body() instanceof FormBody) {
                // A FormBody cannot be edited, so a new builder first receives every original
                // field in order, then the common ones are appended.
                FormBody.Builder newFormBody = new FormBody.Builder();
                FormBody oldFormBody = (FormBody) request.body();
                for (int i = 0; i < oldFormBody.size(); i++) {
                    newFormBody.add(oldFormBody.name(i), oldFormBody.value(i));
                }
                // Same whitelist rule as the GET branch: device_id is dropped for whitelisted
                // interfaces.
                if (CdnRequestWhiteList.getInstance().isInterfaceInWhiteList(request.url().host(), request.url().encodedPath())) {
                    newFormBody.add("p", PlatformSdkConfig.platform)
                            .add("v", PlatformSdkConfig.appVersion);
                } else {
                    newFormBody.add("device_id", DeviceUuidFactory.getInstance().getDeviceUuid())
                            .add("p", PlatformSdkConfig.platform)
                            .add("v", PlatformSdkConfig.appVersion);
                }
                newFormBody.add("x_channel_id", this.channelId);
                newFormBody.add("x_channel_name", this.channelName);
                //Global Id
                IConfigModuleInterface configModuleInterface = this.configModuleServices;
                if (configModuleInterface != null)
                    newFormBody.add("gid", configModuleInterface.getGroupId());

                if (this.channelId != null && isBaseUrlHost(host)) {
                    newFormBody.add("x_utm", this.channelId);
                }
                FormBody newBody = newFormBody.build();
                // post(newBody) replaces the body and keeps the POST method.
                request = request.newBuilder().post(newBody).build();
            } else if (request.body() instanceof MultipartBody) {
                MultipartBody.Builder newMultipartBody = new MultipartBody.Builder();
                MultipartBody oldMultipartBody = (MultipartBody) request.body();
                // A fresh MultipartBody.Builder defaults to multipart/mixed; setting FORM makes
                // the rebuilt body multipart/form-data whatever the original type was.
                newMultipartBody.setType(MultipartBody.FORM);
                // Original parts are copied as they are, part headers included, before the common
                // fields are added as new form-data parts.
                for (int i = 0; i < oldMultipartBody.size(); i++) {
                    newMultipartBody.addPart(oldMultipartBody.part(i));
                }
                // Here the whitelist controls only device_id; unlike the other two branches, p and
                // v are added below for every multipart request.
                if (!CdnRequestWhiteList.getInstance().isInterfaceInWhiteList(request.url().host(), request.url().encodedPath())) {
                    newMultipartBody.addFormDataPart("device_id", DeviceUuidFactory.getInstance().getDeviceUuid());
                }
                newMultipartBody.addFormDataPart("x_channel_id", this.channelId);
                newMultipartBody.addFormDataPart("x_channel_name", this.channelName);
                //Global Id
                IConfigModuleInterface configModuleInterface = this.configModuleServices;
                if (configModuleInterface != null)
                    newMultipartBody.addFormDataPart("gid", configModuleInterface.getGroupId());

                if (this.channelId != null && isBaseUrlHost(host)) {
                    newMultipartBody.addFormDataPart("x_utm", this.channelId);
                }
                newMultipartBody.addFormDataPart("p", PlatformSdkConfig.platform);
                newMultipartBody.addFormDataPart("v", PlatformSdkConfig.appVersion);

                request = request.newBuilder().post(newMultipartBody.build()).build();
            }
        }
        // PUT, DELETE and POSTs whose body is neither FormBody nor MultipartBody, such as a JSON
        // body, reach this line with the original request.
        return chain.proceed(request);
    }
}
