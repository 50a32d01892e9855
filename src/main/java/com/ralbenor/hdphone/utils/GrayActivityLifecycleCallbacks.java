/*
 * Application lifecycle callbacks that keep a map of per-activity state. Creation and resume both
 * route the activity to trackActivity, while destruction removes that activity's entry from
 * activityStates. Started, paused, stopped and save-state events do nothing. The constructor is
 * package-private, so only code in this package can create and register it.
 */
package com.ralbenor.hdphone.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class GrayActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * Keyed by the Activity instance itself. Entries are dropped in onActivityDestroyed,
             * so the map stops referencing finished activities.
             */
            private HashMap<Object, Boolean> activityStates = new HashMap<>(2);

            GrayActivityLifecycleCallbacks() {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                if (PatchProxy.proxy(new Object[]{activity, bundle}, this, changeQuickRedirect, false, 19991, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
                    return;
                }
                trackActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 19992, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    return;
                }
                trackActivity(activity);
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
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 19993, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Removing a key that was never added is harmless; HashMap.remove just returns
                // null.
                activityStates.remove(activity);
            }

            private void trackActivity(Activity activity) {
            }
}
