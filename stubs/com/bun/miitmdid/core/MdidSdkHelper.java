/*
 * Stand-in for the MSA OAID SDK (miit_mdid), which Maven does not serve: only the members the app
 * calls. This host has no OAID provider, so the device is reported as not supported.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static final int SDK_VERSION_CODE = 20210301;
    /** The code the SDK returns when the device has no OAID provider. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
    /** The code the SDK returns when the certificate was not accepted. */
    public static final int INIT_ERROR_CERT_ERROR = 1008616;

    private static boolean certInit;

    public static boolean InitCert(Context context, String pem) {
        certInit = !TextUtils.isEmpty(pem);
        return certInit;
    }

    public static void setGlobalTimeout(long timeoutMillis) {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return certInit ? INIT_ERROR_DEVICE_NOSUPPORT : INIT_ERROR_CERT_ERROR;
    }

    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        return InitSdk(context, isLogOn, listener);
    }
}
