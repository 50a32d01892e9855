/*
 * Process-wide singleton that records the IApiService of each connected service in a two-level
 * map: process, then service class, then service. Registration and lookup need both keys, and
 * findService searches every process for a class name. Every method is synchronized on the
 * instance, so creating a process's inner map and putting into it cannot race. Empty or missing
 * keys make each method return null or do nothing.
 */
package com.ralsavex.router.api.center;

import android.text.TextUtils;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.router.api.IApiService;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

/**
 * center to store {service,binder} object when a service connected
 */
public class ConnectedServiceCenter {

    // <process,<serviceClass,binder>>
    private final ConcurrentHashMap<String, ConcurrentHashMap<String, IApiService>> services = new ConcurrentHashMap<>();
    private volatile static ConnectedServiceCenter instance = null;

    private ConnectedServiceCenter() {
    }

    public static ConnectedServiceCenter getInstance() {
        if (instance == null) {
            synchronized (ConnectedServiceCenter.class) {
                if (instance == null) {
                    instance = new ConnectedServiceCenter();
                }
            }
        }
        return instance;
    }

    /**
     * The first service for a process creates that process's inner map. Adding the same process
     * and class again replaces the stored service.
     */
    public synchronized void addService(String process, String className, IApiService service) {
        if (TextUtils.isEmpty(process) || TextUtils.isEmpty(className) || service == null) {
            return;
        }
        ZLog.logFormat("API ROUTER: add connected api service, service:%s", className);
        ConcurrentHashMap<String, IApiService> stringIApiServiceConcurrentHashMap = services.get(process);
        if (stringIApiServiceConcurrentHashMap == null) {
            stringIApiServiceConcurrentHashMap = new ConcurrentHashMap<>();
            services.put(process, stringIApiServiceConcurrentHashMap);
        }
        stringIApiServiceConcurrentHashMap.put(className, service);
    }

    public synchronized IApiService getService(String process, String className) {
        if (TextUtils.isEmpty(process) || TextUtils.isEmpty(className)) {
            return null;
        }
        ConcurrentHashMap<String, IApiService> stringIApiServiceConcurrentHashMap = services.get(process);
        // An empty inner map is treated like a missing one, so the caller gets null either way.
        if (stringIApiServiceConcurrentHashMap == null || stringIApiServiceConcurrentHashMap.isEmpty()) {
            return null;
        }
        return stringIApiServiceConcurrentHashMap.get(className);
    }

    public synchronized Collection<IApiService> getServices(String process) {
        if (TextUtils.isEmpty(process)) {
            return null;
        }
        ConcurrentHashMap<String, IApiService> stringIApiServiceConcurrentHashMap = services.get(process);
        if (stringIApiServiceConcurrentHashMap == null || stringIApiServiceConcurrentHashMap.isEmpty()) {
            return null;
        }
        // Returns the map's live values view, not a copy. Later additions and removals show
        // through it, and iterating it happens outside this lock.
        return stringIApiServiceConcurrentHashMap.values();
    }

    public synchronized IApiService findService(String className) {
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        // Returns the first inner map holding the class. If the same class is registered under two
        // processes, which one wins follows hash map iteration order.
        Collection<ConcurrentHashMap<String, IApiService>> hashMaps = services.values();
        if (hashMaps == null || hashMaps.isEmpty()) {
            return null;
        }
        for (ConcurrentHashMap<String, IApiService> hashMap : hashMaps) {
            if (hashMap.containsKey(className)) {
                return hashMap.get(className);
            }
        }
        return null;
    }

    /**
     * Drops the process entry once its last service is removed, so empty inner maps do not build
     * up.
     */
    public synchronized void removeService(String process, String serviceClass) {
        if (TextUtils.isEmpty(process) || TextUtils.isEmpty(serviceClass)) {
            return;
        }
        ZLog.logFormat("API ROUTER: remove connected api service, service:%s", serviceClass);
        ConcurrentHashMap<String, IApiService> map = services.get(process);
        if (map != null) {
            map.remove(serviceClass);
            if (map.isEmpty()) {
                services.remove(process);
            }
        }

    }
}
