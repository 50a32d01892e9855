/*
 * Holds one child's corner radius and shadow settings, read once from its layout attributes, plus
 * the two paths the parent draws with.
 */
package com.lanmetra.module_repair.widget.base.layout.hlayout

import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.lanmetra.module_repair.R

class HLayoutParamsData {
    private var bounds: RectF? = null
    var shadowPath: Path? = null
        private set
    var clearPath: Path? = null
        private set
    private var radius: Int = 0
    var shadowDx: Int = 0
        private set
    var shadowDy: Int = 0
        private set
    var shadowColor: Int = 0
        private set
    var shadowRadius: Int = 0
        private set
    var hasRadius: Boolean = false
        private set
    var hasShadow: Boolean = false
        private set

    /**
     * With null attrs every value falls back to its default and both flags end false; a shadow
     * radius of 0 means no shadow even if a color or offset is set.
     */
    constructor(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.HLayout)
        radius = ta.getDimensionPixelOffset(R.styleable.HLayout_layout_h_radius, 0)
        shadowDx = ta.getDimensionPixelOffset(R.styleable.HLayout_layout_h_shadowDx, 0)
        shadowDy = ta.getDimensionPixelOffset(R.styleable.HLayout_layout_h_shadowDy, 0)
        shadowColor = ta.getColor(R.styleable.HLayout_layout_h_shadowColor, 0x99999999.toInt())
        shadowRadius = ta.getDimensionPixelOffset(R.styleable.HLayout_layout_h_shadowEvaluation, 0)
        ta.recycle()
        hasRadius = radius > 0
        hasShadow = shadowRadius > 0
    }

    /**
     * Called from the parent's onLayout with the view's left, top, right and bottom, which are
     * parent coordinates, so the paths line up with the parent's canvas in drawChild. Each layout
     * replaces both paths with new Path objects.
     */
    fun updatePaths(v: View) {
        val bounds = RectF(v.left.toFloat(), v.top.toFloat(), v.right.toFloat(), v.bottom.toFloat())
        this.bounds = bounds

        val shadowPath = Path()
        this.shadowPath = shadowPath

        val clearPath = Path()
        this.clearPath = clearPath

        // Opposite directions leave only the corner areas outside the rounded rectangle filled
        clearPath.addRect(bounds, Path.Direction.CCW)
        clearPath.addRoundRect(bounds, radius.toFloat(), radius.toFloat(), Path.Direction.CW)
        shadowPath.addRoundRect(bounds, radius.toFloat(), radius.toFloat(), Path.Direction.CW)
    }
}
