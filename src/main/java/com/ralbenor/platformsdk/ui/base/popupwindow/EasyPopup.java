package com.ralbenor.platformsdk.ui.base.popupwindow;

import android.view.View;

/**
 * A popup built wholly in a chain, with a content view that needs no further set-up.
 */
public class EasyPopup extends BasePopup<EasyPopup> {

    public static EasyPopup create() {
        return new EasyPopup();
    }

    @Override
    public void initViews(View view) {
    }
}
