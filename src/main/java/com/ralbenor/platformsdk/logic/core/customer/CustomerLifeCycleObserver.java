package com.ralbenor.platformsdk.logic.core.customer;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Watches the page that asked for the customer service address: when the page is destroyed, the
 * observer is told, with itself, so that it can detach and cancel the page's request.
 */
public abstract class CustomerLifeCycleObserver implements DefaultLifecycleObserver {

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        onLifeCycleEvent(this);
    }

    public abstract void onLifeCycleEvent(LifecycleObserver observer);
}
