/*
 * Listener type that ActivityAspect's dispatch methods call: one empty method per lifecycle,
 * result, new-intent and permission event, so a subclass overrides only the events it needs. The
 * methods return nothing, so a callback can observe an event but cannot stop the Activity's own
 * handling of it.
 */
package com.ralsavex.base.page.aspect

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * des:切面回调。
 */
abstract class ActivityEventCallback {

    /* 生命周期切面 */

    open fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    open fun onActivityDestroyed(activity: Activity) {}
    open fun onActivityPaused(activity: Activity) {}
    open fun onActivityRestarted(activity: Activity) {}
    open fun onActivityResumed(activity: Activity) {}
    open fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {}
    open fun onActivityStarted(activity: Activity) {}
    open fun onActivityStopped(activity: Activity) {}

    /* 原生切面 */

    open fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {}
    open fun onNewIntent(activity: Activity, intent: Intent?) {}
    open fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {}

}
