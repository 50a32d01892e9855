package com.ralbenor.hdphone.mvp.view.browser;

import android.content.BroadcastReceiver;

/**
 * A system broadcast receiver that a web page registers through the JS bridge; what it hears goes
 * back to the page through its listener.
 */
public abstract class BaseJsBroadcastReceiver extends BroadcastReceiver {

    /** Takes what a receiver heard, as the page should get it. */
    public interface OnReceiverBackListener<T> {
        void onBack(T responseBack);
    }

    private final OnReceiverBackListener<String> listener;

    public BaseJsBroadcastReceiver(OnReceiverBackListener<String> listener) {
        this.listener = listener;
    }

    public OnReceiverBackListener<String> getListener() {
        return listener;
    }
}
