/*
 * Process-wide singleton that maps a unique key to a pending ResultCallback. Callbacks are added,
 * looked up and removed by that key, and an entry stays until removeCallback is called for it.
 */
package com.ralsavex.router.api.center;

import android.text.TextUtils;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.router.api.ResultCallback;

import java.util.concurrent.ConcurrentHashMap;

/**
 * center to save all api callback
 */
public class CallbackCenter {

    // callbacks [unique,callback]
    private ConcurrentHashMap<String, ResultCallback> callbacks = new ConcurrentHashMap<>();
    /**
     * Volatile, so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private volatile static CallbackCenter instance = null;

    private CallbackCenter() {
    }

    public static CallbackCenter getInstance() {
        if (instance == null) {
            synchronized (CallbackCenter.class) {
                if (instance == null) {
                    instance = new CallbackCenter();
                }
            }
        }
        return instance;
    }

    /**
     * An empty key or a null callback is silently ignored. Re-adding an existing key replaces the
     * earlier callback.
     */
    public void addCallback(String unique, ResultCallback callback) {
        if (TextUtils.isEmpty(unique) || callback == null) {
            return;
        }
        callbacks.put(unique, callback);
        ZLog.logFormat("API ROUTER: add api callback, unique:%s", unique);
    }

    public ResultCallback getCallback(String unique) {
        // Not guarded like add and remove: ConcurrentHashMap throws NullPointerException for a
        // null key.
        return callbacks.get(unique);
    }

    public void removeCallback(String unique) {
        if (TextUtils.isEmpty(unique)) {
            return;
        }
        callbacks.remove(unique);
        ZLog.logFormat("API ROUTER: remove api callback, unique:%s", unique);
    }
}
