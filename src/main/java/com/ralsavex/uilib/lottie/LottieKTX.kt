package com.ralsavex.uilib.lottie

import android.graphics.Bitmap
import android.webkit.URLUtil
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieImageAsset

/**
 * 开启远端资源下载代理
 */
fun LottieAnimationView.enableRemoteAssetDelegate(callback: LoadCallback?) {
    // Until the composition is known, images resolve to null so nothing is fetched early.
    setImageAssetDelegate(SkipImageAssetDelegate)
    addLottieOnCompositionLoadedListener { composition ->
        val nbt = composition.images?.values
            ?.any { URLUtil.isNetworkUrl(it.fileName) && !it.hasBitmap() } == true
        // Only compositions with a network image URL still lacking a bitmap get the remote
        // delegate; the count of assets without a bitmap (the ones Lottie asks it for, data: URIs
        // too) lets it tell when all have finished.
        if (nbt) {
            setImageAssetDelegate(
                LottieRemoteImageAssetDelegate(
                    callback,
                    composition.images.values.count { it.bitmap == null }
                )
            )
        } else {
            // With nothing to download, loading is complete right away.
            if (this is LottieRemoteAnimateView) {
                this.loadCallback?.loadComplete()
            }
            setImageAssetDelegate(null)
        }
    }
}

/**
 * 占位的assets资源
 */
private object SkipImageAssetDelegate : ImageAssetDelegate {
    override fun fetchBitmap(asset: LottieImageAsset): Bitmap? {
        return null
    }
}
