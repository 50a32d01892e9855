/*
 * Keeps one process-wide registry that maps caller-chosen tags to RxJava Disposables, so a running
 * request can be cancelled by its tag. Callers put a tag when subscribing, remove it when the
 * request ends, and call cancel to dispose it and drop it; isDisposed answers true for any tag not
 * registered. Each public method first asks PatchProxy, and when a patch redirect is installed the
 * call is handed to it instead of running the body.
 */
package com.welbelix.network.cancel;

import androidx.collection.ArrayMap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;

/**
 * 请求的管理，通过 tag 标记每个请求，方便取消。
 */
public class RequestManagerImpl implements RequestManager<Object> {

    /**
     * volatile, so a thread that sees a non-null value outside the lock also sees a fully
     * constructed object.
     */
    private static volatile RequestManagerImpl instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    private RequestManagerImpl() {
    }

    public static RequestManagerImpl getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 37836, new Class[0],
                RequestManagerImpl.class)) {
            return (RequestManagerImpl) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    37836, new Class[0], RequestManagerImpl.class);
        }
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (RequestManagerImpl.class) {
                if (instance == null) {
                    instance = new RequestManagerImpl();
                }
            }
        }
        return instance;
    }

    //请求集合管理
    private ArrayMap<Object, Disposable> disposables = new ArrayMap<>();

    //添加
    public void put(Object tag, Disposable disposable) {
        if (PatchProxy.isSupport(new Object[]{tag, disposable}, this, changeQuickRedirect, false, 37837,
                new Class[]{Object.class, Disposable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, disposable}, this, changeQuickRedirect, false, 37837,
                    new Class[]{Object.class, Disposable.class}, Void.TYPE);
            return;
        }
        // A later put with the same tag replaces the stored Disposable; the replaced one is not
        // disposed here.
        disposables.put(tag, disposable);
    }

    //移除
    public void remove(Object tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, 37838,
                new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, 37838,
                    new Class[]{Object.class}, Void.TYPE);
            return;
        }
        if (disposables.isEmpty()) {
            return;
        }
        // Only drops the entry, so the request keeps running, unlike cancel; an unknown tag is
        // ignored.
        disposables.remove(tag);
    }

    /**
     * 对外提供主动取消的方法
     * cancel 的逻辑：先把请求拿出来进行取消，然后把它从集合中移除。
     */
    public void cancel(Object tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, 37839,
                new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, 37839,
                    new Class[]{Object.class}, Void.TYPE);
            return;
        }
        if (disposables.isEmpty()) {
            return;
        }
        // An unknown tag has nothing to dispose, so the call does nothing.
        if (disposables.get(tag) == null) {
            return;
        }
        // Skipping an entry that is already disposed keeps dispose from running twice; the entry
        // is removed either way.
        if (!disposables.get(tag).isDisposed()) {
            disposables.get(tag).dispose();//取消某个请求。
        }
        disposables.remove(tag);
    }

    /**
     * 判断是否已取消，没有记录的 tag 视为已取消
     */
    public boolean isDisposed(Object tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false, 37841,
                new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{tag}, this, changeQuickRedirect, false, 37841,
                    new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        // An empty map or an unknown tag gives true, so a request that finished and was removed
        // looks the same as one that was never registered.
        if (disposables.isEmpty()) {
            return true;
        }
        if (disposables.get(tag) == null) {
            return true;
        }
        return disposables.get(tag).isDisposed();
    }
}
