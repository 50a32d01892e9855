/*
 * Emits the absolute path of a JPEG cover frame taken from the video at filePath, handing the
 * extraction to the shared TencentUploadUtil. Both fields must be set before subscribing. The
 * method emits one value through onNext and never calls onComplete.
 */
package com.ralbenor.module_content.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

public class TencentCoverFrameOnSubscribe implements ObservableOnSubscribe<String> {
    public static ChangeQuickRedirect changeQuickRedirect;
    String filePath;
    TencentUploadUtil uploadUtil;

    @Override
    public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
        // When Robust redirects this call, isSupported is true and the body below is skipped.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{emitter}, TencentCoverFrameOnSubscribe.this, changeQuickRedirect, false, 26628, new Class[]{ObservableEmitter.class}, void.class);
        if (patchProxyResult.isSupported) {
            return;
        }
        // Despite its name, this holds the saved cover file's path, not image data.
        String bitmap = uploadUtil.extractCoverFrame(filePath);
        emitter.onNext(bitmap);
    }
}
