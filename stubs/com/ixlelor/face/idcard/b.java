/*
 * Stand-in for the FQL instalment pay SDK (outside Maven; its obfuscated build): called members
 * only. The thread that authorizes the MegLive ID card SDK's licence; the face-check SDKs are not
 * rebuilt, so the authorization fails (on the main thread), as the other face stand-ins do.
 */
package com.ixlelor.face.idcard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class b extends Thread {

    public interface a {
        void onSuccess();

        void onFail();
    }

    private final a callback;
    private volatile boolean stopped;

    public b(Context context, a callback) {
        this.callback = callback;
    }

    /** Whether the authorization is still running. */
    public boolean a() {
        return isAlive();
    }

    /** Stops the authorization: no answer comes after this. */
    public void b() {
        stopped = true;
        interrupt();
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!stopped) {
                    callback.onFail();
                }
            }
        });
    }
}
