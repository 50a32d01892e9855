package com.ralsavex.module.searchfilter.view

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView
import com.ralsavex.module.coreutils.impl.UtilExport

/**
 * 可以设置最大高度的GridView，超出最大高度可自动滑动展示
 *
 */
open class MaxHeightGridView : GridView {
    var maxHeight = 0

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    init {
        val display = UtilExport.DEVICE.getDisplayHeight()
        // The cap is 60% of the display height. For example, a 2000px display gives 1200px.
        maxHeight = (display * 0.6).toInt()
    }

    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var mode = MeasureSpec.getMode(heightMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        // The measure mode is kept, except UNSPECIFIED, which becomes AT_MOST at the cap; only the
        // size is capped. Under AT_MOST, a 1500px limit with a
        // 1200px cap becomes 1200px.
        if (mode == MeasureSpec.EXACTLY) {
            height = Math.min(height, maxHeight)
        }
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
