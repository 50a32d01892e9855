/*
 * Per-activity controller that adds a floating DragView to the activity's content root while
 * PlanetViewHelper holds a config, and removes it otherwise. attach() must run first: it makes
 * this delegate the owner of the helper's single refresh callback and may register a local
 * broadcast receiver. A received broadcast with a non-empty from_app_id starts requestConfig,
 * whose completion refreshes this delegate. Start and stop events add or hide the view, and
 * detach() undoes only the registrations this delegate owns. State is shared through the
 * PlanetViewHelper singleton and the companion's callbackOwner.
 */
package com.ralbenor.hdphone.view.suspensionview

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ralbenor.platformsdk.util.Logger2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ActivityDelegate(
    private val activity: Activity
) {
    /**
     * Non-null only in the delegate that registered it; the helper's isEnabled flag keeps it to
     * one delegate at a time.
     */
    private var receiver: BroadcastReceiver? = null

    /**
     * View this delegate has added, or null when none is shown.
     */
    private var dragView: DragView? = null

    private fun hasPlanetData(): Boolean {
        // Every method starts this way: when PatchProxy reports isSupported for the method's id,
        // its result is used and the body below is skipped.
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 20950, arrayOfNulls<Class<*>>(0), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Only the presence of a config decides whether the view is shown.
        return PlanetViewHelper.getInstance().config != null
    }

    private fun registerReceiver() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 20947, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // Example: activity A attaches and sets isEnabled; activity B attaching while A is alive
        // registers no receiver.
        if (PlanetViewHelper.getInstance().isEnabled || receiver != null) {
            return
        }
        // Set before registering so any delegate attaching afterwards sees it and returns above.
        PlanetViewHelper.getInstance().isEnabled = true
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (PatchProxy.proxy(arrayOf(context, intent), this, changeQuickRedirect, false, 20953, arrayOf(Context::class.java, Intent::class.java), Void.TYPE).isSupported) {
                    return
                }
                val fromAppId = intent.getStringExtra("from_app_id")
                val btnName = intent.getStringExtra("btn_name")
                val backUrl = intent.getStringExtra("back_url")
                Logger2.d("ActivityDelegate", "fromAppId:$fromAppId btnName:$btnName backUrl:$backUrl")
                // Broadcasts without a from_app_id only log; otherwise the completion refreshes
                // the delegate that holds this receiver.
                if (!TextUtils.isEmpty(fromAppId)) {
                    PlanetViewHelper.getInstance().requestConfig(fromAppId, btnName, backUrl) { onRequestFinished(this@ActivityDelegate) }
                }
            }
        }

        //监听广播
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.welbelix.mail.planet_request_finish")
        // receiver was assigned just above.
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver!!, intentFilter)
    }

    private fun removePlanetView() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 20949, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        if (dragView != null) {
            // Clears dragView so the next start fetches a new view rather than reusing this one.
            PlanetViewHelper.getInstance().hideView(activity.findViewById<View>(android.R.id.content) as ViewGroup, dragView)
            dragView = null
        }
    }

    private fun registerRefreshCallback() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 20946, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // Recorded so that detach knows whether it may clear the callback; a later attach by
        // another delegate replaces both the owner and the helper's callback.
        callbackOwner = this
        PlanetViewHelper.getInstance().setCallBack { refreshOnCallback(this@ActivityDelegate) }
    }

    private fun refreshPlanetView() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 20948, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        if (hasPlanetData()) {
            // A view still in a parent is left alone, so repeated starts never add a second copy;
            // a view with no parent is replaced.
            if (dragView != null && dragView!!.parent != null) {
                return
            }
            // The helper builds the view against the activity's android.R.id.content root.
            dragView = PlanetViewHelper.getInstance().getView(activity, activity.findViewById<View>(android.R.id.content) as ViewGroup)
        } else {
            if (dragView != null) {
                // Reached when the config has gone while a view is still held.
                PlanetViewHelper.getInstance().dismissView(dragView)
                dragView = null
            }
        }
    }

    fun attach() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 20942, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        registerRefreshCallback()
        registerReceiver()
    }

    fun detach() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 20945, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // Only the delegate that registered the receiver unregisters it and resets isEnabled on
        // the helper.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver!!)
            receiver = null
            // Clearing the flag lets a later attach by another delegate register a receiver again.
            PlanetViewHelper.getInstance().isEnabled = false
        }
        // Clears the shared callback only if this delegate was the last to set it.
        if (callbackOwner === this) {
            callbackOwner = null
            PlanetViewHelper.getInstance().setCallBack(null)
        }
    }

    fun onActivityStarted() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 20943, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // Re-evaluated on each start, so a config that arrived or vanished while stopped is
        // reflected.
        refreshPlanetView()
    }

    fun onActivityStopped() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 20944, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        removePlanetView()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Shared by all delegates; holds the delegate whose callback is currently set on the
         * helper.
         */
        private var callbackOwner: ActivityDelegate? = null

        @JvmStatic
        fun onRequestFinished(delegate: ActivityDelegate) {
            if (PatchProxy.proxy(arrayOf<Any>(delegate), null, changeQuickRedirect, true, 20952, arrayOf<Class<*>>(ActivityDelegate::class.java), Void.TYPE).isSupported) {
                return
            }
            delegate.refreshPlanetView()
        }

        /**
         * Target of the helper callback set in registerRefreshCallback.
         */
        private fun refreshOnCallback(delegate: ActivityDelegate) {
            if (PatchProxy.proxy(arrayOf<Any>(delegate), null, changeQuickRedirect, true, 20951, arrayOf<Class<*>>(ActivityDelegate::class.java), Void.TYPE).isSupported) {
                return
            }
            delegate.refreshPlanetView()
        }
    }
}
