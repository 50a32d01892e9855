/*
 * Lifecycle observer whose three callbacks run on the stop, resume and destroy events; @Keep
 * retains the annotated methods for reflection-based event dispatch.
 */
package com.ralbenor.hdphone.mvp.view.product;

import androidx.annotation.Keep;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public interface ICardModelLifeCycle extends LifecycleObserver {
    @Keep
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onPause();

    @Keep
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume();

    @Keep
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy();
}
