/*
 * Handles the click that opens the detail panel, mirroring the back listener. It shows the detail
 * layout and hides the main layout, then plays the forward slide animations.
 */
package com.ralbenor.hdphone.dialog;

import android.view.View;

import com.ralbenor.hdphone.utils.SlideAnimationUtils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

class AccessoriesAndNewServiceDetailOpenClickListener extends OnFiveMultiClickListener {
    AccessoriesAndNewServiceDialogNew dialog;

    public void onThrottledClick(View view) {
        dialog.detailLayout.setVisibility(View.VISIBLE);
        dialog. mainLayout.setVisibility(View.INVISIBLE);
        // The detail layout enters while the main layout exits, both driven from the dialog's
        // context.
        SlideAnimationUtils.enterForward(dialog.getContext(), dialog.detailLayout);
        SlideAnimationUtils.exitForward(dialog.getContext(), dialog.mainLayout);
    }
}
