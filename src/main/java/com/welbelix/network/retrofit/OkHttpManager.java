/*
 * Builds and owns the one OkHttpClient used by this network layer, configured once in the private
 * constructor from static settings in ZLjNetworkConstants. getInstance creates the manager lazily.
 * The timeout, event listener, interceptor provider and proxy flag must therefore be set before
 * the first call, because later changes never reach the built client. The dispatcher field is
 * handed to the client, so getDispatcher exposes the live call counts that the event listener
 * logs.
 */
package com.welbelix.network.retrofit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.welbelix.network.cookie.CustomCookieJar;
import com.welbelix.network.dns.OkHttpDns;
import com.ralbenor.platformsdk.logic.core.http.HttpExceptionHandler;
import com.welbelix.network.global.ZLjNetworkConstants;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@NBSInstrumented
public class OkHttpManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static OkHttpManager instance;
    private OkHttpClient okHttpClient;

    private OkHttpManager() {
        HttpExceptionHandler.init();
        // The dispatcher field is already set here, even though it is declared below, because
        // field initializers run before the constructor body. The dispatcher allows at most 10
        // calls to run at once on this client, and further enqueued calls wait in its queue.
        dispatcher.setMaxRequests(10);
        // One timeout value covers the connect, read and write phases separately. For example, 15
        // gives each phase its own 15 second limit, not 15 seconds in total.
        OkHttpClient.Builder builder = new OkHttpClient
                .Builder()
                .dns(new OkHttpDns())
                .cookieJar(new CustomCookieJar())
                .dispatcher(dispatcher)
                .connectTimeout(ZLjNetworkConstants.timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(ZLjNetworkConstants.timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(ZLjNetworkConstants.timeoutSeconds, TimeUnit.SECONDS);
        // Without a configured listener, OkHttp keeps its default listener, which does nothing.
        if (ZLjNetworkConstants.eventListener != null) {
            builder.eventListener(ZLjNetworkConstants.eventListener);
        }

        // Interceptors must be added before the client is built; they run as application
        // interceptors in the order the provider listed them.
        addInterceptors(builder);
        // When enableProxy is false, connections go direct and any system proxy setting is
        // ignored.
        if (shouldDisableProxy()) {
            builder.proxy(Proxy.NO_PROXY);
        }
        // Since builder is a non-null OkHttpClient.Builder, the fully configured builder is passed
        // to NBSOkHttp3Instrumentation.builderInit, which produces the client.
        this.okHttpClient = !(builder instanceof OkHttpClient.Builder) ? builder.build() : NBSOkHttp3Instrumentation.builderInit(builder);
    }

    private void addInterceptors(OkHttpClient.Builder builder) {
        // If the Robust redirect claims this call, no interceptors from the provider are added.
        if (PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 37917, new Class[]{OkHttpClient.Builder.class}, Void.TYPE).isSupported) {
            return;
        }
        // The provider fills a fresh empty list, so it cannot see or remove earlier entries. With
        // no provider, the client gets no extra interceptors.
        if (ZLjNetworkConstants.interceptorProvider != null) {
            List<Interceptor> interceptors = new ArrayList<>();
            ZLjNetworkConstants.interceptorProvider.onInterceptors(interceptors);
            for (int i = 0; i < interceptors.size(); i++) {
                // Null entries are skipped. A duplicate entry is added twice and so runs twice per
                // call.
                if (interceptors.get(i) != null) {
                    builder.addInterceptor(interceptors.get(i));
                }
            }
        }
    }

    /**
     * The first successful call runs the constructor and builds the client; every later call
     * returns that same manager.
     */
    public static OkHttpManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37918, new Class[0], OkHttpManager.class);
        if (result.isSupported) {
            return (OkHttpManager) result.result;
        }
        if (instance == null) {
            synchronized (OkHttpManager.class) {
                if (instance == null) {
                    instance = new OkHttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * The same dispatcher is given to the client, so its running counts reflect this client's
     * calls.
     */
    private Dispatcher dispatcher = new Dispatcher();

    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    private boolean shouldDisableProxy() {
        // Inverts the flag, so a true enableProxy keeps the default proxy selection.
        return !ZLjNetworkConstants.enableProxy;
    }
}
