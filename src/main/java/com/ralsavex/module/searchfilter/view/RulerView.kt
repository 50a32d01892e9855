package com.ralsavex.module.searchfilter.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ralsavex.module.searchfilter.constant.Color
import kotlin.math.roundToInt

/**
 * 横向刻度尺（身高推荐）：左右拖动改变中间刻度对应的值，每 10 个刻度一个长刻度和数字。
 */
class RulerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    /** 相邻两个刻度的距离 */
    private val unitPx = 8 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = density
        textSize = 11 * density
        textAlign = Paint.Align.CENTER
    }

    private var minValue = 0
    private var maxValue = 0
    /** 中间刻度对应的值，拖动时带小数 */
    private var current = 0f
    private var lastX = 0f
    private var hasScrolled = false
    private var onFirstScrollListener: (() -> Unit)? = null
    private var onValueChangedListener: ((Int) -> Unit)? = null

    val value: Int
        get() = current.roundToInt()

    fun setRulerRange(min: Int, max: Int, value: Int) {
        minValue = min
        maxValue = maxOf(min, max)
        current = value.coerceIn(minValue, maxValue).toFloat()
        invalidate()
    }

    /** 下一次拖动重新算作首次拖动 */
    fun resetScrollState() {
        hasScrolled = false
    }

    /** 回到范围中间，并重置拖动状态 */
    fun reset(max: Int, min: Int) {
        setRulerRange(min, max, (min + max) / 2)
        resetScrollState()
    }

    fun setOnFirstScrollListener(listener: () -> Unit) {
        onFirstScrollListener = listener
    }

    fun setOnValueChangedListener(listener: (Int) -> Unit) {
        onValueChangedListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                lastX = event.x
                if (dx != 0f && maxValue > minValue) {
                    if (!hasScrolled) {
                        hasScrolled = true
                        onFirstScrollListener?.invoke()
                    }
                    val old = value
                    current = (current - dx / unitPx).coerceIn(minValue.toFloat(), maxValue.toFloat())
                    if (value != old) {
                        onValueChangedListener?.invoke(value)
                    }
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                current = value.toFloat()
                parent?.requestDisallowInterceptTouchEvent(false)
                invalidate()
            }
        }
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resolveSize((56 * density).toInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        for (v in minValue..maxValue) {
            val x = centerX + (v - current) * unitPx
            if (x < 0 || x > width) continue
            val tall = v % 10 == 0
            paint.color = Color.TEXT_NORMAL
            canvas.drawLine(x, 0f, x, if (tall) 20 * density else 10 * density, paint)
            if (tall) {
                canvas.drawText(v.toString(), x, 36 * density, paint)
            }
        }
        paint.color = Color.TEXT_SELECTED
        canvas.drawLine(centerX, 0f, centerX, 24 * density, paint)
    }
}
