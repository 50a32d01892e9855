package com.ralbenor.platformsdk.logic.core.statusbar;

import android.annotation.TargetApi;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * MIUI reports a notch in the system property ro.miui.notch and lets a window draw into it
 * (portrait and landscape) through its extra window flags.
 */
@TargetApi(26)
public class XiaoMiNotchScreenImpl implements INotchScreenInterface {
    private static final int FLAG_NOTCH_PORTRAIT = 0x00000100 | 0x00000200 | 0x00000400;

    @Override
    public boolean hasNotch(@NonNull Window window) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Object notch = systemProperties.getMethod("getInt", String.class, int.class).invoke(null, "ro.miui.notch", 0);
            return Integer.valueOf(1).equals(notch);
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public void applyNotchMode(@NonNull Window window) {
        try {
            Window.class.getMethod("addExtraFlags", int.class).invoke(window, FLAG_NOTCH_PORTRAIT);
        } catch (Throwable e) {
        }
    }

    XiaoMiNotchScreenImpl() {
    }
}
