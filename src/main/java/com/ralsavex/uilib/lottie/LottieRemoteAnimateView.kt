/*
 * Lottie view that loads remote images and asset fonts, relaying load results to loadCallback.
 */
package com.ralsavex.uilib.lottie

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/**
 * [LottieAnimationView]的改写：
 *
 * 支持加载远端图片资源，字体从assets中加载。
 */
class LottieRemoteAnimateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LottieAnimationView(context, attrs, defStyle), LoadCallback {

    var loadCallback: LoadCallback? = null

    init {
        enableMergePathsForKitKatAndAbove(true)
        // Passes the view itself as the callback, so delegate results reach loadCallback through
        // the two overrides below even if it is set after construction.
        enableRemoteAssetDelegate(this)
        setFontAssetDelegate(LottieFontAssetDelegate(context.assets))
    }

    /*回调*/

    override fun onLoadFailed() {
        loadCallback?.onLoadFailed()
    }

    override fun loadComplete() {
        loadCallback?.loadComplete()
    }

}
