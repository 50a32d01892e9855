/*
 * Gives a host layout rounded clipping, a two-color linear gradient background, a border stroke
 * and an optional height derived from its width, all driven by one GeminiLayoutBuilder. The host
 * calls attach once from its constructor. attach reads the XML attributes into the builder and
 * builds the gradient and the paint. measure, layout, draw and drawForeground then follow the
 * host's own passes, and the rect that layout fills is shared by the clip and the stroke. Callers
 * change the builder and call refresh to rebuild the drawables and redraw.
 */
package com.ralbenor.module_recycle.widget.layout

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2

class CommonLayoutDecoration : ICommonLayoutDecoration {
    companion object {
        private val TAG: String = CommonLayoutDecoration::class.java.simpleName
    }
    /**
     * Created in init with this decoration as its target, so builder.refresh() comes back to
     * refresh() here.
     */
    override val builder: GeminiLayoutBuilder

    /**
     * Set by attach; refresh uses it to post the redraw, so before attach refresh redraws nothing.
     */
    private var view: View? = null
    /**
     * Reused for every clip and reset before each rebuild.
     */
    private val path: Path
    /**
     * Outline bounds, set from the view size in layout; also the rectangle the border stroke is
     * drawn in.
     */
    private val rect: RectF
    /**
     * Null whenever either gradient color is 0; otherwise updateGradient updates it in place.
     */
    private var gradientDrawable: GradientDrawable? = null
    // The gradient last set as the view's background, so it can be removed once turned off.
    private var appliedGradient: GradientDrawable? = null
    /**
     * Null until the first updatePaint, which attach runs through updateDrawables.
     */
    private var paint: Paint? = null

    init {
        builder = GeminiLayoutBuilder(this)
        path = Path()
        rect = RectF()
    }

    // Clips the canvas to the rounded outline, per-corner radii taking precedence over the single radius
    private fun applyClip(view: View?, canvas: Canvas?) {
        with(path) {
            reset()
            // Falls back to the view size if draw runs before layout has filled the rect.
            if (rect.isEmpty) {
                rect.set(0f, 0f,
                        (view?.width ?: 0).toFloat(), (view?.height ?: 0).toFloat()
                )
            }
            // The array is used only when it holds exactly 8 entries, an x and a y for each
            // corner; otherwise a positive single radius is used, and with neither the path stays
            // empty and no clip is applied.
            val arr = builder.radiusArr8
            if (arr != null && arr.size == 8) {
                addRoundRect(rect, arr.toFloatArray(), Path.Direction.CW)
                // No save/restore wraps this clip, so it stays in force while the host's content
                // and the stroke draw after it.
                canvas?.clipPath(this)
            } else if (builder.radius > 0f) {
                addRoundRect(rect, builder.radius, builder.radius, Path.Direction.CW)
                canvas?.clipPath(this)
            }
        }
    }

    private fun drawStroke(view: View?, canvas: Canvas) {
        view ?: return
        // Skipped while the border width is 0, the default when the attribute is absent; the
        // stroke uses the single radius, not the per-corner array.
        if ((paint?.strokeWidth ?: 0f) > 0) {
            canvas.drawRoundRect(rect, builder.radius, builder.radius, paint!!)
        }
    }

    private fun drawBackground(view: View, canvas: Canvas?) {
        gradientDrawable?.let {
            // Bounds are taken from the view only if layout has not already set them.
            if (it.bounds.isEmpty) {
                it.setBounds(0, 0, view.width, view.height)
            }
            view.background = gradientDrawable
            appliedGradient = it
        } ?: run {
            // Removes the background only if it is still the gradient this class set, so a
            // background set elsewhere is left alone.
            if (appliedGradient != null && view.background === appliedGradient) {
                view.background = null
            }
            appliedGradient = null
        }
    }

    private fun updatePaint() {
        // Reuses the existing Paint so refresh changes it in place; the first call creates one and
        // stores it through paint = this.
        val p = paint ?: Paint()
        with(p) {
            color = builder.borderColor
            style = Paint.Style.STROKE
            strokeWidth = builder.borderWidth
            isAntiAlias = true
            paint = this
        }
    }

    private fun updateGradient() {
        // A color value of 0 is fully transparent black, so either end set to 0 turns the gradient
        // off; drawBackground then takes it off the view.
        if (builder.gradientStart == 0
                || builder.gradientEnd == 0) {
            gradientDrawable = null
            return
        }
        if (gradientDrawable == null) {
            gradientDrawable = GradientDrawable()
        }
        gradientDrawable?.apply {
            // Direction 0 gives top-to-bottom; every other value gives left-to-right.
            orientation = if (builder.gradientDirection == 0)
                GradientDrawable.Orientation.TOP_BOTTOM
            else GradientDrawable.Orientation.LEFT_RIGHT
            colors = intArrayOf(builder.gradientStart, builder.gradientEnd)
            gradientType = GradientDrawable.LINEAR_GRADIENT
            // Only the single radius rounds the gradient; per-corner radii affect the clip alone.
            cornerRadius = builder.radius
        }
    }

    private fun readRadiusAttrs(context: Context, ta: TypedArray?, geminiLayoutBuilder: GeminiLayoutBuilder?) {
        if (null == ta || null == geminiLayoutBuilder) return

        geminiLayoutBuilder.radius = ta.getDimension(
                R.styleable.Recycle_CommonLayoutAttr_recycle_circular_radius,
                Dimen2Utils.dpToPx(context, 0f).toFloat()
        )
        // Per-corner attributes are read only when no single radius is set. Example: top-left 8px
        // and the rest 0 give [8, 8, 0, 0, 0, 0, 0, 0], in the top-left, top-right, bottom-right,
        // bottom-left order that Path.addRoundRect expects.
        if (geminiLayoutBuilder.radius <= 0) {
            val keys = intArrayOf(
                    R.styleable.Recycle_CommonLayoutAttr_recycle_circular_radius_t_l,
                    R.styleable.Recycle_CommonLayoutAttr_recycle_circular_radius_t_r,
                    R.styleable.Recycle_CommonLayoutAttr_recycle_circular_radius_b_r,
                    R.styleable.Recycle_CommonLayoutAttr_recycle_circular_radius_b_l
            )
            val array = ArrayList<Float>(8)
            var isValid = false
            keys.forEach {
                val value = ta.getDimension(
                        it,
                        Dimen2Utils.dpToPx(context, 0f).toFloat()
                )
                // Each corner takes an x and a y radius
                array.add(value)
                array.add(value)
                if (value > 0) isValid = true
            }
            // When every corner is 0 the new array is dropped and radiusArr8 keeps its value.
            if (isValid) {
                geminiLayoutBuilder.radiusArr8 = array
            }
        }
    }

    private fun updateDrawables() {
        updateGradient()
        updatePaint()
    }

    private fun readAttributes(view: View, attributeSet: AttributeSet?) {
        // Without XML attributes the builder keeps its defaults, and attach still builds the
        // drawables from them.
        attributeSet ?: return
        view.context ?: return
        val ta = view.context.obtainStyledAttributes(attributeSet,
                R.styleable.Recycle_CommonLayoutAttr) ?: return
        readRadiusAttrs(view.context, ta, builder)
        with(builder) {
            aspect_ratio = ta.getFloat(R.styleable.RecycleConstraintLayout_recycle_aspect_ratio, 0f)
            gradientDirection = ta.getInteger(
                    R.styleable.Recycle_CommonLayoutAttr_recycle_gradient_direction,
                    0
            )
            gradientStart = ta.getColor(
                    R.styleable.Recycle_CommonLayoutAttr_recycle_gradient_start,
                    0
            )
            gradientEnd = ta.getColor(
                    R.styleable.Recycle_CommonLayoutAttr_recycle_gradient_end,
                    0
            )
            borderWidth = ta.getDimension(
                    R.styleable.Recycle_CommonLayoutAttr_recycle_border_width,
                    0f
            )
            borderColor = ta.getColor(
                    R.styleable.Recycle_CommonLayoutAttr_recycle_border_color,
                    0
            )

            // Recycled only after every value has been read; the TypedArray must not be used past
            // this point.
            ta.recycle()
        }
    }

    // With a positive aspect ratio, the height is derived from the measured width
    override fun measure(view: View?, widthMeasureSpec: Int, heightMeasureSpec: Int): Point? {
        if (builder.aspect_ratio > 0) {
            // The returned Point carries two measure specs, x for width and y for height, not a
            // size. The width is forced EXACTLY even if the parent passed AT_MOST. Example: width
            // 300 and aspect_ratio 1.5 give 300 / 1.5 + 0.5 = 200.5, truncated to an exact height
            // of 200.
            val w = View.MeasureSpec.makeMeasureSpec(
                    View.MeasureSpec.getSize(widthMeasureSpec),
                    View.MeasureSpec.EXACTLY
            )
            val h = View.MeasureSpec.makeMeasureSpec(
                    (View.MeasureSpec.getSize(widthMeasureSpec) / builder.aspect_ratio + 0.5f).toInt(),
                    View.MeasureSpec.EXACTLY
            )
            return Point(w, h)
        }
        // Null tells the host to keep its original specs.
        return null
    }

    override fun attach(view: View, attributeSet: AttributeSet?) {
        this.view = view
        // ViewGroups skip their own draw pass by default; clearing the flag makes the host's
        // draw(Canvas) override, and so these hooks, run.
        view.setWillNotDraw(false)
        // Attributes must be in the builder before updateDrawables builds the gradient and paint
        // from it.
        readAttributes(view, attributeSet)
        updateDrawables()
    }

    override fun draw(view: View?, canvas: Canvas) {
        view ?: return
        // The clip comes first so the background and all later drawing are cut to the rounded
        // outline.
        applyClip(view, canvas)
        drawBackground(view, canvas)
    }

    override fun drawForeground(view: View?, canvas: Canvas) {
        drawStroke(view, canvas)
    }

    override fun layout(view: View?, changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        view ?: return
        val width = view.width
        val height = view.height
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        // Keeps the gradient bounds equal to the view size after every layout pass.
        gradientDrawable?.setBounds(0, 0, width, height)
    }

    override fun refresh() {
        // Rebuilds from the current builder values and only redraws; no new layout is requested,
        // so a changed aspect_ratio applies at the next measure pass. postInvalidate may be called
        // from any thread.
        updateDrawables()
        Logger2.log(TAG, "builder :${builder}")
        view?.postInvalidate()
    }

}
