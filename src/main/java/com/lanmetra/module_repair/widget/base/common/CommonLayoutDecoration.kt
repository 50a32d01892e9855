/*
 * Implements ICommonLayoutDecoration so that a host View can hand its measure, layout and draw
 * callbacks to it, which adds rounded clipping, a linear gradient background, a border and a fixed
 * aspect ratio. attachView must run first: it reads the CommonLayoutAttr XML attributes into the
 * shared GeminiLayoutBuilder and builds the paint and the gradient. onLayout stores the view size
 * in contentRect, and the clip and the border are drawn from that rect. Runtime changes to builder
 * fields take effect through builder.invalidate(), which rebuilds the drawables and posts a
 * redraw.
 */
package com.lanmetra.module_repair.widget.base.common

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec
import com.lanmetra.module_repair.R
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2

class CommonLayoutDecoration : ICommonLayoutDecoration {
    companion object {
        private val TAG = CommonLayoutDecoration::class.java.simpleName
    }

    /**
     * Reused on every draw and reset first, so no new Path is allocated per frame.
     */
    private val clipPath = Path()

    /**
     * Holds the view bounds in local coordinates; it stays empty until onLayout sets it or
     * applyClip falls back to the view size.
     */
    private val contentRect = RectF()

    /** 边框画笔 */
    private var strokePaint: Paint? = null

    /** 背景渐变规则 */
    private var gradientDrawable: GradientDrawable? = null

    /** 当前设置到View上的渐变背景 */
    private var appliedGradient: GradientDrawable? = null

    /**
     * The builder keeps a reference back to this object, so builder.invalidate() ends up in
     * invalidateLayout.
     */
    override val builder = GeminiLayoutBuilder(this)

    /**
     * Set by attachView and used only by invalidateLayout to post a redraw; it is null before
     * attachView runs.
     */
    private var attachedView: View? = null

    /**
     * 绘制圆角Path
     */
    private fun applyClip(view: View?, canvas: Canvas?) {

        clipPath.reset()

        // If onLayout has not run yet, the rect takes the view's current size, or 0 when the view
        // is null.
        if (contentRect.isEmpty) {
            contentRect.set(
                0f,
                0f,
                view?.width?.toFloat() ?: 0f,
                view?.height?.toFloat() ?: 0f
            )
        }

        // Per-corner radii take priority over the single radius. The list holds an x and a y value
        // per corner, in the order top-left, top-right, bottom-right, bottom-left, as addRoundRect
        // expects. With neither set, no clip is applied.
        if (builder.radiusArr8?.size == 8) {
            builder.radiusArr8?.toFloatArray()?.let {

                clipPath.addRoundRect(contentRect, it, Path.Direction.CW)
            }
            canvas?.clipPath(clipPath)
        } else if (builder.radius > 0) {
            clipPath.addRoundRect(
                contentRect,
                builder.radius,
                builder.radius,
                Path.Direction.CW
            )
            canvas?.clipPath(clipPath)
        }
    }

    private fun drawBorder(view: View?, canvas: Canvas) {
        view ?: return

        val strokePaint = this.strokePaint ?: return

        // The border uses only builder.radius, so when only per-corner radii are set (radius 0)
        // the stroke follows square corners.
        if (strokePaint.strokeWidth > 0) {
            canvas.drawRoundRect(contentRect, builder.radius, builder.radius, strokePaint)
        }
    }

    private fun applyBackground(view: View, canvas: Canvas) {
        // While a gradient exists it becomes the view background. Once it is cleared, the
        // background is removed only if it is still the gradient this class set, so a background
        // assigned elsewhere is kept.
        gradientDrawable?.let {
            // The bounds are set here only if onLayout has not already set them.
            if (it.bounds.isEmpty) {
                it.setBounds(0, 0, view.width, view.height)
            }
            view.background = gradientDrawable
            appliedGradient = it
        } ?: run {
            if (appliedGradient != null && view.background === appliedGradient) {
                view.background = null
            }
            appliedGradient = null
        }
    }

    private fun updatePaint() {
        // Reuses the existing Paint when there is one and refreshes its colour and width from the
        // builder.
        strokePaint = (strokePaint ?: Paint()).apply {
            color = builder.borderColor
            style = Paint.Style.STROKE
            strokeWidth = builder.borderWidth
            isAntiAlias = true // 抗锯齿效果
        }
    }

    /**
     * 更新渐变属性
     */
    private fun updateGradientDrawable() {
        // If either end is transparent there is no gradient; for example, gradientEnd left at its
        // default removes it, and applyBackground then detaches it from the view.
        if (builder.gradientStart == Color.TRANSPARENT || builder.gradientEnd == Color.TRANSPARENT) {
            gradientDrawable = null
        } else {
            if (gradientDrawable == null) {
                gradientDrawable = GradientDrawable()
            }
            gradientDrawable?.apply {
                // A direction of 0 means top to bottom; any other value means left to right.
                orientation = if (builder.gradientDirection == 0) {
                    GradientDrawable.Orientation.TOP_BOTTOM
                } else {
                    GradientDrawable.Orientation.LEFT_RIGHT
                }

                colors = intArrayOf(builder.gradientStart, builder.gradientEnd)
                gradientType = GradientDrawable.LINEAR_GRADIENT
                // Only the single radius rounds the gradient; per-corner radii affect the clip
                // only.
                cornerRadius = builder.radius
            }
        }
    }

    private fun readRadiusAttrs(
        context: Context,
        typedArray: TypedArray?,
        geminiLayoutBuilder: GeminiLayoutBuilder?
    ) {
        if (typedArray == null || geminiLayoutBuilder == null) return
        // Defaults to 0 when the attribute is absent.
        geminiLayoutBuilder.radius =
            typedArray.getDimension(R.styleable.CommonLayoutAttr_r_circular_radius, Dimen2Utils.dpToPx(context, 0f).toFloat())

        // The per-corner attributes are read only when no overall radius is given.
        if (geminiLayoutBuilder.radius <= 0) {
            val rArray = intArrayOf(
                R.styleable.CommonLayoutAttr_r_circular_radius_t_l,
                R.styleable.CommonLayoutAttr_r_circular_radius_t_r,
                R.styleable.CommonLayoutAttr_r_circular_radius_b_r,
                R.styleable.CommonLayoutAttr_r_circular_radius_b_l
            )
            val radius = mutableListOf<Float>()
            var hasValue = false

            for (i in rArray.indices) {
                typedArray.getDimension(rArray[i], Dimen2Utils.dpToPx(context, 0f).toFloat()).let {
                    // Each corner value is added twice, as its x and y radius, which gives the 8
                    // floats applyClip needs; for example, t_l=8 with the others 0 gives [8, 8, 0,
                    // 0, 0, 0, 0, 0].
                    radius.add(it)
                    radius.add(it)

                    hasValue = hasValue || it > 0
                }
            }
            // If every corner is 0, radiusArr8 is left unchanged.
            if (hasValue) {
                geminiLayoutBuilder.radiusArr8 = radius
            }
        }
    }

    private fun updateDrawables() {
        updateGradientDrawable()
        updatePaint()
    }


    private fun readAttributes(view: View, attributeSet: AttributeSet?) {
        // Without XML attributes the builder keeps its defaults or any values already set in code.
        if (attributeSet == null) return
        val geminiLayoutBuilder = builder

        val typedArray =
            view.context?.obtainStyledAttributes(attributeSet, R.styleable.CommonLayoutAttr)
                ?: return

        readRadiusAttrs(view.context, typedArray, builder)

        geminiLayoutBuilder.aspect_ratio = typedArray.getFloat(R.styleable.CommonLayoutAttr_r_aspect_ratio, 0f)
        geminiLayoutBuilder.gradientDirection =
            typedArray.getInteger(R.styleable.CommonLayoutAttr_r_gradient_direction, 0)
        geminiLayoutBuilder.gradientStart =
            typedArray.getColor(R.styleable.CommonLayoutAttr_r_gradient_start, Color.TRANSPARENT)
        geminiLayoutBuilder.gradientEnd = typedArray.getColor(R.styleable.CommonLayoutAttr_r_gradient_end, Color.TRANSPARENT)
        geminiLayoutBuilder.borderWidth = typedArray.getDimension(R.styleable.CommonLayoutAttr_r_border_width, 0f)
        geminiLayoutBuilder.borderColor =
            typedArray.getColor(R.styleable.CommonLayoutAttr_r_border_color, Color.TRANSPARENT)

        // Recycled only after every attribute has been read, since a TypedArray must not be used
        // after recycle.
        typedArray.recycle()
    }

    override fun onMeasure(view: View?, widthMeasureSpec: Int, heightMeasureSpec: Int): Point? {
        // aspect_ratio is width divided by height. For example, a maximum width of 300 and a ratio
        // of 1.5 gives (300 / 1.5 + 0.5).toInt() = 200; the added 0.5 rounds to the nearest pixel.
        // The Point carries two EXACTLY measure specs, not plain sizes, and null means no ratio is
        // set.
        return if (builder.aspect_ratio > 0) {
            val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
            val widthMode = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY)
            val heightMode =
                MeasureSpec.makeMeasureSpec((maxWidth / builder.aspect_ratio + 0.5f).toInt(), MeasureSpec.EXACTLY)

            Point(widthMode, heightMode)
        } else {
            null
        }
    }

    override fun attachView(view: View, attributeSet: AttributeSet?) {
        attachedView = view
        // A ViewGroup skips onDraw by default; this makes the clip and background code run.
        view.setWillNotDraw(false)
        readAttributes(view, attributeSet)
        updateDrawables()
    }

    override fun onDraw(view: View?, canvas: Canvas) {
        view?.let {
            // The clip is applied before the background step, and both use contentRect and the
            // builder's current values.
            applyClip(it, canvas)
            applyBackground(it, canvas)
        }
    }

    override fun onLayout(
        view: View?,
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        view?.let {
            val width = it.width
            val height = it.height
            // Refreshed on every layout, so the clip, border and gradient follow size changes.
            contentRect.set(
                0f,
                0f,
                width.toFloat(),
                height.toFloat()
            )
            gradientDrawable?.setBounds(0, 0, width, height)
        }
    }

    override fun onDrawForeground(view: View?, canvas: Canvas) {
        // Drawn in the foreground pass, so the border sits above the view's content and children.
        drawBorder(view, canvas)
    }

    override fun invalidateLayout() {
        // Rebuilds the paint and gradient from the builder; postInvalidate can also be called off
        // the UI thread.
        updateDrawables()
        Logger2.log(TAG, "builder :${builder}")
        attachedView?.postInvalidate()
    }
}
