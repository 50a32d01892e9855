/*
 * Declares a single method that returns a View for implementers to supply.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat.bridge;

import android.view.View;

public interface ITitleBarViewFetcher {
    View getView();
}
