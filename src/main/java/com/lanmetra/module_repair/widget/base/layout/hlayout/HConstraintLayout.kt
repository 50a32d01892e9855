/*
 * Draws each child of a ConstraintLayout with an optional drop shadow and rounded corners, set per
 * child through layout attributes. Every child gets the nested LayoutParams, which carries an
 * HLayoutParamsData. onLayout rebuilds that data's paths from the child's final bounds, and
 * drawChild then reads them. The shadow is drawn in its own offscreen layer with the shape punched
 * out, so only the halo remains. Rounded corners come from drawing the child into a layer sized to
 * its bounds and clearing the corner regions.
 */
package com.lanmetra.module_repair.widget.base.layout.hlayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

class HConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(
    context, attrs
) {
    private val shadowPaint = Paint()
    private val clearPaint = Paint()

    init {
        shadowPaint.isAntiAlias = true
        shadowPaint.isDither = true
        shadowPaint.isFilterBitmap = true
        shadowPaint.style = Paint.Style.FILL

        clearPaint.isAntiAlias = true
        clearPaint.isDither = true
        clearPaint.isFilterBitmap = true
        clearPaint.style = Paint.Style.FILL

        // Software rendering lets setShadowLayer take effect on paths, which hardware acceleration
        // supports only for text on older API levels.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }


    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is LayoutParams
    }

    override fun generateLayoutParams(attrs: AttributeSet): ConstraintLayout.LayoutParams {
        return LayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return LayoutParams(super.generateLayoutParams(p) as ConstraintLayout.LayoutParams, context)
    }

    override fun generateDefaultLayoutParams(): ConstraintLayout.LayoutParams {
        return LayoutParams(super.generateDefaultLayoutParams(), context)
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        val layoutParams = child.layoutParams
        if (layoutParams !is HLayoutParams) return false
        val data = layoutParams.data
        // With neither effect set, the child is drawn plainly with no offscreen layer.
        if (!data.hasShadow && !data.hasRadius) {
            return super.drawChild(canvas, child, drawingTime)
        }

        if (data.hasShadow) {
            // The layer keeps the DST_OUT pass below confined to the shadow just drawn, so
            // children drawn earlier are not erased.
            val sc = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
            shadowPaint.setShadowLayer(
                data.shadowRadius.toFloat(),
                data.shadowDx.toFloat(),
                data.shadowDy.toFloat(),
                data.shadowColor
            )
            shadowPaint.color = data.shadowColor
            data.shadowPath?.let { canvas.drawPath(it, shadowPaint) }

            // Cut the shape itself out so only the shadow around it remains
            shadowPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            shadowPaint.color = Color.WHITE
            data.shadowPath?.let { canvas.drawPath(it, shadowPaint) }
            shadowPaint.xfermode = null
            canvas.restoreToCount(sc)
        }
        if (data.hasRadius) {
            Log.d("TAG", "PorterDuffXfermode CLEAR")
            // The layer is bounded to the child's rectangle in parent coordinates, matching the
            // paths from updatePaths, so CLEAR removes only this child's corner pixels.
            val sc = canvas.saveLayer(
                child.left.toFloat(),
                child.top.toFloat(),
                child.right.toFloat(),
                child.bottom.toFloat(),
                null,
                Canvas.ALL_SAVE_FLAG
            )

            val bool = super.drawChild(canvas, child, drawingTime)
            // Clear the child's corners outside the rounded rectangle
            clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            clearPaint.color = Color.WHITE
            data.clearPath?.let { canvas.drawPath(it, clearPaint) }
            clearPaint.xfermode = null
            canvas.restoreToCount(sc)
            return bool
        }
        return super.drawChild(canvas, child, drawingTime)
    }

    /**
     * Paths depend on final child positions, so they are rebuilt after super places the children;
     * before the first layout they are null and the let calls in drawChild draw nothing.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val childCount = this.childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams
            if (lp is HLayoutParams) {
                lp.data.updatePaths(child)
            }
        }
    }

    class LayoutParams : ConstraintLayout.LayoutParams, HLayoutParams {
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
            data = HLayoutParamsData(c, attrs)
        }

        /**
         * Params converted from a plain ConstraintLayout.LayoutParams get data built with null
         * attributes, so radius and shadow radius are 0 and the child draws normally.
         */
        constructor(source: ConstraintLayout.LayoutParams, c: Context) : super(source) {
            data = HLayoutParamsData(c, null)
        }

        override val data: HLayoutParamsData
    }
}
