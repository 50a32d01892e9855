package com.ralbenor.module_recycle.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin

/**
 * A row of five stars that the user rates with a tap or a drag. The mark is the number of stars
 * lit (0 to 5); with integer marks it is rounded up to whole stars. Lit stars are red, the others
 * grey.
 */
class StarBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val starCount = 5
    private val starSize = 24 * resources.displayMetrics.density
    private val starGap = 8 * resources.displayMetrics.density
    private val litPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF4040") }
    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#DDDDDD") }
    private val starPath = Path()
    private var integerMark = false
    private var listener: OnStarChangeListener? = null

    var starMark = 0f
        set(value) {
            field = value
            invalidate()
        }

    fun setIntegerMark(integerMark: Boolean) {
        this.integerMark = integerMark
    }

    fun setOnStarChangeListener(listener: OnStarChangeListener) {
        this.listener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (starCount * starSize + (starCount - 1) * starGap).toInt() + paddingLeft + paddingRight
        val height = starSize.toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 0 until starCount) {
            val left = paddingLeft + i * (starSize + starGap)
            val paint = if (i < ceil(starMark.toDouble())) litPaint else dimPaint
            canvas.drawPath(star(left, paddingTop.toFloat()), paint)
        }
    }

    private fun star(left: Float, top: Float): Path {
        val r = starSize / 2
        val cx = left + r
        val cy = top + r
        starPath.reset()
        for (k in 0 until 10) {
            val radius = if (k % 2 == 0) r else r * 0.4f
            val angle = Math.PI / 5 * k - Math.PI / 2
            val x = (cx + radius * cos(angle)).toFloat()
            val y = (cy + radius * sin(angle)).toFloat()
            if (k == 0) starPath.moveTo(x, y) else starPath.lineTo(x, y)
        }
        starPath.close()
        return starPath
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            var mark = (event.x - paddingLeft) / (starSize + starGap)
            mark = mark.coerceIn(0f, starCount.toFloat())
            if (integerMark) mark = ceil(mark.toDouble()).toFloat()
            if (mark != starMark) {
                starMark = mark
                listener?.onStarChange(mark)
            }
        }
        return true
    }

    /** Told the new mark each time a tap or drag changes it. */
    fun interface OnStarChangeListener {
        fun onStarChange(mark: Float)
    }
}
