/*
 * Declares three static hooks, for the destroy, stop and resume lifecycle events of an
 * ICardModelLifeCycle owner. @Keep keeps them through code shrinking. Their bodies are empty, so
 * an event reaching them changes no state.
 */
package com.ralbenor.hdphone.mvp.view.product;

import androidx.annotation.Keep;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

public final class CardLifecycleObservers {

    @Keep
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public static void onCardDestroy(ICardModelLifeCycle owner) {
    }

    @Keep
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public static void onCardStop(ICardModelLifeCycle owner) {
    }

    @Keep
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public static void onCardResume(ICardModelLifeCycle owner) {
    }
}
