/*
 * Draws a filled tag shape with two rounded left corners and a right edge that narrows to a point
 * at mid-height, then outlines it. Both paths are rebuilt from the measured size in onMeasure and
 * only drawn in onDraw. The outline path is inset by half the stroke width so that the stroke
 * stays inside the view.
 */
package com.ralsavex.module.goodscard.view.element.inner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.ralsavex.module.goodscard.view.utils.dp

class PentagonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(
        context,
        attrs,
        defStyleAttr
    ) {
    private val dp4: Float
    private val corner: Float
    private val bgPaint: Paint
    private val stokePaint: Paint
    private val bgPath: Path
    private val strokePath: Path

    init {
        dp4 = 4f.dp(resources).toFloat()
        corner = 3f.dp(resources).toFloat()
        bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        stokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bgPath = Path()
        strokePath = Path()
        bgPaint.color = -0x1
        bgPaint.style = Paint.Style.FILL
        bgPaint.strokeJoin = Paint.Join.ROUND
        stokePaint.color = 0x44000000
        stokePaint.style = Paint.Style.STROKE
        stokePaint.strokeWidth = 0.5f.dp(resources).toFloat()
        stokePaint.strokeJoin = Paint.Join.ROUND
    }

    /**
     * For example, with a 40x20 px view, dp4 at 8 px and halfStokeWidth 0.5, the top edge runs to
     * x = 40 - 0.25 - 8 = 31.75 and the tip sits at (39.5, 10).
     */
    private fun setPath(path: Path, halfStokeWidth: Float) {
        val w = measuredWidth.toFloat()
        val h = measuredHeight.toFloat()
        path.reset()
        // Starts with the top-left corner arc; the bottom-left arc closes the outline before the
        // final line back up the left edge.
        path.arcTo(halfStokeWidth, halfStokeWidth, corner - halfStokeWidth, corner - halfStokeWidth, -180f, 90f, true)
        path.lineTo(w - halfStokeWidth / 2 - dp4, halfStokeWidth)
        path.lineTo(w - halfStokeWidth, h / 2.toFloat())
        path.lineTo(w - halfStokeWidth / 2 - dp4, h - halfStokeWidth)
        path.lineTo((corner - halfStokeWidth) / 2, h - halfStokeWidth)
        path.arcTo(halfStokeWidth, h + halfStokeWidth - corner, corner - halfStokeWidth, h - halfStokeWidth, 90f, 90f, true)
        path.lineTo(halfStokeWidth, (corner - halfStokeWidth) / 2)
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.drawPath(bgPath, bgPaint)
        canvas?.drawPath(strokePath, stokePaint)
    }

    /**
     * The paths depend on measuredWidth and measuredHeight, so they can only be built after
     * super.onMeasure has set them.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setPath(bgPath, 0f)
        setPath(strokePath, stokePaint.strokeWidth / 2)
    }

    /**
     * The paint colour changes at once, but it only shows on the next draw.
     */
    fun setBgColor(@ColorInt colorInt: Int) {
        bgPaint.color = colorInt
    }

    fun setStrokeColor(@ColorInt colorInt: Int) {
        stokePaint.color = colorInt
    }

    /**
     * A negative width is clamped to 0. The paths are inset only when they are rebuilt in
     * onMeasure, so a new width affects the inset after the next measure pass.
     */
    fun setStrokeWidth(width: Float) {
        if (width < 0) {
            stokePaint.strokeWidth = 0f
        } else {
            stokePaint.strokeWidth = width
        }
    }
}
