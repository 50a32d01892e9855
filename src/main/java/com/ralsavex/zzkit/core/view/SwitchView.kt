package com.ralsavex.zzkit.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * An on/off switch: a rounded track, green when on and grey when off, with its knob at that end.
 * A tap toggles it unless the listener holds the tap back.
 */
class SwitchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnCheckedChangeListener {
        fun onSwitchStateChange(isOn: Boolean)

        /**
         * Asked before a tap toggles the switch; true keeps it as it is.
         */
        fun onSwitchStateChangeBeforeByTouch(): Boolean
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val track = RectF()
    private var listener: OnCheckedChangeListener? = null

    var isOn = false
        private set

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    /**
     * Sets the state without telling the listener.
     */
    fun setChecked(checked: Boolean) {
        if (isOn != checked) {
            isOn = checked
            invalidate()
        }
    }

    fun toggle() {
        isOn = !isOn
        invalidate()
        listener?.onSwitchStateChange(isOn)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        if (event.action == MotionEvent.ACTION_UP) {
            if (listener?.onSwitchStateChangeBeforeByTouch() != true) {
                toggle()
            }
            performClick()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((44 * density).toInt(), widthMeasureSpec),
            resolveSize((24 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        track.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.color = if (isOn) Color.rgb(0x4C, 0xD9, 0x64) else Color.rgb(0xCC, 0xCC, 0xCC)
        canvas.drawRoundRect(track, radius, radius, paint)
        paint.color = Color.WHITE
        val knobX = if (isOn) width - radius else radius
        canvas.drawCircle(knobX, radius, radius - 2 * resources.displayMetrics.density, paint)
    }
}
