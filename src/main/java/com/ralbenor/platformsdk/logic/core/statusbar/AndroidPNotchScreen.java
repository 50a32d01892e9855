package com.ralbenor.platformsdk.logic.core.statusbar;

import android.annotation.TargetApi;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * Android 9 and later report a cutout through the window's insets, and let the window draw into it.
 */
@TargetApi(28)
public class AndroidPNotchScreen implements INotchScreenInterface {

    @Override
    public boolean hasNotch(@NonNull Window window) {
        View decorView = window.getDecorView();
        WindowInsets insets = decorView.getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }

    @Override
    public void applyNotchMode(@NonNull Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(params);
    }

    AndroidPNotchScreen() {
    }
}
