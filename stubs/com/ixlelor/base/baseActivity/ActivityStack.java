/*
 * Stand-in for the FQL instalment pay SDK (outside Maven): called members only.
 * The SDK's open pages, oldest first.
 */
package com.ixlelor.base.baseActivity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityStack {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private ActivityStack() {
    }

    public static synchronized void add(Activity activity) {
        if (!ACTIVITIES.contains(activity)) {
            ACTIVITIES.add(activity);
        }
    }

    public static synchronized void remove(Activity activity) {
        ACTIVITIES.remove(activity);
    }
}
