/*
 * Closes any number of Closeable objects in argument order, skipping null entries and a null
 * array; an IOException from one close is printed and the loop goes on, so later resources are
 * still closed.
 */
package com.ralbenor.platformsdk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;
import java.io.IOException;

/**
 * <p>Desc  : 关闭相关工具类</p>
 */
public final class CloseUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Throwing here stops even reflective construction of this static-only class.
     */
    private CloseUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void closeAll(Closeable... closeables) {
        if (PatchProxy.proxy(new Object[]{closeables}, null, changeQuickRedirect, true, 33541, new Class[]{Closeable[].class}, Void.TYPE).isSupported)
            return;

        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
