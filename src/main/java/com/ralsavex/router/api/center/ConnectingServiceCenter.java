/*
 * Process-wide singleton that tracks services whose connection is in progress. It maps each
 * service class to the controller id that started it, or to an empty placeholder. Callers record
 * entries, ask by service class or by id whether a connection is pending, and remove the entry by
 * bean.
 */
package com.ralsavex.router.api.center;

import android.text.TextUtils;

import com.ralsavex.router.api.bean.ControllerBean;

import java.util.concurrent.ConcurrentHashMap;

/**
 * center to save each service when it's connecting
 */
public class ConnectingServiceCenter {

    // connecting services <serviceClass,uid>
    private final ConcurrentHashMap<String, String> connecting = new ConcurrentHashMap<>();
    private volatile static ConnectingServiceCenter instance = null;

    private ConnectingServiceCenter() {
    }

    public static ConnectingServiceCenter getInstance() {
        if (instance == null) {
            synchronized (ConnectingServiceCenter.class) {
                if (instance == null) {
                    instance = new ConnectingServiceCenter();
                }
            }
        }
        return instance;
    }

    /**
     * Invalid beans are ignored. A valid bean overwrites any existing entry for its service class,
     * including a placeholder.
     */
    public void addConnecting(ControllerBean bean) {
        if (ControllerBean.isValid(bean)) {
            synchronized (this) {
                connecting.put(bean.getServiceClass(), bean.getId());
            }
        }
    }

    /**
     * Only inserts when the class is absent, so a real id recorded by addConnecting is never
     * replaced by the placeholder.
     */
    public void markConnecting(String serviceClass) {
        if (TextUtils.isEmpty(serviceClass)) {
            return;
        }
        synchronized (this) {
            if (!connecting.containsKey(serviceClass)) {
                connecting.put(serviceClass, "");
            }
        }
    }

    /**
     * Scans every entry. An empty uid returns false, so placeholder entries are visible only
     * through isConnectingKey.
     */
    public boolean isConnectingValue(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            synchronized (this) {
                return connecting.containsValue(uid);
            }
        }
        return false;
    }

    public boolean isConnectingKey(String serviceClass) {
        if (!TextUtils.isEmpty(serviceClass)) {
            synchronized (this) {
                return connecting.containsKey(serviceClass);
            }
        }
        return false;
    }

    /**
     * Removes by service class whatever id is stored, even one written by another bean with the
     * same class.
     */
    public void removeConnecting(ControllerBean bean) {
        if (ControllerBean.isValid(bean)) {
            synchronized (this) {
                connecting.remove(bean.getServiceClass());
            }
        }
    }
}
