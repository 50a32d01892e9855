/*
 * Keeps the QQ app id and one lazily created Tencent SDK instance, and routes share calls and
 * activity results through them. init must run first. Until an app id is set, getQQApi returns
 * null. In that state isInitialized and isAppInstalled report false, and both share methods report
 * error -999 to the listener instead of throwing. The instance is built on first use from the
 * application context, then cached and reused.
 */
package com.ralsavex.module.share.platform.qq

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

object ZZQQShare {

    private var appId: String? = null

    private var qqApi: Tencent? = null

    private fun getQQApi(context: Context): Tencent? {
        // Without an app id nothing is created or cached, so a later init still lets the next call
        // build the instance.
        val id = appId ?: return null
        if (qqApi == null) {
            // The provider authority is derived from the package name, e.g. package a.b gives
            // "a.b.share-qq-file-provider". The instance is built only once, so calling init again
            // with another id does not replace it.
            qqApi = Tencent.createInstance(id, context, "${context.packageName}.share-qq-file-provider")
        }
        return qqApi
    }

    fun init(appId: String) {
        this.appId = appId
        // Passes true and the device model to the SDK's permission-granted setting whenever an app
        // id is set.
        Tencent.setIsPermissionGranted(true, Build.MODEL)
    }

    /**
     * 判断qq是否已经安装
     */
    fun isAppInstalled(context: Context): Boolean {
        return getQQApi(context)?.isQQInstalled(context) ?: false
    }

    /**
     * 是否初始化过qq，如果没有初始化，说明没有配置appid
     */
    fun isInitialized(context: Context): Boolean {
        return getQQApi(context) != null;
    }

    fun shareToQQ(activity: Activity, bundle: Bundle, listener: IUiListener) {
        val context = activity.applicationContext
        val qqApi = getQQApi(context)
        if (qqApi == null) {
            // A missing SDK is reported synchronously through the listener with code -999, so
            // callers see it as an ordinary share error.
            listener.onError(UiError(-999, "QQ分享sdk未初始化", "QQ分享sdk未初始化"))
        } else {
            qqApi.shareToQQ(activity, bundle, listener)
        }
    }

    fun shareToQzone(activity: Activity, bundle: Bundle, listener: IUiListener) {
        val context = activity.applicationContext
        val qqApi = getQQApi(context)
        if (qqApi == null) {
            listener.onError(UiError(-999, "QQ分享sdk未初始化", "QQ分享sdk未初始化"))
        } else {
            // A req_type of 1 uses shareToQzone. Any other value, including a missing key (getInt
            // then returns 0), uses publishToQzone.
            val shareType = bundle.getInt("req_type")
            if (shareType == 1) {
                qqApi.shareToQzone(activity, bundle, listener)
            } else {
                qqApi.publishToQzone(activity, bundle, listener)
            }
        }
    }

    fun onActivityResultData(requestCode: Int, resultCode: Int, data: Intent?, listener: IUiListener) {
        Tencent.onActivityResultData(requestCode, resultCode, data, listener)
    }

    fun getAppName(context: Context): String {
        var applicationName = ""
        try {
            val packageManager = context.packageManager
            val applicationInfo = packageManager.getPackageInfo(context.packageName, 0).applicationInfo
            // Any failure while reading the label is swallowed, leaving the empty string as the
            // result.
            applicationName = applicationInfo!!.loadLabel(packageManager).toString()
        } catch (e: Throwable) {
        }
        return applicationName
    }

    /**
     * 分享场景：qq好友
     */
    const val SCENE_QQ_SESSION = "qq-session"
    /**
     * 分享场景：qq空间
     */
    const val SCENE_QQ_ZONE = "qq-zone"
}
