/*
 * Process-wide cache of service objects built by RetrofitMgr. getInstance lazily creates the
 * single factory, and getService or the deprecated getServiceByClass return the object for an
 * interface class, creating it on the first request for that class. The two methods keep separate
 * maps because one uses createService and the other createServiceV2, so the same class can map to
 * two different objects.
 */
package com.ralbenor.platformsdk.logic.core.http;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 网络工具类
 */
public class HttpServicesFactory {
    private static volatile HttpServicesFactory instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keyed by the requested interface class; values are whatever RetrofitMgr built for that
     * class.
     */
    private ConcurrentHashMap<Class, Object> legacyServiceCache = new ConcurrentHashMap<>();
    private ConcurrentHashMap<Class, Object> serviceCache = new ConcurrentHashMap<>();

    private HttpServicesFactory() {

    }

    public static HttpServicesFactory getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30832, new Class[0], HttpServicesFactory.class);
        if (result.isSupported) {
            return (HttpServicesFactory) result.result;
        }
        // Double-checked creation keeps a single factory; the field is volatile, so a fully built
        // factory is visible across threads.
        if (instance == null) {
            synchronized (HttpServicesFactory.class) {
                if (instance == null) {
                    instance = new HttpServicesFactory();
                }
            }
        }
        return instance;
    }

    /**
     * @deprecated 老的网络请求
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    public <T> T getServiceByClass(Class<T> clazz) {
        Object service = legacyServiceCache.get(clazz);
        // A null lookup means this class has not been requested yet; the new object is stored so
        // later calls for the same class return it instead of building again.
        if (service == null) {
            service = RetrofitMgr.getInstance().createService(clazz);
            legacyServiceCache.put(clazz, service);
        }
        return (T) service;
    }

    public <T> T getService(Class<T> clazz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 30833, new Class[]{Class.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        Object service = serviceCache.get(clazz);
        if (service == null) {
            service = RetrofitMgr.getInstance().createServiceV2(clazz);
            serviceCache.put(clazz, service);
        }
        return (T) service;
    }
}
