/*
 * Builds platform ConfirmDialog instances with their texts and button setup; the returned dialogs
 * are not shown here.
 */
package com.ralbenor.module_lease.utils;

import android.content.Context;

import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;

public class DialogUtils {
    /**
     * leftContent is set as the body text, rightContent as the cancel label and content as the
     * confirm label; the callback receives the dialog's button events.
     */
    public static ConfirmDialog createConfirmDialog(Context context, String title, String leftContent, String rightContent, String content, final ConfirmDialog.ICallback dialogCallback) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context, "");
        confirmDialog.setTitle(title);
        confirmDialog.setContentText(leftContent);
        confirmDialog.setCancelText(rightContent);
        confirmDialog.setConfirmText(content);
        confirmDialog.setCallback(dialogCallback);
        return confirmDialog;
    }
    /**
     * Single-button variant: it sets the body and confirm label, applies button style 2 and
     * attaches no callback.
     */
    public static ConfirmDialog createSimpleConfirmDialog(Context context, String title, String leftContent, String BtnContent) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context, "");
        confirmDialog.setTitle(title);
        confirmDialog.setConfirmText(BtnContent);
        confirmDialog.setContentText(leftContent);
        confirmDialog.setButtonStyle(2);
        return confirmDialog;
    }
}
