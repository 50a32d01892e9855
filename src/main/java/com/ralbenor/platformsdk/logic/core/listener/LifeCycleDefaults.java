package com.ralbenor.platformsdk.logic.core.listener;

/**
 * The default behaviour of each {@link LifeCycleCallBack} event, for implementations that override
 * an event and still want the default: nothing happens, and events are wanted.
 */
public final class LifeCycleDefaults {

    private LifeCycleDefaults() {
    }

    public static void onResume(LifeCycleCallBack callBack) {
    }

    public static void onPause(LifeCycleCallBack callBack) {
    }

    public static void onStop(LifeCycleCallBack callBack) {
    }

    public static void onDestroy(LifeCycleCallBack callBack) {
    }

    public static boolean onBackPressed(LifeCycleCallBack callBack) {
        return false;
    }

    public static boolean isLifeCycleEnabled(LifeCycleCallBack callBack) {
        return true;
    }
}
