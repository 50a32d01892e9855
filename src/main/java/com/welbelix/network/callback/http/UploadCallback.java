/*
 * Upload variant of HttpCallback: results are parsed the same way through the global strategy, and
 * progress reports are accepted but ignored unless a subclass overrides onProgress.
 */
package com.welbelix.network.callback.http;

import com.meituan.robust.ChangeQuickRedirect;
import com.welbelix.network.load.upload.UploadProgressCallback;

import java.io.File;

/**
 * 上传回调
 */
public abstract class UploadCallback<T> extends HttpCallback<T> implements UploadProgressCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onProgress(File file, long progress, long max, float number, int total, int currentIndex) {

    }

    @Override
    public abstract void onSuccess(T t);
}
