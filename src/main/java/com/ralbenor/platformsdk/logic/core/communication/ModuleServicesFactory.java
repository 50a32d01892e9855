/*
 * Process-wide registry that resolves module services by name: getService checks a concurrent
 * cache and, on a miss, asks the installed ServiceFetcher, caching any non-null result. Until a
 * fetcher is set, a miss returns null. Any exception during lookup is printed and becomes null.
 */
package com.ralbenor.platformsdk.logic.core.communication;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 模块服务实现类的工厂
 */
public class ModuleServicesFactory<T extends BaseModuleServices> {

    /**
     * This is keyed by service name and stores only non-null services. ConcurrentHashMap rejects
     * null keys, so a null name throws and getService returns null.
     */
    private ConcurrentHashMap<String, BaseModuleServices> serviceCache;
    private static final ModuleServicesFactory<? extends BaseModuleServices> INSTANCE = new ModuleServicesFactory<>();
    private ServiceFetcher<T> serviceFetcher;
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface ServiceFetcher<T> {
        T getService(@NonNull String serviceName);
    }

    private ModuleServicesFactory() {
        serviceCache = new ConcurrentHashMap<>();
    }

    public static ModuleServicesFactory<?> getInstance() {
        return INSTANCE;
    }

    public <T extends BaseModuleServices> T getService(String service) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{service}, this, changeQuickRedirect, false, 30384, new Class[]{String.class}, BaseModuleServices.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        try {
            BaseModuleServices server = serviceCache.get(service);
            // Two threads that miss at once may both call the fetcher, and the later put replaces
            // the earlier entry.
            if (server == null && serviceFetcher != null) {
                server = serviceFetcher.getService(service);
                if (server != null) {
                    serviceCache.put(service, server);
                    return (T) server;
                }
            }
            return (T) server;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The name under which part of the app looks services up; the same lookup as getService.
     */
    public <T extends BaseModuleServices> T getService2(String service) {
        return getService(service);
    }

    public void setServiceFetcher(ServiceFetcher fetcher) {
        // A null fetcher is ignored, so once set, the fetcher can be replaced but not cleared.
        if (fetcher != null) {
            this.serviceFetcher = fetcher;
        }
    }

}
