/*
 * Image view that can clip its content to a rounded rectangle and derive its height from its width
 * by a fixed ratio, both set from XML attributes or from the radius and ratio properties.
 */
package com.lanmetra.module_repair.widget.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lanmetra.module_repair.R
import com.ralbenor.platformsdk.util.Logger2
import kotlin.jvm.JvmOverloads

open class RImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val tag: String = RImageView::class.java.simpleName

    /**
     * Changing either property requests a new layout; radius 0 turns clipping off, and a ratio of
     * 0 or less turns the height rule off.
     */
    var radius: Int = 0
        set(value) {
            field = value
            requestLayout()
        }
    var ratio: Float = 0f
        set(value) {
            field = value
            requestLayout()
        }

    private val clipPath: Path = Path()
    private val bounds: RectF = RectF()

    /**
     * Path and rect are reset and reused on every draw; the clip is in view-local coordinates and
     * covers the whole view.
     */
    private fun clipToRoundRect(canvas: Canvas?, radius: Float) {
        clipPath.reset()
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CCW)
        canvas?.clipPath(clipPath)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.RImageView)
            typedArray?.let {
                // The dimension is truncated to whole pixels, so 12.7px becomes 12.
                radius = typedArray.getDimension(R.styleable.RImageView_radius, 0f).toInt()
                ratio = typedArray.getFloat(R.styleable.RImageView_ratio, 0.0f)
                typedArray.recycle()
            }
        }
    }

    init {
        readAttributes(attrs)
    }

    /**
     * The clip is set before super draws, so the image is cut at the corners.
     */
    override fun onDraw(canvas: Canvas?) {
        if (radius > 0) {
            clipToRoundRect(canvas, radius.toFloat())
        }

        super.onDraw(canvas)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSpec = widthMeasureSpec
        var heightSpec = heightMeasureSpec
        if (ratio > 0) {
            // 宽度不变，通过动态计算高度
            // 高度=宽度/控件宽高比例+0.5f;0.5f是为了四舍五入
            val localRatio = ratio
            val width = MeasureSpec.getSize(widthSpec)
            // Example: width 200 and ratio 3 give 66.67 + 0.5 = 67.17, truncated to 67.
            val height: Float = width / localRatio + 0.5f
            Logger2.i(tag, "onMeasure ratio : width:" + width + ",height:" + height)
            // Both specs become EXACTLY, so the incoming width is kept as a fixed size even when
            // its mode was AT_MOST.
            widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            heightSpec = MeasureSpec.makeMeasureSpec(height.toInt(), MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthSpec, heightSpec)
    }
}
