/*
 * Runs work on Android's main thread: isMainThread compares loopers, and runOnMainThread uses it
 * to either run a task inline or post it to the main looper. Both methods first consult the Robust
 * patch hook through the shared changeQuickRedirect field.
 */
package com.ralbenor.platformsdk.util;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ThreadUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isMainThread() {
        // Robust hot-patch hook: a loaded patch may supply the result instead
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27543, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A thread without a looper gets null from myLooper, so it counts as off-main.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static void runOnMainThread(Runnable runnable) {
        // Robust hot-patch hook: a loaded patch may handle the call instead
        if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 27541,
                new Class[]{Runnable.class}, void.class).isSupported) {
            return;
        }
        // A null runnable is silently ignored.
        if (runnable != null) {
            if (isMainThread()) {
                // Runs synchronously, before this method returns.
                runnable.run();
            } else {
                // Runs later, after the caller returns, in main-queue order.
                new Handler(Looper.getMainLooper()).post(runnable);
            }
        }
    }
}
