/*
 * Consumes an activity launch by returning true when LaunchOuterAppHandler decides to intercept
 * it; otherwise it defers to the base ActivityEventIntercept behaviour.
 */
package com.ralsavex.base.page.aspect

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class LaunchOuterAppInterceptor : ActivityEventIntercept() {
    override fun onStartActivityForResult(
        activity: Activity,
        intent: Intent?,
        requestCode: Int,
        options: Bundle?
    ): Boolean {
        return if (LaunchOuterAppHandler.shouldInterceptLaunch(activity, intent, requestCode, options)) true else super.onStartActivityForResult(
            activity,
            intent,
            requestCode,
            options
        )
    }
}
