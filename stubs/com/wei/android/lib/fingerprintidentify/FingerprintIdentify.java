/*
 * Stand-in for the FingerprintIdentify library, which Maven does not serve. It reads a
 * fingerprint sensor, a device that this host does not have: the stand-in reports no sensor, so
 * identification never starts. Only the members that the app calls are here.
 */
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

public class FingerprintIdentify {
    public FingerprintIdentify(Context context) {
    }

    public void setSupportAndroidL(boolean support) {
    }

    public void init() {
    }

    public boolean isHardwareEnable() {
        return false;
    }

    public boolean isRegisteredFingerprint() {
        return false;
    }

    /** Without a sensor the identification fails at once, as it does on a phone without one. */
    public void startIdentify(int maxAvailableTimes, BaseFingerprint.IdentifyListener listener) {
        if (listener != null) {
            listener.onFailed(false);
        }
    }

    public void cancelIdentify() {
    }
}
