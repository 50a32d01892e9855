/*
 * A FrameLayout that clips everything it draws to a rounded rectangle whose four corner radii are
 * set separately, in pixels. setRoundLayoutRadius fills the radius array, and onLayout sizes rectF
 * to the view. Both then rebuild the shared path, so the radii may be set before or after layout.
 * draw clips to that path only when some radius is positive.
 */
package com.ralsavex.module.dialog_style_layout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 可按四个角分别设置圆角的 FrameLayout，有圆角时裁剪绘制区域
 */
class RoundFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 四个角的矩形圆角
    private val roundPath = Path()

    /*圆形矩形区域*/
    private val rectF = RectF()

    /**
     * Holds an (x, y) pair for each corner in the order addRoundRect reads them: top-left,
     * top-right, bottom-right, bottom-left. All zeros means no clipping.
     */
    private val radiusArray = floatArrayOf(
        0f,
        0f,
        0f,
        0f,
        0f,
        0f,
        0f,
        0f
    )

    init {
        // FrameLayout normally skips draw() when it has no background, which would bypass the
        // clipping override.
        setWillNotDraw(false)
    }

    private fun setRoundPath() {
        roundPath.reset()
        roundPath.addRoundRect(rectF, radiusArray, Path.Direction.CW)
    }

    override fun draw(canvas: Canvas) {
        if (radiusArray.any { it > 0f }) {
            // Clipping before super.draw clips the background, the children and the foreground
            // alike.
            canvas.clipPath(roundPath)
        }
        super.draw(canvas)
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The rectangle starts at 0,0 because draw receives a canvas in the view's own
        // coordinates.
        rectF.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        setRoundPath()
    }

    /**
     * 传入像素级
     */
    fun setRoundLayoutRadius(
        tlRadius: Int,
        trRadius: Int,
        brRadius: Int,
        blRadius: Int
    ) {
        // 左上
        radiusArray[0] = tlRadius.toFloat()
        // Equal x and y radii give circular corners.
        radiusArray[1] = tlRadius.toFloat()

        // 右上
        radiusArray[2] = trRadius.toFloat()
        radiusArray[3] = trRadius.toFloat()

        // 左下
        radiusArray[6] = blRadius.toFloat()
        radiusArray[7] = blRadius.toFloat()

        // 右下
        radiusArray[4] = brRadius.toFloat()
        radiusArray[5] = brRadius.toFloat()

        setRoundPath()
        // postInvalidate only queues a redraw, and it can be called from any thread.
        postInvalidate()
    }
}
