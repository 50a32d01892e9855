package com.ralsavex.module.share.platform.weibo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.ralsavex.module.share.IShareCallback
import com.ralsavex.module.share.platform.system.NativeShare
import com.ralsavex.module.share.proxy.LifecycleProxyActivity
import com.ralsavex.module.share.proxy.ShareProxyActivity
import java.io.File
import java.lang.ref.WeakReference

/**
 * Weibo as the share channels use it. The Weibo open SDK is not served, so a post goes to the
 * Weibo app as a plain send intent (text, and the image through the share module's file provider).
 */
object WeiboShare {
    const val SCENE_WEIBO = "weibo"
    const val SCENE_WEIBO_SUPERGROUP = "weibo-supergroup"
    const val WEIBO_PACKAGE = "com.sina.weibo"

    fun isAppInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(WEIBO_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * The send intent for Weibo; [extras] go with it as string extras.
     */
    internal fun createShareIntent(context: Context, text: String?, image: File?, extras: Map<String, String?>): Intent {
        val intent = Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE)
        intent.putExtra(Intent.EXTRA_TEXT, text.orEmpty())
        val uri = NativeShare.getNativeShareFileUri(context, image)
        if (uri == null) {
            intent.type = "text/plain"
        } else {
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        extras.forEach { (key, value) -> if (value != null) intent.putExtra(key, value) }
        return intent
    }

    /**
     * Opens Weibo with [intent] from a proxy page; coming back to it ends the share (Weibo tells
     * nothing back to a send intent, so the return counts as success).
     */
    internal fun launch(activity: Activity, intent: Intent, callback: IShareCallback) {
        LifecycleProxyActivity.launch(activity, object : ShareProxyActivity(WeakReference(activity), callback) {
            override fun sendShareRequest(activity: Activity) {
                activity.startActivity(intent)
            }

            override fun onShareResponse(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
            }
        })
    }
}
