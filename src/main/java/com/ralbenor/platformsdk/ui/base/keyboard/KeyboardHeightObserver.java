package com.ralbenor.platformsdk.ui.base.keyboard;

/**
 * Told by {@link KeyboardHeightProvider} each time the soft keyboard's height changes.
 */
public interface KeyboardHeightObserver {

    /**
     * @param height the keyboard's height in pixels, 0 when it is closed
     */
    void onKeyboardHeightChanged(int height);
}
