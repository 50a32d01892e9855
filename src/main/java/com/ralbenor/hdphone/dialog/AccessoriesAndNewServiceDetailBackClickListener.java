/*
 * Handles the back click from the detail panel. It hides the detail layout and shows the main
 * layout, then plays the backward slide animations with the dialog's context.
 */
package com.ralbenor.hdphone.dialog;

import android.view.View;

import com.ralbenor.hdphone.utils.SlideAnimationUtils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

class AccessoriesAndNewServiceDetailBackClickListener extends OnFiveMultiClickListener {
    AccessoriesAndNewServiceDialogNew dialog;

    public void onThrottledClick(View view) {
        // Visibility is switched before the animations start, so the main layout is already
        // visible when its enter slide runs.
        dialog.detailLayout.setVisibility(View.INVISIBLE);
        dialog. mainLayout.setVisibility(View.VISIBLE);
        SlideAnimationUtils.exitBackward(dialog.getContext(), dialog.detailLayout);
        SlideAnimationUtils.enterBackward(dialog.getContext(), dialog.mainLayout);
    }
}
