package com.ralbenor.platformsdk.logic.core.statusbar;

import android.annotation.TargetApi;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * vivo reports a notch through its FtFeature class (feature 0x20) and needs no window change.
 */
@TargetApi(26)
public class ViVoNotchScreenImpl implements INotchScreenInterface {
    private static final int VIVO_NOTCH = 0x00000020;

    @Override
    public boolean hasNotch(@NonNull Window window) {
        try {
            Class<?> ftFeature = Class.forName("android.util.FtFeature");
            return (Boolean) ftFeature.getMethod("isFeatureSupport", int.class).invoke(ftFeature, VIVO_NOTCH);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void applyNotchMode(@NonNull Window window) {
    }

    ViVoNotchScreenImpl() {
    }
}
