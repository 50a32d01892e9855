/*
 * Handles errors reported by the web container by printing the stack trace of the throwable that
 * comes with them. It also defines a runtime exception that carries a message and a cause.
 */
package com.ralbenor.hdphone.mvp.view.webview.init.delegate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.webview.container.delegate.IExceptionDelegate;

public class ZLJExceptionDelegate implements IExceptionDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onException(@NonNull String errMessage, @Nullable Throwable outside) {

        if (PatchProxy.proxy(new Object[]{errMessage, outside}, this, changeQuickRedirect, false, 19079, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only the throwable is printed, so a call with a null throwable does nothing after the
        // redirect check.
        if (outside != null) {
            outside.printStackTrace();
        }
    }

    public static class ZZWebException extends RuntimeException {
        public ZZWebException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
