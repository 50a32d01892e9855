/*
 * Keeps one shared instance that tracks the application and the foreground activity. init stores
 * the application and registers lifecycle callbacks with it, and those callbacks update
 * currentActivity as activities start, resume and stop. getApplication requires init to have been
 * called first.
 */
package com.ralsavex.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.Objects;

@Deprecated
public class Utils {
    private Application application;
    /**
     * Set by the lifecycle callbacks once init has registered them; null after the tracked
     * activity stops.
     */
    public Activity currentActivity;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks
            = createLifecycleCallbacks();

    /**
     * The instance is created when the nested Singleton class is initialized, on the first call
     * here.
     */
    public static Utils getInstance() {
        return Singleton.instance;
    }

    @NonNull
    private Application.ActivityLifecycleCallbacks createLifecycleCallbacks() {
        return new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
                // When moving from one activity to the next, the new one starts and resumes before
                // the old one stops, so clearing unconditionally would drop the activity just
                // shown.
                if (activity == currentActivity) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        };
    }

    public Application getApplication() {
        // Fails with a NullPointerException carrying this message if init has not stored an
        // application.
        Objects.requireNonNull(application, "zz util module init fail, you need set application");
        return application;
    }

    public void init(Application application) {
        // Removing the callbacks from the previous application before registering them again keeps
        // a repeated init from registering the same callbacks twice; a null argument only clears
        // the stored application.
        if (this.application != null && application != null) {
            this.application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        this.application = application;

        if (application != null) {
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    public static class Singleton {
        private static Utils instance = new Utils();

        private Singleton() {
        }
    }
}
