/*
 * Supplies fixed fallback values for dialog window settings: popup animation style, transparent
 * background, centred placement, zero top and bottom margins, wrap-content width and height, and
 * cancelable true. Each method ignores its view argument and returns a constant.
 */
package com.ralbenor.platformsdk.ui.base.dialog;

import android.view.Gravity;
import android.view.ViewGroup;

import com.ralbenor.platformsdk.R;

public final class BaseDialogViewDefaults {
    public static int getAnimStyle(IBaseDialogView view) {
        return R.style.AnimPopup;
    }

    public static int getBackgroundColor(IBaseDialogView view) {
        return R.color.transparent;
    }

    public static int getDefaultGravity(IBaseDialogView view) {
        return Gravity.CENTER;
    }

    public static int getDefaultMarginTop(IBaseDialogView view) {
        return 0;
    }

    public static int getDefaultMarginBottom(IBaseDialogView view) {
        return 0;
    }

    /**
     * Width and height come back as the LayoutParams WRAP_CONTENT flag rather than as a pixel
     * count.
     */
    public static int getDefaultWidth(IBaseDialogView view) {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public static int getDefaultHeight(IBaseDialogView view) {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public static boolean isDefaultCancelable(IBaseDialogView view) {
        return true;
    }

}
