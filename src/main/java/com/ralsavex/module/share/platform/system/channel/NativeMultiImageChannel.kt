/*
 * Shares several images through the system chooser. Each ShareImageSource is converted to a local
 * file and a shareable Uri off the main thread while a cancelable loading dialog is shown, and the
 * Uri list is handed to NativeShareActivityProxy. The share is launched only when every source
 * converted; otherwise the callback gets a ShareException. The dialog is dismissed on the main
 * thread once either path finishes.
 */
package com.ralsavex.module.share.platform.system.channel

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.ralsavex.module.share.IMultiImageChannel
import com.ralsavex.module.share.IShareCallback
import com.ralsavex.module.share.ShareException
import com.ralsavex.module.share.ShareReport
import com.ralsavex.module.share.onErrorInMainThread
import com.ralsavex.module.share.platform.system.NativeShare
import com.ralsavex.module.share.platform.system.NativeShareActivityProxy
import com.ralsavex.module.share.platform.system.view.AbsLoadingDialog
import com.ralsavex.module.share.platform.system.view.LoadingDialog
import com.ralsavex.module.share.source.ShareImageSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * describe : 通过Uri分享图片
 */
class NativeMultiImageChannel : IMultiImageChannel() {
    override fun isEnvironmentValid(
        activity: Activity,
        callback: IShareCallback
    ): Boolean = true

    /**
     * 将一个图片的资源链接转换成本地Uri图片
     * @hide 转换逻辑中，可能经过下载或适配逻辑
     * @return 转换失败时返回null
     */
    private fun transferUrl2LocalUri(source: ShareImageSource, context: Context): Uri? {
        // Any failure in toFile or in building the Uri is caught and logged to the APM logger
        // together with the source, and it turns into a null result.
        var shareFileUri: Uri? = null
        try {
            val file = source.toFile(context)
            shareFileUri = NativeShare.getNativeShareFileUri(context, file)
        } catch (t: Throwable) {
            ShareReport.getApmLogger()
                .info(
                    "shareError",
                    "type", "imgs",
                    "errorMsg", t.message.orEmpty(), "source", source.toString()
                )
        }
        return shareFileUri
    }

    override fun doShareLogic(activity: Activity, callback: IShareCallback) {
        val appContext = activity.applicationContext
        // 下载时的进度条提示
        val dialog: AbsLoadingDialog? = LoadingDialog.Builder(activity).setCancelable(true).setText("下载中...").create()
        dialog?.show()
        GlobalScope.launch(Dispatchers.IO) {
            val shareUriList = ArrayList<Uri>()
            images?.let { listOfRaw ->
                val result = listOfRaw.map {
                    // All sources convert in parallel, and awaitAll keeps the results in the same
                    // order as images.
                    async {
                        transferUrl2LocalUri(it, appContext)
                    }
                }.awaitAll()
                shareUriList.addAll(result.filterNotNull())
            }

            val successSize = shareUriList.size
            // 全部图片转换成功才发起分享，否则回调错误
            if (successSize == images?.size) {
                val message = NativeShareMessage().also { message ->
                    message.imgUris = shareUriList
                }
                NativeShareActivityProxy.launch(activity, "imgs", message, callback)
            } else {
                onErrorInMainThread(callback, ShareException("图片下载异常"))
            }

            withContext(Dispatchers.Main) {
                dialog?.dismiss()
            }
        }
    }
}
