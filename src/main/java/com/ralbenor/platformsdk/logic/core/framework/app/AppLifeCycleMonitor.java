/*
 * Process-wide registry that passes app foreground and background events on to registered
 * callbacks. Callers register through addCallback and removeCallback on the single instance, which
 * is created eagerly. Whatever code detects a transition calls notifyForeground or
 * notifyBackground. The list is copy-on-write, so registration and notification may happen on
 * different threads, and a callback may add or remove callbacks while it is being notified without
 * disturbing the loop.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Detail:APP 生命周期检测
 */
public class AppLifeCycleMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final static AppLifeCycleMonitor getInstance() {
        return instance;
    }

    private AppLifeCycleMonitor(){}

    public final static AppLifeCycleMonitor instance = new AppLifeCycleMonitor();

    /**
     * Each notify pass iterates a snapshot, so a callback removed during a pass still gets that
     * pass's event. Adding one callback twice makes it notified twice, and removeCallback drops
     * only one copy.
     */
    private List<IAppLifeCycleCallback> callbacks = new CopyOnWriteArrayList<>();

    public void notifyForeground(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30426, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (IAppLifeCycleCallback callback : callbacks){
            if (callback != null) {
                callback.onForeground();
            }
        }
    }

    public void notifyBackground(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30427, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (IAppLifeCycleCallback callback : callbacks){
            if (callback != null) {
                callback.onBackground();
            }
        }
    }

    public void addCallback(IAppLifeCycleCallback callback){
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 30424, new Class[]{IAppLifeCycleCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(IAppLifeCycleCallback callback){
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 30425, new Class[]{IAppLifeCycleCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        callbacks.remove(callback);
    }

    public interface IAppLifeCycleCallback{
        void onForeground();

        void onBackground();
    }
}
