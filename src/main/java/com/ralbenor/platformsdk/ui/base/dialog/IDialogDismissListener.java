/*
 * Declares a single callback, onDismiss, that takes no arguments and returns nothing.
 */
package com.ralbenor.platformsdk.ui.base.dialog;

public interface IDialogDismissListener {
    void onDismiss();
}
