/*
 * Holds a list of listeners of type T that subclasses fan their events out to. addListener,
 * removeListener and clearListeners first pass the call to PatchProxy, and return early (with the
 * proxy's result, where there is one) when it reports isSupported. The list is a
 * CopyOnWriteArrayList, so a subclass can loop over it while listeners are added or removed, and
 * each loop sees a fixed snapshot.
 */
package com.ralbenor.hdphone.mvp.model.home.functions;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @Note 通用观察者
 */
public class HomeFunctionEmitter<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String tag = this.getClass().getSimpleName();
    /**
     * Duplicates and nulls are accepted, so a listener added twice receives each event twice.
     */
    protected CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<>();

    public void addListener(T listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 6808, new Class[]{Object.class},
                void.class).isSupported) {
            return;
        }
        listeners.add(listener);
    }

    public boolean removeListener(T listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 6809,
                new Class[]{Object.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The method returns true only if the listener was present. remove drops only the first
        // copy, so a listener added twice stays registered once.
        if (listeners.contains(listener)) {
            listeners.remove(listener);
            return true;
        }
        return false;
    }

    public void clearListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6810, new Class[0], void.class).isSupported) {
            return;
        }
        listeners.clear();
    }
}
