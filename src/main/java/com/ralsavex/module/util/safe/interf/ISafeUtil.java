package com.ralsavex.module.util.safe.interf;

import android.content.Context;

import com.ralsavex.module.util.safe.third.EmulatorCheckCallback;

/**
 * Checks of the environment the app runs in.
 */
public interface ISafeUtil {
    /**
     * @return the proxy that the network goes through ("host:port"), or "" when there is none
     */
    String networkProxy(Context context);

    /**
     * @return whether an su binary is on the device
     */
    boolean isRoot();

    /**
     * @return whether the device looks like an emulator; the callback is told why
     */
    boolean isEmulator(Context context, EmulatorCheckCallback callback);
}
