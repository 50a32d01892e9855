/*
 * A single process-wide instance keeps the registered ShotNotifyListener objects and passes each
 * action string to every one of them, in the order they were added.
 */
package com.welbelix.shot.broad;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听管理器
 */
public class ShotNotifyListenerManager {
    private static final ShotNotifyListenerManager instance = new ShotNotifyListenerManager();
    /**
     * CopyOnWriteArrayList lets a listener add or remove listeners during notifyListeners. The
     * loop that is already running keeps using the snapshot taken when it started.
     */
    private final List<ShotNotifyListener> listeners = new CopyOnWriteArrayList<>();

    private ShotNotifyListenerManager() {
    }

    public static ShotNotifyListenerManager getInstance() {
        return instance;
    }

    /**
     * A null listener is ignored. Duplicates are not checked, so adding the same listener twice
     * makes it run twice per action.
     */
    public void addListener(ShotNotifyListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void notifyListeners(String action) {
        for (ShotNotifyListener listener : listeners) {
            listener.onNotify(action);
        }
    }

    public void removeListener(ShotNotifyListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
}
