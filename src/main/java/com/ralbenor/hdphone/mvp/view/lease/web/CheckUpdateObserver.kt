/*
 * Handles the reply to an update-check request for a LeaseBrowseModel. On success the parsed
 * UpDataApkBean is stored with setUpDataApk. If write-storage permission is already held, the
 * update dialog opens at once. Otherwise, when the context is a FragmentActivity, the permission
 * is requested and CheckUpdatePermissionCallback opens the dialog later, reading the same stored
 * bean and this observer's context. Error and no-data replies go to helper functions with fixed
 * texts, and cancellation cancels the request by its id. Each override first lets PatchProxy run a
 * loaded Robust patch in its place.
 */
package com.ralbenor.hdphone.mvp.view.lease.web

import android.Manifest
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.ralbenor.hdphone.bean.jsonbean.UpDataApkBean
import com.ralbenor.hdphone.mvp.utils.DialogUtils
import com.ralbenor.platformsdk.common.ZLJPermissionConfig
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import com.ralbenor.platformsdk.logic.core.http.RequestMgr
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.privacy.ZZPrivacy
import com.ralsavex.module.privacy.permission.PermissionBasic
import com.ralsavex.module.privacy.permission.RequestParams

/**
 * @description 检测更新http观察者
 *
 */
internal class CheckUpdateObserver(private val requestId: Int,
                                   private val model: LeaseBrowseModel,
                                   application: BaseApplication?) : ProgressObserver<UpDataApkBean>(application, requestId) {
    /**
     * Robust hot-patch hook shared by all instances; while it is null, PatchProxy reports no patch
     * and each method runs its own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /** 供权限回调中弹出升级弹窗时使用的上下文 */
    val observerContext: Context
        get() = context

    override fun onResponseError(info: RespInfo<UpDataApkBean>, errorType: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(info, Integer.valueOf(errorType)), this, changeQuickRedirect, false, 13588, arrayOf<Class<*>>(RespInfo::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // Passes the model and the response to showResponseToastFor, with "升级失败" as the fixed
        // text.
        showResponseToastFor(model, info, "升级失败")
    }

    override fun onResponseSuccess(info: RespInfo<UpDataApkBean>, errorType: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(info, Integer.valueOf(errorType)), this, changeQuickRedirect, false, 13587, arrayOf<Class<*>>(RespInfo::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // The bean is stored before either branch because both the dialog here and
        // CheckUpdatePermissionCallback read it back from the model with getUpDataApk.
        setUpDataApk(model, extractDataBean(model, info) as UpDataApkBean?)
        // The check uses the scene key "mobileRental". When the permission is missing and the
        // context is not a FragmentActivity, no request is made and no dialog appears.
        if (ZZPrivacy.permission().checkPermission(context, "mobileRental", Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            DialogUtils.showUpdateDialog(getUpDataApk(model), context)
        } else if (context is FragmentActivity) {
            ZZPrivacy.permission().requestPermission(context as FragmentActivity, RequestParams.create().setUsageScene(ZLJPermissionConfig.Scenes.mobileRentalScene).addPermission(PermissionBasic(Manifest.permission.WRITE_EXTERNAL_STORAGE, "开启通讯录权限，以在租赁服务场景下方便您填写紧急联系人信息")), CheckUpdatePermissionCallback(model, this))
        }
    }

    override fun onNoDataResponse(info: RespInfo<UpDataApkBean>, errorType: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(info, Integer.valueOf(errorType)), this, changeQuickRedirect, false, 13589, arrayOf<Class<*>>(RespInfo::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // No-data replies take a different helper from errors, with a server-busy message.
        showHttpErrorToastFor(model, info, "服务器开小差啦,请重新提交")
    }

    override fun onCancelled(requestId: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(requestId)), this, changeQuickRedirect, false, 13590, arrayOf<Class<*>>(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // Cancels using the constructor's requestId. The parameter of the same name shadows it, so
        // the explicit this is required.
        RequestMgr.getInstance().cancel(this.requestId)
    }
}
