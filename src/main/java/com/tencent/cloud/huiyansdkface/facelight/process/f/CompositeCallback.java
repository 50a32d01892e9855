/*
 * Fans each lifecycle event out to a list of registered LifecycleCallback instances, so one object
 * can be passed wherever a single callback is expected. Callbacks receive events in the order they
 * were added, and each event method walks the whole list synchronously on the caller's thread.
 */
package com.tencent.cloud.huiyansdkface.facelight.process.f;

import java.util.ArrayList;
import java.util.List;

public class CompositeCallback implements LifecycleCallback{

    /**
     * Keeps insertion order and keeps duplicates, so a callback added twice receives every event
     * twice.
     */
    private List<LifecycleCallback> callbacks = new ArrayList<LifecycleCallback>();

    public void addCallback(LifecycleCallback action) {
        // Null arguments are dropped here, which lets every event loop below call each element
        // without its own null check.
        if (action != null) {
            callbacks.add(action);
        }
    }

    @Override
    public void onPreview(){
        // If one callback throws, the exception propagates out and the callbacks after it in the
        // list do not receive the event.
        for (LifecycleCallback callback : callbacks) {
            callback.onPreview();
        }
    }

    @Override
    public void onFindFace(){
        for (LifecycleCallback callback : callbacks) {
            callback.onFindFace();
        }
    }

    @Override
    public void onLive(){
        for (LifecycleCallback callback : callbacks) {
            callback.onLive();
        }
    }

    @Override
    public void onActionDetect(){
        for (LifecycleCallback callback : callbacks) {
            callback.onActionDetect();
        }
    }

    @Override
    public void onUpload(){
        for (LifecycleCallback callback : callbacks) {
            callback.onUpload();
        }
    }
    @Override
    public void onTimeout(){
        for (LifecycleCallback callback : callbacks) {
            callback.onTimeout();
        }
    }
    @Override
    public void onError(){
        for (LifecycleCallback callback : callbacks) {
            callback.onError();
        }
    }
    @Override
    public void onFinish(){
        for (LifecycleCallback callback : callbacks) {
            callback.onFinish();
        }
    }
    @Override
    public void onExit(){
        for (LifecycleCallback callback : callbacks) {
            callback.onExit();
        }
    }

}
