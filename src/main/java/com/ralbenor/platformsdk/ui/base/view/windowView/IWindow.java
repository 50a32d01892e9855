/*
 * Lets a floating window tell one listener when it is shown and closed.
 */
package com.ralbenor.platformsdk.ui.base.view.windowView;

public interface IWindow {

    void setOnWindowListener(OnWindowListener listener);

    interface OnWindowListener {
        void onShow();
        void onClose();
    }
}
