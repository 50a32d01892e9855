/*
 * Tracks the activity most recently created, started or resumed through lifecycle callbacks
 * registered in init, and hands out either that activity or the application as a Context. State
 * lives in static fields, so init must run first; before it, getContext returns null. The tracked
 * activity is cleared only when that same activity is destroyed, so pausing or stopping leaves it
 * in place.
 */
package com.ralsavex.melon.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

public class ActivityManager {
    private static Activity currentActivity;
    private static Application application;

    public static Context getContext() {
        ContextWrapper context = getCurrentActivity();

        // Falls back to the application when no activity is tracked, for example after the last
        // one is destroyed.
        if (context == null) {
            context = application;
        }
        return context;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void init(Application application) {
        ActivityManager.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The check keeps a newer activity from being cleared when an older one is
                // destroyed later.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }
}
