/*
 * Routes a numeric protocol type to the group that owns it. Eleven groups are registered under
 * string keys when the object is first used. findGroup tests each group class's static type list
 * in a fixed order and returns the registered instance for the first match. dispatch logs the call
 * and hands the request to that group; ZLJGoShopGroup is the exception and goes through handle
 * with sourceUrl. An unknown type triggers an upgrade dialog and a report. A shared dialogShowing
 * flag, cleared by the dialog's dismiss listener, keeps that dialog to one at a time.
 */
package com.ralbenor.hdphone.mvp.utils.zljgo

import android.content.Context
import android.content.DialogInterface
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.utils.DialogUtils
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.util.Logger2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object ZLJGODispatcher {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Keys must match the strings findGroup looks up. A missing key makes the lookup return null,
     * and the type is then treated as unknown.
     */
    private val groups = HashMap<String, IZLJGoGroup>()
    /**
     * The object is a singleton, so this flag is shared by every caller: one visible dialog blocks
     * the next from any screen.
     */
    private var dialogShowing = false

    /**
     * The map is filled once, in the object's initializer, before any dispatch can read it.
     */
    init {
            groups["web"] = ZLJGoWebGroup()
            groups["rec"] = ZLJGoRecGroup()
            groups["user"] = ZLJGoUserGroup()
            groups["repair"] = ZLJGoRepairGroup()
            groups["lease"] = ZLJGoLeaseGroup()
            groups["live"] = ZLJGoLiveGroup()
            groups["choice"] = ZLJGoChoiceGroup()
            groups["shop"] = ZLJGoShopGroup()
            groups["content"] = ZLJGoContentGroup()
            groups["common"] = ZLJGoCommonGroup()
            groups["other"] = ZLJGoOtherGroup()
    }


    // Picks the group whose type list contains the given type, or null if none does
    private fun findGroup(type: Int): IZLJGoGroup? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(type)), this, changeQuickRedirect, false, 8848, arrayOf<Class<*>>(Integer.TYPE), IZLJGoGroup::class.java)
        if (result.isSupported) {
            return result.result as IZLJGoGroup?
        }
        // Order matters: a type listed by two groups goes to the earlier branch. For example, a
        // type in both the rec and web lists resolves to rec.
        return when {
            ZLJGoRecGroup.getEmptyIds().contains(type) -> {
                groups["rec"]
            }
            ZLJGoUserGroup.getRouteIds().contains(type) -> {
                groups["user"]
            }
            ZLJGoRepairGroup.getRouteCodes().contains(type) -> {
                groups["repair"]
            }
            ZLJGoWebGroup.routeCodes.contains(type) -> {
                groups["web"]
            }
            ZLJGoLiveGroup.getRouteCodes().contains(type) -> {
                groups["live"]
            }
            ZLJGoLeaseGroup.getRouteCodes().contains(type) -> {
                groups["lease"]
            }
            ZLJGoChoiceGroup.getRouteCodes().contains(type) -> {
                groups["choice"]
            }
            ZLJGoShopGroup.getEmptyIds().contains(type) -> {
                groups["shop"]
            }
            ZLJGoContentGroup.getRouteCodes().contains(type) -> {
                groups["content"]
            }
            ZLJGoCommonGroup.getRouteIds().contains(type) -> {
                groups["common"]
            }
            ZLJGoOtherGroup.getIds().contains(type) -> {
                groups["other"]
            }
            else -> {
                null
            }
        }
    }

    /**
     * Unknown types also return true. Apart from a patch result, false can only come from a group.
     */
    fun dispatch(context: Context, jsonParams: String?, type: Int, sourceUrl: String, params: Map<*, *>?): Boolean {

        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, jsonParams, Integer.valueOf(type), sourceUrl, params), this, changeQuickRedirect, false, 8846, arrayOf<Class<*>>(Context::class.java, String::class.java, Integer.TYPE, String::class.java, Map::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        Logger2.log("ZLJGODispatcher", "type:$type,jsonParams:$jsonParams")
        val group = findGroup(type)
        return if (group == null) {
            // Unknown type: tell the user to upgrade and report it, but treat it as handled
            showUnsupportedDialog(context, type, jsonParams)
            // The report carries sourceUrl along with the fixed message.
            ExceptionMonitorTrack.report("ZLJ_Router", context, "zjlgo协议的type已经删除!!!", sourceUrl)
            true
        } else {
            // The shop group receives sourceUrl but not params; every other group receives params
            // but not sourceUrl.
            when (group) {
                is ZLJGoShopGroup -> group.handle(jsonParams, type, context, sourceUrl)
                else -> group.dispatch(jsonParams, type, context, params)
            }
        }
    }


    fun showUnsupportedDialog(context: Context?, type: Int, jsonParams: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, Integer.valueOf(type), jsonParams), this, changeQuickRedirect, false, 8847, arrayOf<Class<*>>(Context::class.java, Integer.TYPE, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Only one such dialog at a time
        if (dialogShowing) return
        val dialog: ConfirmDialog = DialogUtils.createSingleButtonDialog(context, "温馨提示", "暂不支持此功能，请到个人中心->设置->当前版本，升级到最新版本", "知道了")
            .setConfirmColor(R.color.setting_FF2600_bg_color)
        // The flag is set before show and cleared only on dismiss, so no second dialog appears
        // until this one is closed.
        dialogShowing = true
        dialog.setOnDismissListener { di -> onDialogDismiss(di) }
        dialog.show()
    }

    /**
     * Resetting the flag here is what allows a later unknown type to show the dialog again.
     */
    private fun onDialogDismiss(di: DialogInterface?) {
        dialogShowing = false
    }


}
