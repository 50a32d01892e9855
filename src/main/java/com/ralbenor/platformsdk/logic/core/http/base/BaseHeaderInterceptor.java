/*
 * Stamps common client headers on each request. Channel id and name, URL-encoded device model and
 * OS version are read once when the interceptor is constructed. The request id, device UUID,
 * network type, timestamp, CSRF token and user id are read again on every call. The User-Agent
 * becomes the debug custom host when one is set, otherwise PlatformSdkConfig.userAgent.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import android.text.TextUtils;

import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.http.PlatformSdkConfig;
import com.ralbenor.platformsdk.logic.core.http.RequestIdMgr;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralbenor.platformsdk.util.AppChannelTools;
import com.ralbenor.platformsdk.util.DeviceUtils;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.NetworkUtils;
import com.ralbenor.platformsdk.util.SystemUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;


public class BaseHeaderInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String channelId;
    private final String channelName;
    private final String deviceName;
    private final String systemVersion;

    /**
     * Device and channel values are fixed for the life of this instance, so a change made later is
     * not seen until a new interceptor is built.
     */
    public BaseHeaderInterceptor() {
        this.channelId = AppChannelTools.getChannelId();
        this.channelName = AppChannelTools.getChannelName();
        String deviceName = "UNKNOWN";
        try {
            // The model is URL-encoded so that characters outside ASCII, which OkHttp rejects in
            // header values, become %XX escapes; an empty model or an encoding exception leaves
            // "UNKNOWN".
            deviceName = URLEncoder.encode(TextUtils.isEmpty(DeviceUtils.getDeviceModel()) ? deviceName : DeviceUtils.getDeviceModel(), "UTF-8");
        } catch (Exception e) {
        }
        this.deviceName = deviceName;
        this.systemVersion = !TextUtils.isEmpty(SystemUtil.getSystemVersion()) ? SystemUtil.getSystemVersion() : "UNKNOWN";
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 30906, new Class[]{Chain.class}, Response.class);
        if (proxy.isSupported) {
            return (Response) proxy.result;
        }
        String customHost = DebugHostManage.getInstance().getCustomHost();
        Request.Builder builder = chain.request().newBuilder();
        // Removing first keeps exactly one User-Agent, because addHeader appends rather than
        // replaces.
        builder.removeHeader("User-Agent");
        builder.addHeader("User-Agent", TextUtils.isEmpty(customHost) ? PlatformSdkConfig.userAgent : customHost);
        builder.addHeader("Request-Id", RequestIdMgr.getInstance().createRequestId());
        builder.addHeader("X-Device-Id", DeviceUuidFactory.getInstance().getDeviceUuid());
        builder.addHeader("X-System-Version", this.systemVersion);
        builder.addHeader("X-System-Type", PlatformSdkConfig.platform);
        builder.addHeader("X-App-Version", PlatformSdkConfig.appVersion);
        builder.addHeader("X-Device-Name", this.deviceName);
        builder.addHeader("X-App-Network", NetworkUtils.getNetworkType(BaseApplication.getInstance()));
        // The timestamp is taken when this interceptor runs, not when the request was created.
        builder.addHeader("X-Timestamp", String.valueOf(System.currentTimeMillis()));
        builder.addHeader("X-App-Name", "sampleapp");
        builder.addHeader("X-Channel-Id", this.channelId);
        builder.addHeader("X-Channel-Name", this.channelName);
        // OkHttp does not accept a null header value, so a missing token is sent as an empty
        // string; X-User-Id below is left out entirely instead.
        builder.addHeader("csrf-token", UserInfoHelper.getCsrfToken() == null ? "" : UserInfoHelper.getCsrfToken());
        if (!TextUtils.isEmpty(UserInfoHelper.getUserId())) {
            builder.addHeader("X-User-Id", UserInfoHelper.getUserId());
        }
        return chain.proceed(builder.build());
    }
}
