package com.ralsavex.module.share.platform.weibo.channel

import android.app.Activity
import com.ralsavex.module.share.IImageWithTextChannel
import com.ralsavex.module.share.IShareCallback
import com.ralsavex.module.share.ShareException
import com.ralsavex.module.share.onErrorInMainThread
import com.ralsavex.module.share.platform.weibo.WeiboShare
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 微博图文分享渠道
 */
open class WeiboImageWithTextChannel : IImageWithTextChannel() {

    override fun isEnvironmentValid(activity: Activity, callback: IShareCallback): Boolean {
        if (!WeiboShare.isAppInstalled(activity.applicationContext)) {
            callback.onError(ShareException("微博未安装，请安装后再试"))
            return false
        }
        return true
    }

    /** The extras that go to Weibo with the post. */
    protected open fun extras(): Map<String, String?> = emptyMap()

    override fun doShareLogic(activity: Activity, callback: IShareCallback) {
        GlobalScope.launch(Dispatchers.IO) {
            val file = try {
                image?.toFile(activity.applicationContext)
            } catch (e: Throwable) {
                callback.onErrorInMainThread(ShareException(e))
                return@launch
            }
            // Unlike a missing image (text only), an image given but not obtained fails.
            if (image != null && file?.exists() != true) {
                callback.onErrorInMainThread(ShareException("图片不存在"))
                return@launch
            }
            val intent = WeiboShare.createShareIntent(activity, text, file, extras())
            WeiboShare.launch(activity, intent, callback)
        }
    }
}
