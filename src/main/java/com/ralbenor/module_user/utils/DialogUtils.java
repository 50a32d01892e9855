/*
 * Builds a ConfirmDialog from a title, body text, cancel and confirm labels and a callback;
 * createDialog only configures the dialog, while showDialog builds the same dialog and shows it at
 * once.
 */
package com.ralbenor.module_user.utils;

import android.content.Context;

import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;

public class DialogUtils {

    public static ConfirmDialog createDialog(Context context, String title, String text, String cancle, String confirm, ConfirmDialog.ICallback callback) {
        ConfirmDialog dialog = new ConfirmDialog(context, "");
        dialog.setTitle(title);
        dialog.setContentText(text);
        dialog.setCancelText(cancle);
        dialog.setConfirmText(confirm);
        dialog.setCallback(callback);
        return dialog ;
    }

    /**
     * Returns the dialog after show(), so the caller holds the instance that is on screen.
     */
    public static ConfirmDialog showDialog(Context context, String title, String text, String cancle, String confirm, ConfirmDialog.ICallback callback) {
        ConfirmDialog dialog = createDialog(context, title, text, cancle, confirm, callback) ;

        dialog
                .show();
        return dialog ;
    }
}
