/*
 * Hands out the shared OkHttpClient through a lazily created singleton, so callers go through
 * getInstance and then getClient. Each method first offers the call to the Robust PatchProxy
 * redirect and returns the redirect's result when it claims the call. No client is built or stored
 * here; OkHttpManager owns it.
 */
package com.welbelix.network.retrofit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import okhttp3.OkHttpClient;

public class OkHttpFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static OkHttpFactory instance;

    private OkHttpFactory() {

    }

    public static OkHttpFactory getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37914, new Class[0], OkHttpFactory.class);
        if (result.isSupported) {
            return (OkHttpFactory) result.result;
        }
        // Double-checked locking: the outer check avoids taking the lock once the instance exists,
        // and the inner check stops two racing threads from both constructing one.
        if (instance == null) {
            synchronized (OkHttpFactory.class) {
                if (instance == null) {
                    instance = new OkHttpFactory();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getClient() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37915, new Class[0], OkHttpClient.class);
        if (result.isSupported) {
            return (OkHttpClient) result.result;
        }
        // Every call returns the same client held by the OkHttpManager singleton, which builds it
        // on first use.
        return OkHttpManager.getInstance().getOkHttpClient();
    }
}
