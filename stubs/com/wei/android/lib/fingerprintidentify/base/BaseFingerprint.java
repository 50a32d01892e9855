/*
 * Stand-in for the FingerprintIdentify library, which Maven does not serve. It reads a
 * fingerprint sensor, a device that this host does not have: the stand-in reports no sensor, so
 * identification never starts. Only the members that the app calls are here.
 */
package com.wei.android.lib.fingerprintidentify.base;

public abstract class BaseFingerprint {
    /** What an identification tells its caller. */
    public interface IdentifyListener {
        void onSucceed();

        void onNotMatch(int availableTimes);

        void onFailed(boolean isDeviceLocked);

        void onStartFailedByDeviceLocked();
    }
}
