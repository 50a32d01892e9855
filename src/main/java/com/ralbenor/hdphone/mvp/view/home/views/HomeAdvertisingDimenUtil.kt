/*
 * Fits a design-size area to the screen width. The constructor compares the design width with the
 * screen width to get a scale ratio. It then replaces width with the screen width and scales
 * height by the same ratio, which keeps the aspect ratio. scaleRect maps a rectangle given in
 * design coordinates to screen coordinates with that ratio, so its results depend on the design
 * size passed to the constructor.
 */
package com.ralbenor.hdphone.mvp.view.home.views

import android.graphics.RectF
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ScreenUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HomeAdvertisingDimenUtil(width: Int, height: Int) {
    var width: Int = width
        private set
    var height: Int = height
        private set
    private val tag = HomeAdvertisingDimenUtil::class.java.simpleName
    private val ratio: Float
    private var screenWidth = ScreenUtils.getScreenWidth()

    init {
        // Scale the design size so that its width fills the screen
        var ratio = width.toFloat() / screenWidth
        // A zero or negative design width would give a ratio of 0 or below; 1 leaves the size
        // unscaled and avoids dividing by zero.
        if (ratio <= 0) ratio = 1f
        this.width = screenWidth
        // Example: a 750x300 design on a 1080-pixel screen gives ratio 750/1080 ≈ 0.694 and height
        // 300 / 0.694 ≈ 432.
        this.height = (height / ratio).toInt()
        this.ratio = ratio
        Logger2.d(tag,
                "width " + this.width + "  height " + this.height + "  radio " + this.ratio)
    }

    fun scaleRect(left: Float, top: Float, right: Float, bottom: Float): RectF {
        val localPatchProxyResult = PatchProxy.proxy(arrayOf(left, top, right, bottom), this, changeQuickRedirect, false, 12302, arrayOf<Class<*>>(java.lang.Float.TYPE, java.lang.Float.TYPE, java.lang.Float.TYPE, java.lang.Float.TYPE), RectF::class.java)
        if (localPatchProxyResult.isSupported) {
            return localPatchProxyResult.result as RectF
        }
        Logger2.d(tag, "left" + left + "  top" + top + "  right" + right + "  bottom " + bottom + "  ")
        val result = RectF()
        // Dividing by the ratio enlarges coordinates when the design is narrower than the screen:
        // with ratio 0.694, left 75 becomes about 108.
        result.left = left / ratio
        result.top = top / ratio
        result.right = right / ratio
        result.bottom = bottom / ratio
        Logger2.d(tag, "rectf$result")
        return result
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
