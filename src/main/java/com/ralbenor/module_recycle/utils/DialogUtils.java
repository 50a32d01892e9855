/*
 * Builds confirm dialogs on the platform ConfirmDialog with title, content and button texts.
 * showDialog reuses createDialog and then displays the result. createSimpleDialog configures a
 * single confirm button with a different button style and sets no callback. Every method returns
 * the dialog so the caller can keep a handle on it, for example to dismiss it later.
 */
package com.ralbenor.module_recycle.utils;

import android.content.Context;

import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;

public class DialogUtils {

    /**
     * 创建dialog
     */
    public static ConfirmDialog createDialog(Context context, String strTopic,
                                             String strTips, String negative, String positive,
                                             ConfirmDialog.ICallback iCallback) {
        // The second constructor argument is passed as an empty string, and the title is set
        // separately just below.
        ConfirmDialog confirmDialog = new ConfirmDialog(context, "");

        confirmDialog.setTitle(strTopic);
        confirmDialog.setContentText(strTips);
        confirmDialog.setCancelText(negative);
        confirmDialog.setConfirmText(positive);
        confirmDialog.setCallback(iCallback);

        return confirmDialog;
    }

    /**
     * 显示dialog
     */
    public static ConfirmDialog showDialog(Context context, String strTopic,
                                           String strTips, String negative, String positive,
                                           ConfirmDialog.ICallback iCallback) {
        // Builds the dialog exactly as createDialog does, then shows it at once; callers that need
        // to change it before it appears should call createDialog instead.
        ConfirmDialog confirmDialog = createDialog(context, strTopic, strTips, negative, positive, iCallback);
        confirmDialog.show();
        return confirmDialog;
    }

    /**
     * 创建dialog
     * @param context 上下文
     * @param strTopic 标题
     * @param strTips 内容
     * @param positive 确认按钮
     */
    public static ConfirmDialog createSimpleDialog(Context context, String strTopic,
                                           String strTips, String positive) {
        // No callback is attached here, and the dialog is not shown, so the caller must call
        // show() itself.
        ConfirmDialog confirmDialog = new ConfirmDialog(context, "");

        confirmDialog.setTitle(strTopic);
        confirmDialog.setConfirmText(positive);
        confirmDialog.setContentText(strTips);
        confirmDialog.setButtonStyle(2);

        return confirmDialog;
    }
}
