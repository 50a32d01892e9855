/*
 * Tracks in-flight RxJava subscriptions by integer call id so that they can be cancelled later.
 * add stores a weak reference to each Disposable, and cancel disposes the Disposable found under
 * an id and then drops its entry. remove drops an entry without disposing it, and contains reports
 * whether an id still has an entry. An entry stays until remove or a successful cancel, even after
 * its Disposable has been garbage-collected.
 */
package com.ralbenor.platformsdk.logic.core.http;

import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public class RequestMgr {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static RequestMgr instance;
    private final String tag = "RequestMgr";
    /**
     * Weak references mean this map never keeps a subscription alive. If the referent is
     * collected, cancel returns false but the key stays, so contains can still report true.
     */
    protected ConcurrentHashMap<Integer, WeakReference<Disposable>> disposables = new ConcurrentHashMap<>();

    private RequestMgr() {
    }

    public static RequestMgr getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30877, new Class[0], RequestMgr.class);
        if (proxy.isSupported) {
            return (RequestMgr) proxy.result;
        }
        if (instance == null) {
            synchronized (RequestMgr.class) {
                if (instance == null) {
                    instance = new RequestMgr();
                }
            }
        }
        return instance;
    }

    public void add(int callId, Disposable disposable) {
        if (PatchProxy.proxy(new Object[]{new Integer(callId), disposable}, this, changeQuickRedirect, false, 30878, new Class[]{Integer.TYPE, Disposable.class}, Void.TYPE).isSupported) {
            return;
        }
        // A second add under the same id replaces the earlier reference without disposing the
        // earlier subscription.
        disposables.put(callId, new WeakReference<>(disposable));
    }

    public void remove(int requestId) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 30879, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        disposables.remove(requestId);
    }

    public boolean cancel(int callId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(callId)}, this, changeQuickRedirect, false, 30880, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            // Returns false for an unknown id; the checks below also return false when the
            // reference has been cleared or the Disposable is already disposed, leaving that entry
            // in the map.
            if (disposables == null || disposables.get(callId) == null) return false;
            Disposable d = disposables.get(callId).get();
            Logger2.debug(tag, "d = " + d);
            if (d == null || d.isDisposed()) return false;
            d.dispose();
            // The entry is removed only after dispose, so a true result means the id is no longer
            // tracked.
            remove(callId);
            Logger2.debug(tag, "cancel req " + callId);
            return true;
        } catch (Exception e) {
            // Any exception from the lookup, dispose or logging is logged and turned into a false
            // return, and the entry may remain.
            Logger2.error(tag, "取消失败 " + e);
        }
        return false;
    }

    public boolean contains(int requestId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 30881, new Class[]{Integer.TYPE}, Boolean.TYPE);
        // Checks only for the key. It does not look at whether the weak reference is still set or
        // the Disposable is still active.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : disposables.containsKey(requestId);
    }
}
