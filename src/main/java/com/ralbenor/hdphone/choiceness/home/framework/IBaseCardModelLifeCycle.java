/*
 * Lifecycle observer contract for cards: ON_DESTROY calls onDestroy, ON_RESUME calls onResume, and
 * ON_STOP calls onPause.
 */
package com.ralbenor.hdphone.choiceness.home.framework;

import androidx.annotation.Keep;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public interface IBaseCardModelLifeCycle extends LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Keep
    void onDestroy();
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Keep
    void onResume();
    /**
     * onPause runs on ON_STOP, not on ON_PAUSE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @Keep
    void onPause();

}
