/*
 * Obtains the device's OAID through the MdidSdkHelper identifier SDK and hands it to an
 * OAIDSupperListener. One shared instance loads a native library and checks the SDK version when
 * it is created. getOAID loads the PEM certificate from assets into the SDK until one attempt
 * succeeds, starts the SDK with a callback, and logs the returned status code. The identifier
 * arrives through onSupport, which passes it to handleIds and then to the listener.
 */
package com.ralbenor.hdphone.mvp.common.logic.oaid;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.Logger2;

public class ZljOAIDHelper {

    private final boolean debugMode;
    private boolean certInit;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ZljOAIDHelper instance;

    public static ZljOAIDHelper getInstance() {
        if (instance == null) {
            synchronized (ZljOAIDHelper.class) {
                if (instance == null) {
                    instance = new ZljOAIDHelper();
                }
            }
        }
        return instance;
    }

    private ZljOAIDHelper() {
        // Debug flag passed on to InitSdk on every call.
        debugMode = BaseApplication.isDebug();
        try {
            System.loadLibrary("nllvm1623827671");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (MdidSdkHelper.SDK_VERSION_CODE != 20210301) {
            Logger2.error("OAIDHelper", "SDK version incorrect.");
        }
    }

    public void getOAID(Context context, OAIDSupperListener listener) {

        long start = System.currentTimeMillis();

        // Certificate setup repeats on each call until it succeeds once; after that the flag skips
        // it.
        if (!certInit) {
            certInit = MdidSdkHelper.InitCert(context, CertTools.loadPemFromAssetFile(context, "com.ralbenor.hdphone.cert.pem"));
            Logger2.warn("OAIDHelper", "isCertInit: " + certInit);
            if (!certInit) {
                Logger2.warn("OAIDHelper", "getOAID: cert init failed");
            }
        }

        // The listener is reached only through onSupport, so callers get nothing if the SDK never
        // calls back.
        int errCode = MdidSdkHelper.InitSdk(context, debugMode, new IIdentifierListener() {
            @Override
            public void onSupport(IdSupplier idSupplier) {
                handleIds(idSupplier, listener);
            }
        });

        long used = System.currentTimeMillis() - start;
        Logger2.debug("OAIDHelper", "call sdk time used(ms): " + used);

        // Each known code only selects a log message and level and changes no flow; a delayed
        // result still arrives later through onSupport.
        if (errCode == 1008616) {
            Logger2.warn("OAIDHelper", "cert not init or check not pass");
        } else if (errCode == 1008612) {
            Logger2.warn("OAIDHelper", "device not supported");
        } else if (errCode == 1008613) {
            Logger2.warn("OAIDHelper", "failed to load config file");
        } else if (errCode == 1008611) {
            Logger2.warn("OAIDHelper", "manufacturer not supported");
        } else if (errCode == 1008615) {
            Logger2.warn("OAIDHelper", "sdk call error");
        } else if (errCode == 1008614) {
            Logger2.info("OAIDHelper", "result delay (async)");
        } else if (errCode == 1008610) {
            Logger2.info("OAIDHelper", "result ok (sync)");
        } else {
            Logger2.warn("OAIDHelper", "getOAID: unknown code: " + errCode);
        }
    }

    /**
     * Passes the OAID to the listener, or null when the supplier is missing; the other identifiers
     * and flags are only logged.
     */
    private void handleIds(IdSupplier _ids, OAIDSupperListener listener) {
        String oaid = null;
        if (_ids != null) {
            boolean support = _ids.isSupported();
            boolean limit = _ids.isLimited();
            oaid = _ids.getOAID();

            String vaid = _ids.getVAID();
            String aaid = _ids.getAAID();
            String msg = "support: " + (support ? "true" : "false") + "\n" +
                    "limit: " + (limit ? "true" : "false") + "\n" +
                    "OAID: " + oaid + "\n" +
                    "VAID: " + vaid + "\n" +
                    "AAID: " + aaid + "\n";
            Logger2.debug("OAIDHelper", "onSupport: ids: \n" + msg);
        } else {
            Logger2.warn("OAIDHelper", "onSupport: supplier is null");
        }
        if (listener != null) {
            listener.onOAIDResult(oaid);
        }
    }
}
