/*
 * When run, dismisses its dialog if it is still showing; the dialog field must be assigned first.
 */
package com.ralbenor.devicecheck.common;

class BaseDialogDismissRunnable implements Runnable {

    BaseDialog dialog;

    @Override
    public void run() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }


}
