package com.ralsavex.zzkit.entry.viewmanager

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * While the entry is switched on, the entrance follows the user to each page that comes to the
 * front.
 */
class ZZKitActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        if (ZZKitManager.isShowEntry) {
            ZZKitViewManager.getInstance().showEntrance(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
