/*
 * Sends one UI tracking event through LegoClientLog. trackEvent flattens its arguments into an
 * ordered map of strings under fixed keys. It serializes any non-empty extras to a single JSON
 * string under "ext". It passes the page and action type to the writer separately from that map.
 * UiPageTracker calls it after checking the device ID and filtering extras. A null context stops
 * it before anything is written, and an exception from the writer is caught and logged instead of
 * thrown.
 */
package com.ralbenor.platformsdk.logic.track

import android.content.Context
import com.hdphone.zljutils.ZljUtils
import com.ralbenor.platformsdk.util.Logger2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dortefen.lego.clientlog.LegoClientLog
import java.util.LinkedHashMap

object LegoTrackReporter {
    @JvmStatic
    fun trackEvent(
        context: Context?,
        pageType: String,
        actionType: String,
        event: String,
        uiType: String,
        uiClass: String,
        inheritRelation: String,
        inheritDepth: Int,
        inheritChain: String,
        deviceId: String,
        extras: Map<String?, Any?>?
    ) {
        // A Robust patch handling static method id 32270 replaces the whole call; the type array
        // lists the parameter types in declaration order, with Int given as the primitive type.
        if (PatchProxy.proxy(
                arrayOf(
                    context,
                    pageType,
                    actionType,
                    event,
                    uiType,
                    uiClass,
                    inheritRelation,
                    inheritDepth,
                    inheritChain,
                    deviceId,
                    extras
                ),
                null,
                changeQuickRedirect,
                true,
                32270,
                arrayOf<Class<*>>(
                    Context::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    String::class.java,
                    String::class.java,
                    MutableMap::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return
        if (context == null) {
            // 无 context 时无法走乐高通道
            return
        }

        // LinkedHashMap keeps these keys in insertion order, so they reach the writer in this
        // order; every value is a string, so an inheritDepth of 2 is stored as "2".
        val params: MutableMap<String, String> = LinkedHashMap()
        params["ui_type"] = uiType
        params["ui_class"] = uiClass
        params["inherit_relation"] = inheritRelation
        params["inherit_depth"] = inheritDepth.toString()
        params["inherit_chain"] = inheritChain
        params["event"] = event

        // 关键字段：设备唯一ID
        params["device_id"] = deviceId

        // Null or empty extras add no "ext" key at all; otherwise the whole map, for example
        // {"from":"push"}, is written as one JSON string.
        val hasExt = extras != null && extras.isNotEmpty()
        if (hasExt) {
            val extJson = ZljUtils.GSON().toJson(extras as Any?)
            params["ext"] = extJson
        }

        try {
            // The application context is passed rather than the caller's, so the writer never
            // receives an Activity or other short-lived context.
            LegoClientLog.writeLogWithMap(context.applicationContext, pageType, actionType, params)
        } catch (e: Exception) {
            // Any Exception from the writer stops here, so a tracking failure does not reach the
            // caller, and UiPageTracker still marks the key as reported afterwards.
            Logger2.d("UiPageTrack", "lego trace failed, event=$event, uiClass=$uiClass", e)
        }
    }

    /**
     * Robust hook consulted by trackEvent before its body runs.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
