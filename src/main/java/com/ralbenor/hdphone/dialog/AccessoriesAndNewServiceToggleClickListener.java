/*
 * Forwards a throttled click on one service row to the dialog's onServiceToggled. It passes the
 * row's CheckedTextView and its position in the service list.
 */
package com.ralbenor.hdphone.dialog;

import android.view.View;
import android.widget.CheckedTextView;

import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

class AccessoriesAndNewServiceToggleClickListener extends OnFiveMultiClickListener {
    CheckedTextView checkedView;
    int position;
    AccessoriesAndNewServiceDialogNew dialog;

    public void onThrottledClick(View v) {
        dialog.onServiceToggled(checkedView, position);
    }
}
