/*
 * Process-wide registry of key-down listeners: one eagerly created instance holds a list of
 * ICallback that callers add to and remove from, and dispatchKeyDown forwards each key-down event
 * to every registered non-null callback in the order they were added. The list is a plain
 * ArrayList with no locking of its own.
 */
package com.ralbenor.platformsdk.util;

import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class KeyCodeMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<ICallback> callbacks = new ArrayList<>();

    private static final KeyCodeMonitor INSTANCE = new KeyCodeMonitor();

    private KeyCodeMonitor() {
    }

    public static KeyCodeMonitor getInstance() {
        return INSTANCE;
    }

    public void addCallback(ICallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 34138, new Class[]{ICallback.class}, void.class).isSupported) {
            return;
        }
        // Entries equal to one already present are ignored, so a callback added twice is still
        // called once per event.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void clearCallbacks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34140, new Class[0], void.class).isSupported) {
            return;
        }
        callbacks.clear();
    }

    public boolean dispatchKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 34137, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The loop reads the list size on each pass, and the callbacks' return values are ignored;
        // the method always reports the event as handled.
        for (int i = 0; i < callbacks.size(); i++) {
            if (callbacks.get(i) != null) {
                callbacks.get(i).onKeyDown(keyCode, event);
            }
        }
        return true;
    }

    public void removeCallback(ICallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 34139, new Class[]{ICallback.class}, void.class).isSupported) {
            return;
        }
        // Removes the first equal entry; a callback that was never added is ignored.
        callbacks.remove(callback);
    }

    /**
     * The boolean returned by onKeyDown is not consulted by dispatchKeyDown.
     */
    public interface ICallback {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }
}
