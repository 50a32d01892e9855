/*
 * Base type for the interceptors that ActivityAspect's intercept methods consult. Each method
 * defaults to false, meaning "not intercepted", so a subclass claims only the events it overrides.
 * Returning true stops the chain at that interceptor, and the intercept method then reports true.
 */
package com.ralsavex.base.page.aspect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

/**
 * des:切面拦截；返回true表示"已拦截"。
 */
abstract class ActivityEventIntercept {

    /* 拦截的生命周期切面 */

    open fun onFinish(activity: Activity): Boolean { return false }

    /* 按键类事件 */

    open fun onBackPressed(activity: Activity): Boolean { return false }
    open fun onKeyDown(activity: Activity, keyCode: Int, event: KeyEvent?): Boolean { return false }
    open fun onKeyLongPress(activity: Activity, keyCode: Int, event: KeyEvent?): Boolean { return false }
    open fun onKeyMultiple(activity: Activity, keyCode: Int, count: Int, event: KeyEvent?): Boolean { return false }
    open fun onKeyUp(activity: Activity, keyCode: Int, event: KeyEvent?): Boolean { return false }

    /* 原生切面 */

    open fun onStartActivityForResult(activity: Activity, intent: Intent?, requestCode: Int, options: Bundle?): Boolean { return false }

}
