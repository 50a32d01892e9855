/*
 * Runs once the response has come back: it hands every response to the registered callbacks and,
 * when request timing is switched on in AppCommonConfig, reports how long matching requests took.
 * isChannelMatched and isTrackedUrl narrow the timed requests by app channel and by URL keyword.
 * The response itself is returned unchanged.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

import android.text.TextUtils;

import com.ralbenor.platformsdk.common.AppCommonConfig;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.http.callback.IResponseCallback;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.util.AppChannelTools;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseResponseInterceptor implements Interceptor {
    /**
     * Filled in the constructor with JsonObjectParseResponseCallback as its only entry; callbacks
     * run in list order.
     */
    private List<IResponseCallback> callbacks;
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseResponseInterceptor() {
        this.callbacks = new ArrayList<>();
        IResponseCallback instance = JsonObjectParseResponseCallback.getInstance();
        this.callbacks.add(instance);
    }

    private boolean isChannelMatched() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30923, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The configured value is compared with the app channel as text, and an empty value means
        // timing applies to every channel; configured "a" with channel "b" returns false.
        String configChannel = AppCommonConfig.getRequestTimeVersion();
        String appChannel = AppChannelTools.getChannel();
        if (TextUtils.isEmpty(configChannel)) {
            return true;
        }
        return TextUtils.equals(configChannel, appChannel);
    }

    private boolean isTrackedUrl(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 30924, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            List<String> urlKeywords = AppCommonConfig.getRequestTimeUrlList();
            if (BeanUtils.isEmpty(urlKeywords)) {
                return true;
            }
            for (String keyword : urlKeywords) {
                if (str.contains(keyword)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 30922, new Class[]{Chain.class}, Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }
        Request request = chain.request();
        // The callbacks and the timing both need the real response, so the request is sent first;
        // an IOException here skips both.
        Response response = chain.proceed(request);
        if (!BeanUtils.isEmpty(this.callbacks)) {
            for (int i = 0; i < this.callbacks.size(); i++) {
                IResponseCallback iResponseCallback = this.callbacks.get(i);
                // Null entries are skipped, and each callback receives the same response object.
                if (iResponseCallback != null) {
                    iResponseCallback.onResponse(response);
                }
            }
        }
        if (AppCommonConfig.isRequestTimeOpen() && isChannelMatched()) {
            String url = request.url().toString();
            if (isTrackedUrl(url)) {
                long sentTime = response.sentRequestAtMillis();
                // Both timestamps come from OkHttp, so the value spans sending the request to
                // receiving the response headers; sent at 1000 and received at 1250 reports dec
                // "250".
                long duration = response.receivedResponseAtMillis() - sentTime;
                Logger2.logInfo("RetrofitMgr", "responseTime=" + duration + ",url:" + url);
                ParamsMap paramsMap = new ParamsMap();
                paramsMap.putParamsWithNotNull("fail_reason", "网络请求时间");
                paramsMap.putParamsWithNotNull("dec", "" + duration);
                paramsMap.putParamsWithNotNull("url", url);
                // The duration goes out as text in dec, together with the full URL including its
                // query.
                ExceptionMonitorTrack.reportEvent("ZLJ_KeyRequestTime", paramsMap);
            }
        }
        return response;
    }
}
