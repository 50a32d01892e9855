/*
 * Dialog whose cancel and dismiss listeners are held behind SoftReference wrappers, so the dialog
 * does not keep a listener strongly reachable. Each setter logs the listener and passes a wrapper
 * to the superclass. When the wrapper fires, it forwards only if its reference is still set, so a
 * cleared or null listener makes the callback do nothing.
 */
package com.ralbenor.platformsdk.logic.core.framework.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.Logger2;

import java.lang.ref.SoftReference;

public class NoLeakDialog extends Dialog {
    private String tag = getClass().getSimpleName();

    public NoLeakDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setOnCancelListener(@Nullable OnCancelListener listener) {
        Logger2.log(tag, " setOnCancelListener " + listener);
        // A wrapper is passed even for a null listener, so the superclass always receives a
        // wrapper here; that wrapper then simply calls nothing.
        super.setOnCancelListener(new InnerCancelListener(listener));
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        Logger2.log(tag, " setOnDismissListener " + listener);
        super.setOnDismissListener(new InnerDismissListener(listener));
    }

    public static class InnerCancelListener implements DialogInterface.OnCancelListener {
        private SoftReference<DialogInterface.OnCancelListener> listenerRef;

        public InnerCancelListener(DialogInterface.OnCancelListener listener) {
            listenerRef = new SoftReference<>(listener);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // Once the garbage collector has cleared the referent, the cancel event is dropped
            // silently; the same holds for dismiss below.
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onCancel(dialog);
            }
        }
    }

    public static class InnerDismissListener implements DialogInterface.OnDismissListener {
        private SoftReference<DialogInterface.OnDismissListener> listenerRef;

        public InnerDismissListener(DialogInterface.OnDismissListener listener) {
            listenerRef = new SoftReference<>(listener);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onDismiss(dialog);
            }
        }
    }
}
