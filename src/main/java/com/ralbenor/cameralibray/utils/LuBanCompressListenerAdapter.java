/*
 * Passes the start, success and error callbacks of a single Luban compression on to a
 * LuBanLsResultListener, and logs the path of each file that compressed successfully.
 */
package com.ralbenor.cameralibray.utils;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

import top.zibin.luban.OnCompressListener;

public class LuBanCompressListenerAdapter implements OnCompressListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be assigned before Luban delivers any callback, because each method calls it without a
     * null check.
     */
    LuBanUtils.LuBanLsResultListener listener;

    @Override
    public void onSuccess(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 190, new Class[]{File.class}, void.class).isSupported) {
            return;
        }
        // The listener is told before the path is logged, so an exception thrown by it skips the
        // log line.
        listener.onSuccess(file);
        Log.i("LuBanUtils", file.getAbsolutePath());
    }

    @Override
    public void onError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 191, new Class[]{Throwable.class}, void.class).isSupported) {
            return;
        }
        listener.onError(e);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 189, new Class[0], void.class).isSupported) {
            return;
        }
        listener.onStart();
    }
}
