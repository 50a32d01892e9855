package com.sylatec.debuglibrary.broad;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the debug screens that a setting changed outside them (the screenshot sign-in state, as
 * JSON).
 */
public class DebugNotifyListenerManager {
    private static final DebugNotifyListenerManager INSTANCE = new DebugNotifyListenerManager();
    private final List<DebugNotifyListener> listeners = new CopyOnWriteArrayList<>();

    public interface DebugNotifyListener {
        void onNotify(String message);
    }

    public static DebugNotifyListenerManager getInstance() {
        return INSTANCE;
    }

    public void addListener(DebugNotifyListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DebugNotifyListener listener) {
        listeners.remove(listener);
    }

    public void notifyListeners(String message) {
        for (DebugNotifyListener listener : listeners) {
            listener.onNotify(message);
        }
    }
}
