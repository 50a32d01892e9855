/*
 * Reports that a page-like UI component was entered, at most once for each device, UI type and
 * class. trackPageEnter validates its inputs and builds a dedup key from the device UUID. If
 * ReportedSetStore has not seen that key, it gathers the class's inheritance toward one of the
 * listed base classes and the filtered extras. It hands these to LegoTrackReporter and then
 * records the key. resolveInheritance walks the superclasses, and filterExtras with isReservedKey
 * drop caller fields that would clash with the event's own keys. Every method first defers to a
 * Robust patch when one claims it.
 */
package com.ralbenor.platformsdk.logic.track

import android.content.Context
import android.text.TextUtils
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.logic.core.framework.app.BaseDialogFragment
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.dialog.BaseProgressDialog
import com.ralbenor.platformsdk.ui.base.dialog.BaseProgressDialog2
import com.ralbenor.platformsdk.ui.base.popupwindow.BasePopup
import com.ralbenor.platformsdk.util.DeviceUuidFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object UiPageTracker {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // 基类集合
    private val baseClassNames: Set<String> = HashSet(
        mutableListOf(
            Base2Activity::class.java.name,
            Base2Fragment::class.java.name,
            BaseDialogFragment::class.java.name,
            BaseDialog::class.java.name,
            BaseProgressDialog::class.java.name,
            BaseProgressDialog2::class.java.name,
            BasePopup::class.java.name
        )
    )

    /**
     * enter_page
     *
     * @param uiClass Activity/Fragment/Dialog 的 Class
     * @param extras   业务自定义附加字段；如含保留字段，会被忽略
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @JvmOverloads
    fun trackPageEnter(
        context: Context?,
        uiType: String,
        uiClass: Class<*>?,
        extras: Map<String?, Any?>? = null
    ) {
        // Static method id 32274; when a patch handles it nothing below runs, so no dedup key is
        // read or written.
        if (PatchProxy.proxy(
                arrayOf(context, uiType, uiClass, extras),
                null,
                changeQuickRedirect,
                true,
                32274,
                arrayOf<Class<*>>(
                    Context::class.java,
                    String::class.java,
                    Class::class.java,
                    MutableMap::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return
        // These early returns leave ReportedSetStore untouched, so a later call with valid
        // arguments can still report the page.
        if (context == null || uiClass == null) {
            return
        }
        if (TextUtils.isEmpty(uiType)) {
            return
        }

        // 关键字段1：设备ID
        val deviceId = DeviceUuidFactory.getInstance().getDeviceUuid()
        if (TextUtils.isEmpty(deviceId)) {
            // 设备ID没拿到就跳过
            return
        }

        // 本地去重粒度：每个 deviceId + uiType + uiClass 只上报一次
        val repeatKey: String = deviceId + "|" + uiType + "|" + uiClass.name
        if (ReportedSetStore.isReported(repeatKey)) {
            return
        }
        // Every enter event uses the same page and action type, so event is always
        // "welbelix_enter_page".
        val pageType = "welbelix"
        val actionType = "enter_page"
        val event = pageType + "_" + "enter_page"

        // inherit 链
        val inherit = resolveInheritance(uiClass)
        val inheritRelation = inherit.first
        val inheritDepth = inherit.second.toInt()
        val inheritChain = inherit.third

        val ui_class_name = uiClass.name

        // extras：非空才带，保留字段剔除
        val safeExtras = filterExtras(extras)

        // The key is marked only after this call returns; because trackEvent catches writer
        // exceptions, a failed write still marks the page as reported and it is not retried on
        // this device.
        LegoTrackReporter.trackEvent(
            context,
            pageType,
            actionType,
            event,
            uiType,
            ui_class_name,
            inheritRelation,
            inheritDepth,
            inheritChain,
            deviceId,
            safeExtras
        )

        // 标记已上报（设备+页面维度）
        ReportedSetStore.markReported(repeatKey)
    }

    /**
     * Returns ("direct", 1, "") when cls extends a listed base class directly, and ("indirect",
     * depth, chain) when the base is further up. When no listed base exists it returns ("none", 0,
     * chain), where chain holds every superclass walked.
     */
    private fun resolveInheritance(cls: Class<*>): Triple<String, Int, String> {
        val result = PatchProxy.proxy(
            arrayOf<Any>(cls),
            this,
            changeQuickRedirect,
            false,
            32276,
            arrayOf<Class<*>>(Class::class.java),
            Triple::class.java
        )
        if (result.isSupported) {
            return result.result as Triple<String, Int, String>
        }

        // 遍历父类链
        val chain: MutableList<String> = ArrayList()
        // The walk starts at the direct superclass, so cls itself is never matched or added to the
        // chain, even if it is one of the base classes.
        var cur = cls.getSuperclass()
        var depth = 0

        // The walk stops before Object; interfaces and primitives have a null superclass, so they
        // return "none" at once with an empty chain.
        while (cur != null && cur != Any::class.java) {
            depth++
            val name = cur.name
            if (baseClassNames.contains(name)) {
                val relation =
                    if (depth == 1) "direct" else "indirect"
                // The chain holds only the classes between cls and the base, nearest first: for C
                // extends B extends Base2Activity, B is added at depth 1 and Base2Activity matches
                // at depth 2, giving ("indirect", 2, "B").
                return Triple<String, Int, String>(relation, depth, chain.joinToString("|"))
            }
            chain.add(name)
            cur = cur.getSuperclass()
        }
        // Without a matched base the depth is reported as 0, even though the chain may list
        // several classes.
        return Triple<String, Int, String>(
            "none",
            0,
            chain.joinToString("|")
        )
    }

    /**
     * Builds a new HashMap, so the caller's map is not changed and its order is not kept; null,
     * empty or fully filtered input yields null, so trackEvent adds no "ext".
     */
    private fun filterExtras(extras: Map<String?, Any?>?): MutableMap<String?, Any?>? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(extras),
            this,
            changeQuickRedirect,
            false,
            32277,
            arrayOf<Class<*>>(MutableMap::class.java),
            MutableMap::class.java
        )
        if (result.isSupported) {
            return result.result as MutableMap<String?, Any?>?
        }
        if (extras == null || extras.isEmpty()) {
            return null
        }
        val out: MutableMap<String?, Any?> = HashMap()
        for (e in extras.entries) {
            val k = e.key
            val v = e.value
            // Null and empty keys are dropped here, which is what lets the !! below hold.
            if (TextUtils.isEmpty(k)) continue
            if (isReservedKey(k!!)) continue
            out[k] = v
        }
        return if (out.isEmpty()) null else out
    }

    private fun isReservedKey(key: String): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any>(key),
            this,
            changeQuickRedirect,
            false,
            32278,
            arrayOf<Class<*>>(String::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Lists the keys that trackEvent writes itself, plus "pageType" and "actionType"; matching
        // is exact and case-sensitive, so a key such as "Event" passes through.
        return ("ui_type" == key
                || "ui_class" == key
                || "inherit_relation" == key
                || "inherit_depth" == key
                || "inherit_chain" == key
                || "pageType" == key
                || "actionType" == key
                || "event" == key
                || "device_id" == key)
    }
}
