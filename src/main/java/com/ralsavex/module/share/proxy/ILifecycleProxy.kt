/*
 * Lifecycle hooks that LifecycleProxyActivity forwards to a proxy object; every hook has an empty
 * default, so subclasses override only what they need.
 */
package com.ralsavex.module.share.proxy

import android.app.Activity
import android.content.Intent
import android.os.Bundle

internal abstract class ILifecycleProxy {

    open fun onCreate(activity: Activity, savedInstanceState: Bundle?) {}

    open fun onStart(activity: Activity) {}

    open fun onResume(activity: Activity) {}

    open fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {}

    open fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {}

    open fun onPause(activity: Activity) {}

    open fun onStop(activity: Activity) {}

    open fun onDestroy(activity: Activity) {}

    /**
     * Called by the host activity when it really finishes; it is not an Android callback and gets
     * no Activity.
     */
    open fun onFinish() {}

}
