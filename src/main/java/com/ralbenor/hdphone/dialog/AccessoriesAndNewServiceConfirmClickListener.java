/*
 * Routes a throttled confirm click on the accessories dialog. When the dialog was opened from the
 * cart it hands the selection back, and otherwise it opens the order screen.
 */
package com.ralbenor.hdphone.dialog;

import android.view.View;

import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

class AccessoriesAndNewServiceConfirmClickListener extends OnFiveMultiClickListener {
    AccessoriesAndNewServiceDialogNew dialog;

    public void onThrottledClick(View v) {
        if (dialog.fromCart)
            dialog.confirmSelection();
        else
            dialog.goToOrder();
    }
}
