/*
 * Stand-in for the vivo push SDK, which Maven does not serve: only the members the app calls.
 * No vivo push service runs on this host: the device reports no support, so nothing registers.
 */
package com.vivo.push;

import android.content.Context;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

public class PushClient {
    /** The state code the SDK reports when the device has no vivo push service. */
    public static final int CODE_UNSUPPORTED = 101;
    private static PushClient instance;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public boolean isSupport() {
        return false;
    }

    public void initialize(PushConfig config) throws VivoPushException {
        throw new VivoPushException("vivo push is not supported on this device");
    }

    public void bindAlias(String alias, IPushActionListener listener) {
        listener.onStateChanged(CODE_UNSUPPORTED);
    }

    public void unBindAlias(String alias, IPushActionListener listener) {
        listener.onStateChanged(CODE_UNSUPPORTED);
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(CODE_UNSUPPORTED);
    }

    public void turnOffPush(IPushActionListener listener) {
        listener.onStateChanged(CODE_UNSUPPORTED);
    }

    public void setTopic(String topic, IPushActionListener listener) {
        listener.onStateChanged(CODE_UNSUPPORTED);
    }

    public void delTopic(String topic, IPushActionListener listener) {
        listener.onStateChanged(CODE_UNSUPPORTED);
    }

    public void getRegId(IPushQueryActionListener listener) {
        listener.onFail(CODE_UNSUPPORTED);
    }
}
