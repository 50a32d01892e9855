/*
 * A RecyclerView with a height cap that starts at 60% of the display height. Once the view is
 * attached, the cap is recomputed after each global layout as the space left in the window content
 * area below the view's top, minus a 50dp margin. onMeasure applies the cap to the parent's height
 * spec, so content taller than the cap scrolls inside the list.
 */
package com.ralsavex.module.searchfilter.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.ralsavex.lib.smallestwidthbase.intDpToPxInt
import com.ralsavex.module.coreutils.impl.UtilExport

/**
 * 可以设置最大高度的RecyclerView，超出最大高度可自动滑动展示
 *
 */
open class MaxHeightRecyclerView : RecyclerView {
    private val bottomMarginPx = intDpToPxInt(50)
    protected var maxHeight = 0
    private val globalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener { updateMaxHeight() }

    constructor(context: Context) : super(context) {
        val display = UtilExport.DEVICE.getDisplayHeight()
        maxHeight = (display * 0.6).toInt()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val display = UtilExport.DEVICE.getDisplayHeight()
        maxHeight = (display * 0.6).toInt()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val display = UtilExport.DEVICE.getDisplayHeight()
        maxHeight = (display * 0.6).toInt()
    }

    /**
     * Falls back to the display height when the content view is missing, has no height yet, or the
     * lookup throws.
     */
    private fun getAvailableContentHeight(): Int {
        return try {
            rootView?.findViewById<View>(android.R.id.content)?.height?.takeIf { it > 0 }
                ?: UtilExport.DEVICE.getDisplayHeight()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            UtilExport.DEVICE.getDisplayHeight()
        }
    }

    private fun updateMaxHeight() {
        if (!isAttachedToWindow) return
        val location = IntArray(2)
        getLocationOnScreen(location)
        val contentLocation = IntArray(2)
        // If the content view is not found, contentLocation stays at 0,0 and the offset becomes
        // this view's absolute screen y.
        rootView?.findViewById<View>(android.R.id.content)?.getLocationOnScreen(contentLocation)
        // Example: a content height of 2000px, a view top 300px below the content top and 50dp at
        // 150px give 2000 - 300 - 150 = 1550.
        val newMaxHeight =
            getAvailableContentHeight() - (location[1] - contentLocation[1]) - bottomMarginPx
        // Layout is requested only when the cap changes, which keeps the global-layout listener
        // from retriggering itself forever; a result of zero or below keeps the old cap.
        if (newMaxHeight > 0 && newMaxHeight != maxHeight) {
            maxHeight = newMaxHeight
            requestLayout()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        // Posted so the first calculation runs after the pending layout, when the on-screen
        // position is known.
        post { updateMaxHeight() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var mode = MeasureSpec.getMode(heightMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        if (mode == MeasureSpec.EXACTLY) {
            height = Math.min(height, maxHeight)
        }
        // With the 1550 cap above, an unspecified height becomes AT_MOST 1550, so the list wraps
        // its content up to that height and scrolls past it.
        if (mode == MeasureSpec.UNSPECIFIED) {
            height = maxHeight
            mode = MeasureSpec.AT_MOST
        }
        var newHeightMeasureSpec = heightMeasureSpec
        if (mode == MeasureSpec.AT_MOST) {
            height = Math.min(height, maxHeight)
        }
        newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, mode)
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }
}
