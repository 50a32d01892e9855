/*
 * Adapts Luban's per-file OnCompressListener to a LuBanLsResultListener, forwarding start, success
 * and error, and logging the path of each compressed file.
 */
package com.ralbenor.platformsdk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

import top.zibin.luban.OnCompressListener;

public class LuBanUtilsCompressListener implements OnCompressListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private and set by no constructor, so code in this package must assign it before
     * Luban calls back, since each callback uses it without a check.
     */
    LuBanUtils.LuBanLsResultListener listener;

    @Override
    public void onSuccess(File file) {
        if (!PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 34253, new Class[]{File.class}, Void.TYPE).isSupported) {
            this.listener.onSuccess(file);
            Logger2.info("LuBanUtils", file.getAbsolutePath());
        }
    }

    @Override
    public void onError(Throwable th) {
        if (!PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 34254, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            this.listener.onError(th);
        }
    }

    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34252, new Class[0], Void.TYPE).isSupported) {
            this.listener.onStart();
        }
    }
}
