/*
 * A ScrollView whose measured height is capped at the smaller of 220dp and 40% of the display
 * height; setMaxHeight can change the cap.
 */
package com.ralsavex.module.searchfilter.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.ralsavex.module.coreutils.impl.UtilExport
import kotlin.math.min

class MaxHeightScrollView : ScrollView {

    /**
     * Example: a 2400px display gives 960px, and 220dp at density 3 gives 660px, so the cap is
     * 660px.
     */
    private var maxHeight = min(UtilExport.MATH.dp2px(220f), (UtilExport.DEVICE.getDisplayHeight() * 0.4).toInt())

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        // The same capping rule as MaxHeightGridView: the mode is kept (an unspecified mode
        // becomes AT_MOST) and only the size is limited.
        if (mode == MeasureSpec.EXACTLY) {
            height = min(height, maxHeight)
        }
        if (mode == MeasureSpec.UNSPECIFIED) {
            height = maxHeight
        }
        var newHeightMeasureSpec = heightMeasureSpec
        if (mode == MeasureSpec.AT_MOST) {
            height = min(height, maxHeight)
        }
        newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, if (mode == MeasureSpec.UNSPECIFIED) MeasureSpec.AT_MOST else mode)
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    /**
     * Values of zero or below are ignored, and no relayout is requested, so a new cap takes effect
     * at the next measure pass.
     */
    fun setMaxHeight(maxHeight: Int) {
        if (maxHeight > 0) {
            this.maxHeight = maxHeight
        }
    }
}
