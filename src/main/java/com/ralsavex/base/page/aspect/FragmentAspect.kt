/*
 * Sends fragment lifecycle events to a set of callbacks, and lets an intercept chain block
 * fragment activity launches. Each dispatch copies the callback set under its lock, then calls
 * every callback outside the lock, logging any that throw and going on. Intercept calls walk the
 * chain's items in order and stop at the first one that returns true. The set and the chain are
 * shared state held in this single object.
 */
package com.ralsavex.base.page.aspect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dortefen.ralsavex.support.zlog.main.ZLog
import java.util.LinkedHashSet

object FragmentAspect {
    private var interceptChain: InterceptChain<FragmentEventIntercept>? = null
    /**
     * LinkedHashSet keeps callbacks in the order they were added and drops duplicates. The set is
     * also the lock object.
     */
    private val callbacks: MutableSet<FragmentEventCallback> = LinkedHashSet()

    /**
     * 快照回调列表
     */
    private fun snapshotCallbacks(): Array<FragmentEventCallback>? {
        // Copying under the lock lets callbacks run without holding it, so a callback that changes
        // the set cannot break the loop. An empty set gives null, and dispatch then does nothing.
        synchronized(callbacks) {
            if (callbacks.size > 0) {
                return callbacks.toTypedArray()
            }
            return null
        }
    }

    private fun dispatchEvent(func: FragmentEventCallback.() -> Unit) {
        snapshotCallbacks()?.forEach {
            try {
                it.func()
            } catch (throwable: Throwable) {
                ZLog.warn("[FragmentAspect] > dispatchEvent error:$throwable")
            }
        }
    }

    @JvmStatic
    fun dispatchOnAttach(fragment: Fragment, context: Context) =
        dispatchEvent { this.onAttach(fragment, context) }

    @JvmStatic
    fun dispatchOnCreate(fragment: Fragment, savedInstanceState: Bundle?) =
        dispatchEvent { this.onCreate(fragment, savedInstanceState) }

    @JvmStatic
    fun dispatchOnDestroy(fragment: Fragment) = dispatchEvent { this.onDestroy(fragment) }

    @JvmStatic
    fun dispatchOnDestroyView(fragment: Fragment) = dispatchEvent { this.onDestroyView(fragment) }

    @JvmStatic
    fun dispatchOnDetach(fragment: Fragment) = dispatchEvent { this.onDetach(fragment) }

    @JvmStatic
    fun dispatchOnHiddenChanged(fragment: Fragment, hidden: Boolean) =
        dispatchEvent { this.onHiddenChanged(fragment, hidden) }

    @JvmStatic
    fun dispatchOnPause(fragment: Fragment) = dispatchEvent { this.onPause(fragment) }

    @JvmStatic
    fun dispatchOnResume(fragment: Fragment) = dispatchEvent { this.onResume(fragment) }

    @JvmStatic
    fun dispatchOnStart(fragment: Fragment) = dispatchEvent { this.onStart(fragment) }

    @JvmStatic
    fun dispatchOnStop(fragment: Fragment) = dispatchEvent { this.onStop(fragment) }

    @JvmStatic
    fun dispatchOnViewCreated(fragment: Fragment, view: View, savedInstanceState: Bundle?) =
        dispatchEvent { this.onViewCreated(fragment, view, savedInstanceState) }

    @JvmStatic
    fun dispatchSetUserVisibleHint(fragment: Fragment, isVisibleToUser: Boolean) =
        dispatchEvent { this.onSetUserVisibleHint(fragment, isVisibleToUser) }

    /**
     * 拦截即为返回true
     */
    private fun interceptEvent(func: FragmentEventIntercept.() -> Boolean): Boolean {
        // A null chain or an empty item list gives false. An intercept that throws counts as not
        // intercepting, and later items are still asked.
        interceptChain?.items?.forEach {
            try {
                val isIntercept = it.func()
                if (isIntercept) return true
            } catch (throwable: Throwable) {
                ZLog.warn("[FragmentAspect] > interceptEvent error:$throwable")
            }
        }
        return false
    }

    /**
     * True means the fragment's launch is blocked.
     */
    @JvmStatic
    fun interceptStartActivity(fragment: Fragment, intent: Intent?, options: Bundle?): Boolean =
        interceptEvent { interceptStartActivity(fragment, intent, options) }

    @JvmStatic
    fun interceptStartActivityForResult(
        fragment: Fragment,
        intent: Intent?,
        requestCode: Int,
        options: Bundle?
    ): Boolean =
        interceptEvent { interceptStartActivityForResult(fragment, intent, requestCode, options) }
}
