/*
 * Download callback that also implements the download progress interface. Its result needs no
 * parsing, so unless a hot patch takes over, handleResult passes the value straight to the
 * subclass's onSuccess.
 */
package com.welbelix.network.callback.http;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.welbelix.network.load.download.DownloadProgressCallback;

/**
 * 下载回调基类：可重写接口回调函数
 */
public abstract class DownloadCallback<T> extends BaseCallback<T> implements DownloadProgressCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handleResult(T t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 37829, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        onSuccess(t);
    }

    @Override
    public abstract void onSuccess(T t);
}
