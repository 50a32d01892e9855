/*
 * Adapts Luban's OnCompressListener to LuBanUtils.LuBanLsResultListener by forwarding start,
 * success and error to the stored listener, and logs the output path on success.
 */
package com.ralbenor.hdphone.mvp.utils;

import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

import top.zibin.luban.OnCompressListener;

public class LuBanResultListenerRelay implements OnCompressListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private and never set in this class; it must be assigned before compression starts,
     * because every callback dereferences it.
     */
    LuBanUtils.LuBanLsResultListener listener;

    @Override
    public void onSuccess(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 8721, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener is told before the path is logged, so a listener that throws skips the log
        // line.
        listener.onSuccess(file);
        Logger2.info("LuBanUtils", file.getAbsolutePath());
    }

    @Override
    public void onError(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 8722, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        listener.onError(throwable);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8720, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        listener.onStart();
    }

}
