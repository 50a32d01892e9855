package com.welbelix.toastlib;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * A Toast that survives Android 7.1's BadTokenException: on that version a toast whose window
 * token is already gone (its activity left) crashes the app when shown; here the toast's handler
 * catches it and tells the BadTokenListener instead.
 */
public class ToastCompat extends Toast {

    /** Told when a toast could not be shown because its window token was gone. */
    public interface BadTokenListener {
        void onBadTokenCaught(Toast toast);
    }

    private BadTokenListener badTokenListener;

    public ToastCompat(Context context) {
        super(context);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            guardHandler();
        }
    }

    /** A toast on the application context, guarded as above. */
    public static Toast create(Context context) {
        return new ToastCompat(context.getApplicationContext());
    }

    public static ToastCompat makeText(Context context, CharSequence text, int duration) {
        Toast plain = Toast.makeText(context, text, duration);
        ToastCompat toast = new ToastCompat(context);
        if (plain.getView() != null) {
            toast.setView(plain.getView());
        } else {
            toast.setText(text);
        }
        toast.setDuration(duration);
        return toast;
    }

    public ToastCompat setBadTokenListener(BadTokenListener listener) {
        this.badTokenListener = listener;
        return this;
    }

    private void guardHandler() {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(this);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Handler original = (Handler) handlerField.get(tn);
            handlerField.set(tn, new Handler(original.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        original.handleMessage(msg);
                    } catch (WindowManager.BadTokenException e) {
                        if (badTokenListener != null) {
                            badTokenListener.onBadTokenCaught(ToastCompat.this);
                        }
                    }
                }
            });
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // another system's Toast: nothing to guard
        }
    }
}
