/*
 * Contract pairing a scroll start/stop listener with the setter that views use to accept one.
 */
package com.ralbenor.platformsdk.ui.base.view.slidingViews;

public interface ScrollCallback {
    interface OnScrollerListener{
        void onStopScroll();
        void onStartScroll();
    }
    void setOnScrollerListener(OnScrollerListener listener);
}
