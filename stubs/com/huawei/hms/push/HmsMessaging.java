/*
 * Stand-in for the Huawei HMS push SDK, which Maven does not serve: only the members the app
 * calls. No HMS core runs on this host: no token and no message arrive, and topic requests fail.
 */
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

public class HmsMessaging {
    private static HmsMessaging instance;
    private boolean autoInitEnabled;

    private HmsMessaging() {
    }

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enable) {
        autoInitEnabled = enable;
    }

    public Task<Void> subscribe(String topic) {
        return Task.failed(new Exception("HMS core is not available"));
    }

    public Task<Void> unsubscribe(String topic) {
        return Task.failed(new Exception("HMS core is not available"));
    }
}
