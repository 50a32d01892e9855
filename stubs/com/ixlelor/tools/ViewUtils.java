/*
 * Stand-in for the FQL instalment pay SDK (outside Maven): called members only. One toast at a
 * time, and dialogs closed only while they show.
 */
package com.ixlelor.tools;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

public final class ViewUtils {
    private static Toast toast;

    private ViewUtils() {
    }

    public static void showToast(Context context, String message, int duration) {
        cancelToast();
        toast = Toast.makeText(context, message, duration);
        toast.show();
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
