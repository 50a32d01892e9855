/*
 * Fetches Lottie image assets from the network through the Fresco pipeline, tracking one
 * AssetLoadState per file name. fetchBitmap returns null at once and starts a request. Results are
 * posted to the main thread, where the state is updated and the bitmap is stored on the asset.
 * Once every expected asset has a complete state, the callback hears loadComplete if all succeeded
 * and onLoadFailed otherwise, at most once.
 */
package com.ralsavex.uilib.lottie

import android.graphics.Bitmap
import android.net.Uri
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieImageAsset
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.uilib.util.UIImageUtils
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LottieRemoteImageAssetDelegate(
    val callback: LoadCallback?,
    // 资源总数, 用于简单识别是否已加载了完整的资源
    private val assetCount: Int
) : ImageAssetDelegate {

    private val tag = "ImageAssetDelegate"

    // asset -> 加载状态
    private val assetStates = ConcurrentHashMap<String, AssetLoadState>()

    // callback可能被多次调用，增加一个flag
    private var callbackNotified = false

    /**
     * A null or empty URL yields a null request; the memory cache is skipped for every request
     * built here.
     */
    private fun buildImageRequest(imageUrl: String?): ImageRequest? {
        val uri = if (imageUrl.isNullOrEmpty()) null else Uri.parse(imageUrl)
        val builder = if (uri == null) null else ImageRequestBuilder.newBuilderWithSource(uri)
        builder?.disableMemoryCache()
        return builder?.build()
    }

    /**
     * 检查是否全部请求完毕，简单识别是否已加载了完整的资源
     */
    private fun checkAllAssetsLoaded(): Boolean {
        // Needs a state for every expected asset, so with assetCount 3 and only two names fetched
        // so far this stays false even if both are done.
        return assetStates.size == assetCount && assetStates.values.all { it.isComplete() }
    }

    /**
     * Always returns null; a loaded bitmap reaches Lottie later by being assigned to asset.bitmap.
     */
    override fun fetchBitmap(asset: LottieImageAsset): Bitmap? {
        val start = System.currentTimeMillis()
        var assetState = assetStates[asset.fileName]
        // Skips assets that succeeded, are mid-request or have been tried twice.
        if (assetState?.isBusy() == true) {
            return null
        }

        if (assetState == null) {
            assetState = AssetLoadState(success = false, retryCount = 0, loading = true)
            assetStates[asset.fileName] = assetState
        }
        assetState.setLoading(true)
        // 请求次数 + 1
        assetState.setRetryCount(assetState.getRetryCount() + 1)
        val request = buildImageRequest(
            UIImageUtils.getSizedImageUrl(
                asset.fileName,
                0
            )
        )
        Fresco.getImagePipeline().fetchDecodedImage(request, UtilExport.APP.applicationContext)
            .subscribe(
                object : BaseBitmapDataSubscriber() {
                    override fun onNewResultImpl(bitmap: Bitmap?) {
                        if (bitmap != null && !bitmap.isRecycled) {
                            // Copied because the pipeline's bitmap is only valid for the duration
                            // of this callback.
                            val newBitmap = Bitmap.createBitmap(bitmap)
                            // State changes and the callbackNotified check all run on the main
                            // thread, so the single notification cannot race between subscribers.
                            GlobalScope.launch(Dispatchers.Main) {
                                assetStates[asset.fileName]?.setSuccess(true)
                                assetStates[asset.fileName]?.setLoading(false)
                                asset.bitmap = newBitmap
                                if (checkAllAssetsLoaded() && !callbackNotified) {
                                    callbackNotified = true
                                    // One asset whose two attempts both failed makes the whole
                                    // load report onLoadFailed.
                                    val success = assetStates.values.all { it.isSuccess() }
                                    if (success) {
                                        callback?.loadComplete()
                                    } else {
                                        callback?.onLoadFailed()
                                    }
                                }
                            }
                        } else {
                            // A null or recycled bitmap counts as a failed attempt, the same as
                            // onFailureImpl.
                            GlobalScope.launch(Dispatchers.Main) {
                                assetStates[asset.fileName]?.setSuccess(false)
                                assetStates[asset.fileName]?.setLoading(false)
                                if (checkAllAssetsLoaded() && !callbackNotified) {
                                    callbackNotified = true
                                    callback?.onLoadFailed()
                                }
                            }
                        }
                    }

                    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage?>?>) {
                        GlobalScope.launch(Dispatchers.Main) {
                            assetStates[asset.fileName]?.setSuccess(false)
                            assetStates[asset.fileName]?.setLoading(false)
                            if (checkAllAssetsLoaded() && !callbackNotified) {
                                callbackNotified = true
                                callback?.onLoadFailed()
                            }
                        }
                    }
                },
                CallerThreadExecutor.getInstance()
            )
        return null
    }

}
