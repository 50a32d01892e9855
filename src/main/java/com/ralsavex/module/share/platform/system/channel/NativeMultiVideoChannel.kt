/*
 * Shares several videos through the system share flow. doShareLogic first shows a cancelable
 * loading dialog. It then turns every video source into a local content Uri in parallel on the IO
 * dispatcher. Next it either hands all the Uris to the native share proxy or reports an error.
 * Last, it dismisses the dialog on the main thread.
 */
package com.ralsavex.module.share.platform.system.channel

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.ralsavex.module.share.IMultiVideoChannel
import com.ralsavex.module.share.IShareCallback
import com.ralsavex.module.share.ShareException
import com.ralsavex.module.share.ShareReport
import com.ralsavex.module.share.onErrorInMainThread
import com.ralsavex.module.share.platform.system.NativeShare
import com.ralsavex.module.share.platform.system.NativeShareActivityProxy
import com.ralsavex.module.share.platform.system.view.AbsLoadingDialog
import com.ralsavex.module.share.platform.system.view.LoadingDialog
import com.ralsavex.module.share.source.ShareVideoSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class NativeMultiVideoChannel : IMultiVideoChannel() {

    /**
     * Returns null instead of throwing when a source cannot become a file or shareable Uri, and
     * logs the failure. The caller spots failures by counting results.
     */
    private fun transferUrl2LocalUri(source: ShareVideoSource, context: Context): Uri? {
        return try {
            val file = source.toFile(context)
            NativeShare.getNativeShareFileUri(context, file)
        } catch (e: Throwable) {
            ShareReport.apmLogger.info(
                "shareError",
                "type", "videos", "errorMsg", e.message.orEmpty(), "source", source.toString()
            )
            null
        }
    }

    override fun doShareLogic(activity: Activity, callback: IShareCallback) {
        val context = activity.applicationContext
        val loadingDialog: AbsLoadingDialog? = LoadingDialog.Builder(activity)
            .setCancelable(true)
            .setText("下载中...")
            .create()
        loadingDialog?.show()

        GlobalScope.launch(Dispatchers.IO) {
            val videoUris = arrayListOf<Uri>()
            // Each source gets its own concurrent async. awaitAll keeps the input order, and
            // filterNotNull drops failed conversions.
            videos?.map { source ->
                async {
                    transferUrl2LocalUri(source, context)
                }
            }?.awaitAll()?.filterNotNull()?.let { videoUris.addAll(it) }
            // Sharing goes ahead only when no conversion failed. For example, 3 sources with 1
            // failure give 2 Uris, so the error path runs. A null videos list compares 0 with null
            // and also errors.
            if (videoUris.size == videos?.size) {
                val nativeShareMessage = NativeShareMessage().apply { this.videoUris = videoUris }
                NativeShareActivityProxy.launch(activity, "videos", nativeShareMessage, callback)
            } else {
                callback.onErrorInMainThread(ShareException("视频下载异常"))
            }
            // The dialog is dismissed on the main thread after either outcome.
            withContext(Dispatchers.Main) {
                loadingDialog?.dismiss()
            }
        }
    }

    override fun isEnvironmentValid(activity: Activity, callback: IShareCallback): Boolean {
        return true
    }

}
