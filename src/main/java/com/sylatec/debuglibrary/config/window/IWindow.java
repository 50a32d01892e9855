/*
 * Lets a window tell a listener when it has been shown and when it has closed.
 */
package com.sylatec.debuglibrary.config.window;

public interface IWindow {

    void setOnWindowListener(OnWindowListener listener);

    interface OnWindowListener {

        void onClose();

        void onShow();
    }

}
