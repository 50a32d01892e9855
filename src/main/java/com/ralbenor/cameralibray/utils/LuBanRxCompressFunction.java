/*
 * An RxJava mapping step that takes a list of image paths and returns the files Luban produces by
 * compressing them, written into the cache directory from LuBanUtils.
 */
package com.ralbenor.cameralibray.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

import java.util.List;

import top.zibin.luban.Luban;

public class LuBanRxCompressFunction implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be set before apply runs, since Luban.with receives it directly.
     */
    Context context;

    public List compress(@NonNull List filesPath) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filesPath}, this, changeQuickRedirect, false, 187, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // get() returns the finished list, so compression runs on whichever thread calls apply,
        // and any exception it throws leaves apply and reaches the stream as an error.
        return Luban.with(context).setTargetDir(LuBanUtils.getCacheDir()).load(filesPath).get();
    }

    @Override
    public Object apply(@NonNull Object filesPath) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filesPath}, this, changeQuickRedirect, false, 188, new Class[]{Object.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // The raw Object is cast to List, so an upstream value of another type fails here with
        // ClassCastException.
        return compress((List) filesPath);
    }
}
