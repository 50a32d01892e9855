/*
 * Builds and holds the app's two Retrofit/OkHttp client pairs, reached through the lazily created
 * singleton from getInstance. The constructor first creates the shared pieces (dispatcher, event
 * listener, logging, response, dynamic-URL and print interceptors, cookie jar), then builds the V1
 * and V2 clients from them. The two clients differ only in the parameter interceptor and in where
 * ZZRefererInterceptor sits in the chain. BaseUrlConfig.baseUrl, useProxy and the HTTP DNS switch
 * are read only while building, so rebuildClients must run before new requests see changes to
 * them.
 */
package com.ralbenor.platformsdk.logic.core.http;

import com.ralbenor.platformsdk.common.AppCommonConfig;
import com.ralbenor.platformsdk.logic.core.http.base.ApiSignInterceptor;
import com.ralbenor.platformsdk.logic.core.http.base.BaseHeaderInterceptor;
import com.ralbenor.platformsdk.logic.core.http.base.BaseParamsIntercepterWrapper;
import com.ralbenor.platformsdk.logic.core.http.base.BaseParamsInterceptor;
import com.ralbenor.platformsdk.logic.core.http.base.BaseParamsInterceptorV2;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponseInterceptor;
import com.ralbenor.platformsdk.logic.core.http.base.BaseUrlInterceptor;
import com.ralbenor.platformsdk.logic.core.http.base.DebugChangeHostInterceptor;
import com.ralbenor.platformsdk.logic.core.http.base.OkHttpEventListener;
import com.ralbenor.platformsdk.logic.core.http.base.dynamic.DynamicUrlInterceptor;
import com.ralbenor.platformsdk.logic.core.http.base.log.PrintLoggingInterceptor;
import com.ralbenor.platformsdk.logic.core.http.cookie.ZljCookie;
import com.ralbenor.platformsdk.logic.core.http.gson.factory.MyGsonConverterFactory;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.ralsavex.module.http.zzreferer.interceptor.ZZRefererInterceptor;
import com.ralsavex.module.httpdns.service.HttpDnsDataWrapper;
import com.ralsavex.module.httpdns.service.HttpDnsService;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@NBSInstrumented
public class RetrofitMgr {

	/**
	 * Robust hot-patch hook: each method that calls PatchProxy.proxy returns the patch's result
	 * instead of running its body when the result isSupported.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private final String tag = "RetrofitMgr";
	/**
	 * Volatile, so the double-checked locking in getInstance cannot hand another thread a partly
	 * constructed manager.
	 */
	private volatile static RetrofitMgr instance;
	/**
	 * One dispatcher serves both clients, so its request limit covers V1 and V2 together.
	 */
	private Dispatcher dispatcher;
	private HttpLoggingInterceptor loggingInterceptor;
	private OkHttpEventListener eventListener;
    /**
     * Static and read through isNoProxy only while a client is being built; the default false
     * makes clients bypass any system proxy.
     */
    private static boolean useProxy = false;
    private BaseResponseInterceptor responseInterceptor;
    private DynamicUrlInterceptor dynamicUrlInterceptor;
    private PrintLoggingInterceptor printLoggingInterceptor;
    private CookieJar cookieJar;

	/**
	 * The hosts of the business lines: baseUrl is read when the Retrofit instances are built
	 * (reassigning it has no effect until rebuildClients runs); BaseUrlInterceptor puts the others
	 * in place of the host of a request that names its line in the "urlname" header.
	 */
	public static class BaseUrlConfig {
		public static String baseUrl = "https://api.example";
		public static String repairUrl = "https://repair.api.example";
		public static String qgUrl = "https://qg.api.example";
		public static String recycleUrl = "https://recycle.api.example";
		public static String recycleActUrl = "https://recycle-act.api.example";
		public static String leaseUrl = "https://lease.api.example";
		public static String userUrl = "https://user.api.example";
		public static String activityUrl = "https://activity.api.example";
		public static String userOrderUrl = "https://user-order.api.example";
		public static String productUrl = "https://product.api.example";
		public static String homeUrl = "https://home.api.example";
		public static String heikaUrl = "https://heika.api.example";
		public static String contentUrl = "https://content.api.example";
		public static String upDoorRepairUrl = "https://up-door-repair.api.example";
		public static String ralsavexUrl = "https://ralsavex.api.example";
		public static String ralsavexV2Url = "https://ralsavex-v2.api.example";
		public static String ralsavexMediaUrl = "https://ralsavex-media.api.example";
		public static String openBaseUrl = "https://open.api.example";
	}

	private Retrofit retrofit;
	private OkHttpClient okHttpClient;
	private Retrofit retrofitV2;
	private OkHttpClient okHttpClientV2;

	/**
	 * Replaces both clients and Retrofit instances, rereading baseUrl, useProxy and the HTTP DNS
	 * switch while reusing the components from initHttpComponents. Service proxies created earlier
	 * stay bound to the old Retrofit, so callers must create them again to pick up the change.
	 */
	public void rebuildClients() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30890, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		initRetrofitV1();
		initRetrofitV2();
	}

	/**
	 * initHttpComponents must come first because it fills the fields both builders pass to OkHttp;
	 * building a client before it would hand null listener, cookie jar and interceptors to the
	 * builder.
	 */
	private RetrofitMgr() {
		HttpExceptionHandler.init();

		initHttpComponents();
		initRetrofitV1();
		initRetrofitV2();
	}

	private void initRetrofitV1() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30888, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		// Application interceptors run in the order added, so ZZRefererInterceptor is innermost
		// here. Header, URL, parameter and signing interceptors are new per build, while the
		// response, print-logging and dynamic-URL ones are shared with V2.
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
		.eventListener(eventListener)
		.cookieJar(cookieJar)
		.addInterceptor(new BaseHeaderInterceptor())
		.addInterceptor(new BaseUrlInterceptor())
		.addInterceptor(new BaseParamsIntercepterWrapper(new BaseParamsInterceptor(), dynamicUrlInterceptor))
		.addInterceptor(new ApiSignInterceptor())
		.addInterceptor(new DebugChangeHostInterceptor())
		.addInterceptor(responseInterceptor)
		.addInterceptor(printLoggingInterceptor)
		.addInterceptor(new ZZRefererInterceptor())
		.dispatcher(dispatcher)
		.connectTimeout(30L, TimeUnit.SECONDS)
		.readTimeout(30L, TimeUnit.SECONDS)
		.writeTimeout(30L, TimeUnit.SECONDS);

		// Proxy.NO_PROXY makes the client ignore system proxy settings. Only with the proxy flag
		// set does the BODY-level logger run, as a network interceptor that sees the request and
		// response as sent on the wire.
		if (isNoProxy()) {
			builder.proxy(Proxy.NO_PROXY);
		} else {
			builder.addNetworkInterceptor(loggingInterceptor);
		}

		boolean canUseHttpDns = AppCommonConfig.canUseHttpDns();
		// When HTTP DNS is allowed and a wrapper exists, it supplies the resolver and an event
		// listener that replaces the OkHttpEventListener set above, since the builder keeps one
		// listener. A null wrapper leaves system DNS and the shared listener.
		if (canUseHttpDns) {
			HttpDnsDataWrapper httpDnsDataWrapper = HttpDnsService.getHttpDnsDataWrapper();
			if (httpDnsDataWrapper != null) {
				builder.dns(httpDnsDataWrapper.getDns());
				builder.eventListener(httpDnsDataWrapper.getOkHttpEventListener());
			}
		}

		// builder is a non-null OkHttpClient.Builder, so the instanceof test is false and the
		// client comes from NBSOkHttp3Instrumentation.builderInit.
		okHttpClient = !(builder instanceof OkHttpClient.Builder)?builder.build():NBSOkHttp3Instrumentation.builderInit(builder);

		retrofit = new Retrofit.Builder()
		.baseUrl(BaseUrlConfig.baseUrl)
		.client(okHttpClient)
		.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
		.addConverterFactory(MyGsonConverterFactory.create())
		.build();
	}

	/**
	 * Differs from V1 only in two ways: parameters come from BaseParamsInterceptorV2, and
	 * ZZRefererInterceptor runs before the response and print-logging interceptors. As a result,
	 * those two see any request changes it makes, the reverse of V1.
	 */
	private void initRetrofitV2() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30887, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
		.eventListener(eventListener)
		.cookieJar(cookieJar)
		.addInterceptor(new BaseHeaderInterceptor())
		.addInterceptor(new BaseUrlInterceptor())
		.addInterceptor(new BaseParamsIntercepterWrapper(new BaseParamsInterceptorV2(), dynamicUrlInterceptor))
		.addInterceptor(new ApiSignInterceptor())
		.addInterceptor(new DebugChangeHostInterceptor())
		.addInterceptor(new ZZRefererInterceptor())
		.addInterceptor(responseInterceptor)
		.addInterceptor(printLoggingInterceptor)
		.dispatcher(dispatcher)
		.connectTimeout(30L, TimeUnit.SECONDS)
		.readTimeout(30L, TimeUnit.SECONDS)
		.writeTimeout(30L, TimeUnit.SECONDS);


		if (isNoProxy()) {
			builder.proxy(Proxy.NO_PROXY);
		} else {
			builder.addNetworkInterceptor(loggingInterceptor);
		}

		boolean canUseHttpDns = AppCommonConfig.canUseHttpDns();
		Logger2.log(tag, " retrofit canUseHttpDns:" +canUseHttpDns);
		if (canUseHttpDns) {
			HttpDnsDataWrapper httpDnsDataWrapper = HttpDnsService.getHttpDnsDataWrapper();
			if (httpDnsDataWrapper != null) {
				builder.dns(httpDnsDataWrapper.getDns());
				builder.eventListener(httpDnsDataWrapper.getOkHttpEventListener());
			}
		}

		okHttpClientV2 = !(builder instanceof OkHttpClient.Builder)?builder.build():NBSOkHttp3Instrumentation.builderInit(builder);



		retrofitV2 = new Retrofit.Builder()
		.baseUrl(BaseUrlConfig.baseUrl)
		.client(okHttpClientV2)
		.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
		.addConverterFactory(MyGsonConverterFactory.create())
		.build();
	}
	/**
	 * The unlocked check skips the lock once the instance exists. The second check inside the lock
	 * stops two threads that both saw null from each constructing a manager.
	 */
	public static RetrofitMgr getInstance() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30889, new Class[0], RetrofitMgr.class);
		if (result.isSupported) {
			return (RetrofitMgr) result.result;
		}

		if (instance == null) {
			synchronized (RetrofitMgr.class) {
				if (instance == null) {
					instance = new RetrofitMgr();
				}
			}
		}
		return instance;
	}

	private void initHttpComponents() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30885, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		//最大并发请求数
		dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(10);
		// Each line HttpLoggingInterceptor produces goes to Logger2 under the RetrofitMgr tag.
		loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {

			public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void log(String str) {
                if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 30894, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }

                Logger2.log(tag, str);
            }
        });
		eventListener = new OkHttpEventListener();
		// BODY logs request and response lines, headers and bodies. It only has effect in clients
		// built with useProxy set, since only those add this interceptor.
		loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

		// response interceptor
		responseInterceptor = new BaseResponseInterceptor();
		dynamicUrlInterceptor = new DynamicUrlInterceptor();
		printLoggingInterceptor = new PrintLoggingInterceptor();

		cookieJar = new ZljCookie();
	}

    /**
     * Only clients built afterwards, at first construction or by rebuildClients, see the new
     * value.
     */
    public static void setUseProxy(boolean useProxy) {
		RetrofitMgr.useProxy = useProxy;
	}


	<T> T createService(Class<T> service) {
		// Returns a proxy bound to the V1 Retrofit current at this call; a later rebuildClients
		// does not affect it.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{service}, this, changeQuickRedirect, false, 30891, new Class[]{Class.class}, Object.class);
		if (result.isSupported) {
			return (T) result.result;
		}
		return retrofit.create(service);
	}

	<T> T createServiceV2(Class<T> service) {
		// Same as createService but bound to the current V2 Retrofit.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{service}, this, changeQuickRedirect, false, 30892, new Class[]{Class.class}, Object.class);
		if (result.isSupported) {
			return (T) result.result;
		}
		return retrofitV2.create(service);
	}

    public ZljCookie getCookieJar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30886, new Class[0], ZljCookie.class);
        if (result.isSupported) {
            return (ZljCookie) result.result;
        }


        // If cookieJar were null, the returned ZljCookie would be a new one attached to neither
        // client.
        return cookieJar == null ? new ZljCookie() : (ZljCookie)cookieJar;
    }

	public Dispatcher getDispatcher() {
		return dispatcher;
	}

	public HttpLoggingInterceptor getLoggingInterceptor() {
		return loggingInterceptor;
	}

	/**
	 * Returns the V2 client current now; rebuildClients replaces it with a new object.
	 */
	public OkHttpClient getOkHttpClientV2() {
		return okHttpClientV2;
	}

	public Retrofit getRetrofitV2() {
		return retrofitV2;
	}

    /**
     * Inverse of useProxy; both builders read it to choose between NO_PROXY and the network
     * logger.
     */
    public boolean isNoProxy() {
		return !useProxy;
	}
}
