package com.ralbenor.hdphone.zzpush

import android.content.Context
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import com.ralbenor.platformsdk.util.DeviceUuidFactory
import com.ralsavex.module.push.PushConfig
import com.ralsavex.module.push.PushManager
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Sets up the app's own multi-vendor push with this device and the signed-in user. Work that
 * needs push set up (reporting a click) waits in a queue until the first set-up.
 */
object MultiPushManager {
    private val pending = ConcurrentLinkedQueue<Runnable>()

    @Volatile
    private var initialized = false

    fun isInitialized(): Boolean = initialized

    /** Runs the work now when push is set up, or after the first set-up otherwise. */
    fun enqueue(work: Runnable) {
        if (initialized) {
            work.run()
        } else {
            pending.add(work)
            if (initialized) {
                while (true) pending.poll()?.run() ?: break
            }
        }
    }

    /** The set-up at start, with the push server asked for this device's channel. */
    @JvmStatic
    fun init() {
        initialize(BaseApplication.getInstance(), true)
    }

    /**
     * Hands the device and the current user to push; initServer asks the push server for the
     * channel again (at start), while a login or logout only updates the user.
     */
    @JvmStatic
    fun initialize(context: Context, initServer: Boolean) {
        val config = PushConfig.newBuilder(context)
            .setApplicationId(context.packageName)
            .setDevicesID(DeviceUuidFactory.getInstance().getDeviceUuid())
            .setUid(UserInfoHelper.getUserId())
            .setDebug(BaseApplication.isDebug())
            .build()
        PushManager.initialize(context, config, initServer)
        initialized = true
        while (true) {
            val work = pending.poll() ?: break
            work.run()
        }
    }
}
