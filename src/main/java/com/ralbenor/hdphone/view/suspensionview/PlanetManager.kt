/*
 * Connects the application's activity lifecycle to one ActivityDelegate for each created
 * Base2Activity, kept in a map keyed by the activity. Creation builds and attaches the delegate.
 * Start and stop events are forwarded to it, and destruction detaches it and drops the entry.
 * Paused, resumed and save-state events are only logged. register must run before activities are
 * created, since activities created earlier never receive a delegate.
 */
package com.ralbenor.hdphone.view.suspensionview

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.util.Logger2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.JvmStatic

object PlanetManager {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Holds each delegate, and through it the activity, until onActivityDestroyed removes the
     * entry; activities that are not Base2Activity are never added.
     */
    private val delegates: MutableMap<Activity, ActivityDelegate> = LinkedHashMap()

    @JvmStatic
    fun register(application: Application) {
        if (PatchProxy.proxy(arrayOf<Any>(application), null, changeQuickRedirect, true, 20964, arrayOf<Class<*>>(Application::class.java), Void.TYPE).isSupported) {
            return
        }
        // Each call to register adds another set of these callbacks.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStopped(activity: Activity) {
                if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 20969, arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) {
                    return
                }
                Logger2.d("PlanetManager", "onActivityStopped:$activity")
                // Activities without a delegate yield null and are skipped by the safe call.
                val delegate = delegates[activity]
                delegate?.onActivityStopped()
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (PatchProxy.proxy(arrayOf(activity, savedInstanceState), this, changeQuickRedirect, false, 20965, arrayOf(Activity::class.java, Bundle::class.java), Void.TYPE).isSupported) {
                    return
                }
                Logger2.d("PlanetManager", "onActivityCreated:$activity")
                // Only Base2Activity subclasses get the floating view behaviour.
                if (activity is Base2Activity) {
                    val delegate = ActivityDelegate(activity)
                    delegates[activity] = delegate
                    // Attaching here, before onActivityStarted, sets the callback and receiver
                    // before the first refresh.
                    delegate.attach()
                }
            }

            override fun onActivityResumed(activity: Activity) {
                if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 20967, arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) {
                    return
                }
                Logger2.d("PlanetManager", "onActivityResumed:$activity")
            }

            override fun onActivityStarted(activity: Activity) {
                if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 20968, arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) {
                    return
                }
                Logger2.d("PlanetManager", "onActivityStarted:$activity")
                // Each start, including returns from the background, lets the delegate add or drop
                // its view.
                delegates[activity]?.onActivityStarted()
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                if (PatchProxy.proxy(arrayOf(activity, outState), this, changeQuickRedirect, false, 20971, arrayOf(Activity::class.java, Bundle::class.java), Void.TYPE).isSupported) {
                    return
                }
                Logger2.d("PlanetManager", "onActivitySaveInstanceState:$activity")
            }

            override fun onActivityPaused(activity: Activity) {
                if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 20966, arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) {
                    return
                }
                Logger2.d("PlanetManager", "onActivityPaused:$activity")
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 20970, arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) {
                    return
                }
                Logger2.d("PlanetManager", "onActivityDestroyed:$activity")
                val delegate = delegates[activity]
                // Detach runs before removal so the delegate can unregister its receiver and
                // release the shared callback while it is still reachable.
                delegate?.detach()
                delegates.remove(activity)
            }
        })
    }
}
