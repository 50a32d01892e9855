/*
 * Stand-in for the FQL instalment pay SDK (outside Maven): called members only.
 * The SDK's server (the instalment pay service) is not rebuilt: every request is answered, on
 * the main thread, with a failure that says so.
 */
package com.ixlelor.net;

import android.os.Handler;
import android.os.Looper;

public final class NetworkManager {
    public static final int SERVER_UNAVAILABLE = 1003;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NetworkManager() {
    }

    public static <T> void execute(final NetworkRequest<T> request) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                request.callback.onFailure(new NetworkException(SERVER_UNAVAILABLE,
                        "the FQL server is not available here"));
            }
        });
    }
}
