/*
 * Hands out request identifiers in two forms. nextId returns the next value of a process-wide
 * integer sequence held in a static AtomicInteger. createRequestId joins the device UUID with the
 * current time in milliseconds. The class is a lazily created singleton, but because the counter
 * is static, every caller shares one sequence.
 */
package com.ralbenor.platformsdk.logic.core.http;

import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.atomic.AtomicInteger;

public class RequestIdMgr {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile RequestIdMgr instance;
    /**
     * Starts at 1, so the first nextId returns 1 and the second returns 2. getAndIncrement is
     * atomic across threads and wraps to Integer.MIN_VALUE after Integer.MAX_VALUE.
     */
    private static AtomicInteger counter = new AtomicInteger(1);

    private RequestIdMgr() {
    }

    public static RequestIdMgr getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30874, new Class[0], RequestIdMgr.class);
        if (proxy.isSupported) {
            return (RequestIdMgr) proxy.result;
        }
        if (instance == null) {
            synchronized (RequestIdMgr.class) {
                if (instance == null) {
                    instance = new RequestIdMgr();
                }
            }
        }
        return instance;
    }

    public int nextId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30875, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        return counter.getAndIncrement();
    }

    public String createRequestId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30876, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The two parts are joined with no separator, so a UUID "abc" and a time of 1234 ms give
        // "abc1234". Two calls within the same millisecond on one device return the same string.
        return String.format("%1$s%2$s", DeviceUuidFactory.getInstance().getDeviceUuid(), System.currentTimeMillis());
    }
}
