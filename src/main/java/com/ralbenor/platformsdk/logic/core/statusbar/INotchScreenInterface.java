/*
 * Contract shared by the notch helper and its per-device delegates: detect a notch, then draw into
 * it.
 */
package com.ralbenor.platformsdk.logic.core.statusbar;

import android.view.Window;

import androidx.annotation.NonNull;

public interface INotchScreenInterface {

    /**
     * 是否刘海屏
     */
    boolean hasNotch(@NonNull Window window);

    /**
     * 调整窗口绘制到刘海屏区域
     */
    void applyNotchMode(@NonNull Window window);
}
