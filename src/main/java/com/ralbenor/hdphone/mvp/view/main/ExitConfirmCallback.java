/*
 * Ends the whole process when the confirm dialog is accepted, whatever the request code, and does
 * nothing when it is cancelled.
 */
package com.ralbenor.hdphone.mvp.view.main;

import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog;

public class ExitConfirmCallback implements ConfirmDialog.ICallback {
    @Override
    public void onConfirm(int requestCode) {
        System.exit(0);
    }

    @Override
    public void onCancel(int requestCode) {

    }
}
