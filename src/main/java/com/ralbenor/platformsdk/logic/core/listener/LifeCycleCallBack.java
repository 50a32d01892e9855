package com.ralbenor.platformsdk.logic.core.listener;

/**
 * A part of a screen (a home-page model, a view holder) that follows the screen's lifecycle. Every
 * event is optional; the defaults are in {@link LifeCycleDefaults}.
 */
public interface LifeCycleCallBack {

    default void onResume() {
        LifeCycleDefaults.onResume(this);
    }

    default void onPause() {
        LifeCycleDefaults.onPause(this);
    }

    default void onStop() {
        LifeCycleDefaults.onStop(this);
    }

    default void onDestroy() {
        LifeCycleDefaults.onDestroy(this);
    }

    /** Whether this part consumed the back press. */
    default boolean onBackPressed() {
        return LifeCycleDefaults.onBackPressed(this);
    }

    /** Whether this part wants lifecycle events at all. */
    default boolean isLifeCycleEnabled() {
        return LifeCycleDefaults.isLifeCycleEnabled(this);
    }
}
