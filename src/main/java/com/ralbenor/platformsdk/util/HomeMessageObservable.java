/*
 * Base for observable holders that keeps the observers in a list subclasses read through the
 * protected field. register adds a non-null observer once, judged by equals, and unregister
 * removes it. Both lock the list itself, so that monitor is the one guarding it.
 */
package com.ralbenor.platformsdk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public abstract class HomeMessageObservable<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected final ArrayList<T> observers = new ArrayList<T>();

    public void register(T observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 34004, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (observer == null) {
            return;
        }
        synchronized (observers) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public void unregister(T observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 34005, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (observer == null) {
            return;
        }
        synchronized (observers) {
            // Because register blocks duplicates, this removes the single equal entry; an unknown
            // or null observer changes nothing.
            int index = observers.indexOf(observer);
            if (index != -1) {
                observers.remove(index);
            }
        }
    }

}
