/*
 * An Rx success consumer that casts the emitted value to a list of files, passes it to the
 * LuBanRxResultListener and then logs the absolute path of every file.
 */
package com.ralbenor.cameralibray.utils;

import android.util.Log;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public class LuBanRxSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be set before the first emission, because accept reaches it without a check.
     */
    LuBanUtils.LuBanRxResultListener listener;


    public void onSuccess(@NonNull List<File> files) {
        if (PatchProxy.proxy(new Object[]{files}, this, changeQuickRedirect, false, 183, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        listener.onSuccess(files);
        // Logging runs only after the listener returns, so an empty list logs nothing and an
        // exception from the listener skips every line.
        for (File file : files) {
            Log.i("LuBanUtils", file.getAbsolutePath());
        }
    }

    @Override
    public void accept(@NonNull Object o) throws Exception {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 184, new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        onSuccess((List) o);
    }
}
