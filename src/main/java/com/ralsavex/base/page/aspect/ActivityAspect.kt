/*
 * Sends Activity lifecycle, result, new-intent and permission events to every registered callback,
 * and lets an ordered list of interceptors claim finish, back, key and start-for-result actions.
 * Each dispatch method wraps its callback call in a lambda and hands it to dispatchEvent, which
 * copies the set under its lock and runs the lambda on each copy entry. Each intercept method
 * hands its lambda to interceptEvent, which asks the chain's items in order and stops at the first
 * that returns true. A Throwable from any callback or interceptor is logged and skipped, so it
 * never reaches the calling Activity method. The @JvmStatic entry points let Java callers invoke
 * them as plain static methods.
 */
package com.ralsavex.base.page.aspect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.dortefen.ralsavex.support.zlog.main.ZLog

/**
 * des:切面管理
 */
object ActivityAspect {

    /**
     * Also the lock object used by snapshotCallbacks. A set built by mutableSetOf holds equal
     * callbacks only once and keeps insertion order, which becomes the dispatch order.
     */
    private val callbacks: MutableSet<ActivityEventCallback> = mutableSetOf()
    /**
     * Null means there are no interceptors, and every intercept method then returns false.
     */
    private var interceptChain: InterceptChain<ActivityEventIntercept>? = null

    /**
     * 抓取集合快照；集合为空时返回null。
     */
    private fun snapshotCallbacks(): Array<ActivityEventCallback>? {
        // Copying under the lock lets the loop in dispatchEvent run without holding it. A change
        // to the set during a dispatch then does not affect the pass already in progress.
        synchronized(callbacks) {
            // Null for an empty set lets dispatchEvent skip the loop without building an empty
            // array.
            return if (callbacks.size > 0) callbacks.toTypedArray() else null
        }
    }


    /* 生命周期切面 */

    @JvmStatic
    fun dispatchActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        dispatchEvent { it.onActivityCreated(activity, savedInstanceState) }
    }

    @JvmStatic
    fun dispatchActivityDestroyed(activity: Activity) {
        dispatchEvent { it.onActivityDestroyed(activity) }
    }

    @JvmStatic
    fun dispatchActivityPaused(activity: Activity) {
        dispatchEvent { it.onActivityPaused(activity) }
    }

    @JvmStatic
    fun dispatchActivityRestarted(activity: Activity) {
        dispatchEvent { it.onActivityRestarted(activity) }
    }

    @JvmStatic
    fun dispatchActivityResumed(activity: Activity) {
        dispatchEvent { it.onActivityResumed(activity) }
    }

    @JvmStatic
    fun dispatchActivitySaveInstanceState(activity: Activity, outState: Bundle?) {
        dispatchEvent { it.onActivitySaveInstanceState(activity, outState) }
    }

    @JvmStatic
    fun dispatchActivityStarted(activity: Activity) {
        dispatchEvent { it.onActivityStarted(activity) }
    }

    @JvmStatic
    fun dispatchActivityStopped(activity: Activity) {
        dispatchEvent { it.onActivityStopped(activity) }
    }

    private fun dispatchEvent(block: (ActivityEventCallback) -> Unit) {
        // Works on the snapshot, not the live set.
        val callbacks = snapshotCallbacks()
        if (callbacks != null) {
            for (callback in callbacks) {
                // The try/catch is per callback. For example, if the second of three callbacks
                // throws, a warning is logged and the third still runs.
                try {
                    block(callback)
                } catch (e: Throwable) {
                    ZLog.warn("[ActivityAspect] > dispatchEvent error:$e")
                }
            }
        }
    }

    /* 原生切面 */

    @JvmStatic
    fun dispatchOnActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        dispatchEvent { it.onActivityResult(activity, requestCode, resultCode, data) }
    }

    @JvmStatic
    fun dispatchOnNewIntent(activity: Activity, intent: Intent?) {
        dispatchEvent { it.onNewIntent(activity, intent) }
    }

    @JvmStatic
    fun dispatchOnRequestPermissionsResult(activity: Activity, requestCode: Int,
        permissions: Array<String>, grantResults: IntArray) {
        dispatchEvent { it.onRequestPermissionsResult(activity, requestCode, permissions, grantResults) }
    }

    /* 拦截的生命周期切面 */

    private fun interceptEvent(block: (ActivityEventIntercept) -> Boolean): Boolean {
        // The items are read once at the start. A null chain or null items falls through to false.
        val items = interceptChain?.items
        if (items != null) {
            for (intercept in items) {
                try {
                    // The first true wins, and later interceptors are not asked. With items A, B
                    // and C, if A returns false and B returns true, the result is true and C is
                    // never called.
                    if (block(intercept)) {
                        return true
                    }
                } catch (e: Throwable) {
                    // A thrown error counts as "not intercepted", and the loop moves on to the
                    // next interceptor.
                    ZLog.warn("[ActivityAspect] > interceptEvent error:$e")
                }
            }
        }
        // Reached when the chain is absent or every interceptor returned false or threw.
        return false
    }

    @JvmStatic
    fun interceptFinish(activity: Activity): Boolean {
        return interceptEvent { it.onFinish(activity) }
    }

    @JvmStatic
    fun interceptOnBackPressed(activity: Activity): Boolean {
        return interceptEvent { it.onBackPressed(activity) }
    }

    @JvmStatic
    fun interceptOnKeyDown(activity: Activity, keyCode: Int, event: KeyEvent?): Boolean {
        return interceptEvent { it.onKeyDown(activity, keyCode, event) }
    }

    @JvmStatic
    fun interceptOnKeyLongPress(activity: Activity, keyCode: Int, event: KeyEvent?): Boolean {
        return interceptEvent { it.onKeyLongPress(activity, keyCode, event) }
    }

    @JvmStatic
    fun interceptOnKeyMultiple(activity: Activity, keyCode: Int, count: Int, event: KeyEvent?): Boolean {
        return interceptEvent { it.onKeyMultiple(activity, keyCode, count, event) }
    }

    @JvmStatic
    fun interceptOnKeyUp(activity: Activity, keyCode: Int, event: KeyEvent?): Boolean {
        return interceptEvent { it.onKeyUp(activity, keyCode, event) }
    }

    /* 原生切面 */

    @JvmStatic
    fun interceptStartActivityForResult(activity: Activity, intent: Intent?, requestCode: Int, options: Bundle?): Boolean {
        // A true result tells the caller that an interceptor has claimed this launch.
        return interceptEvent { it.onStartActivityForResult(activity, intent, requestCode, options) }
    }


}
