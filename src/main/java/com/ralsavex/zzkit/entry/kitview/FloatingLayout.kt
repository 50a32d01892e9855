/*
 * A FrameLayout that tells taps from drags using raw screen coordinates. dispatchTouchEvent passes
 * events to the children until the finger moves farther than the system touch slop. From then on
 * it counts as dragging: the children's press is cancelled, and eventListener gets the change in
 * position on every move. lastX/lastY keep the previous position for those deltas, downX/downY
 * keep the press point for the slop check, and dragging is reset on each down, up and cancel.
 */
package com.ralsavex.zzkit.entry.kitview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 悬浮布局
 */
class FloatingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var lastX = 0
    private var lastY = 0
    private var downX = 0
    private var downY = 0
    private var dragging = false
    /**
     * The smallest movement in pixels that counts as a drag, taken from the platform's scaled
     * touch slop.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    var eventListener: OnTouchEventListener? = null
    var canDrag: Boolean = true

    init {
        isClickable = true
        isFocusable = true
    }

    override fun dispatchTouchEvent(e: MotionEvent): Boolean {
        val rawX = e.rawX.toInt()
        val rawY = e.rawY.toInt()

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = rawX
                lastY = rawY
                downX = rawX
                downY = rawY
                dragging = false
                eventListener?.onTouchDown(rawX, rawY)
                return super.dispatchTouchEvent(e)
            }

            MotionEvent.ACTION_MOVE -> {
                if (!dragging) {
                    // Straight-line distance from the press point. For example, a move from
                    // (100,100) to (106,108) gives 10, which starts a drag only if touchSlop is
                    // below 10.
                    val distance = sqrt((rawX - downX.toDouble()).pow(2) + (rawY - downY.toDouble()).pow(2)).toFloat()
                    if (distance <= touchSlop) return super.dispatchTouchEvent(e)

                    dragging = true
                    // 触发 ACTION_CANCEL 给子视图，让其取消点击效果
                    val cancel = MotionEvent.obtain(e).apply { action = MotionEvent.ACTION_CANCEL }
                    try {
                        // Children get a cancelled copy instead of the move, so a pressed child
                        // drops its pressed state and does not click on release.
                        super.dispatchTouchEvent(cancel)
                        // Resetting to the point where the slop was crossed means the first onDrag
                        // delta leaves out the distance already moved.
                        lastX = rawX
                        lastY = rawY
                    } finally {
                        cancel.recycle()
                    }
                    return true
                } else {
                    val dx = rawX - lastX
                    val dy = rawY - lastY

                    eventListener?.onDrag(rawX, rawY, dx, dy)
                    lastX = rawX
                    lastY = rawY
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                // A drag ends with onTouchUp and the up event is consumed here. Otherwise the up
                // goes to the children, so a normal tap still clicks.
                val consume = if (dragging) {
                    eventListener?.onTouchUp(rawX, rawY)
                    true
                } else {
                    super.dispatchTouchEvent(e)
                }
                dragging = false
                return consume
            }

            MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    eventListener?.onTouchUp(rawX, rawY)
                }
                dragging = false
                return super.dispatchTouchEvent(e)
            }
        }

        return super.dispatchTouchEvent(e)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && !dragging) {
            performClick()
        }
        // If this returns false on the down and no child takes the event, dispatchTouchEvent
        // returns false and the parent stops sending the rest of the gesture, so no drag can
        // start.
        return canDrag
    }

    interface OnTouchEventListener {
        fun onTouchDown(rawX: Int, rawY: Int)
        fun onDrag(rawX: Int, rawY: Int, dx: Int, dy: Int)
        fun onTouchUp(rawX: Int, rawY: Int)
    }
}
