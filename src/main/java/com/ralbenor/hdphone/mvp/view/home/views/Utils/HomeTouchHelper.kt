/*
 * Turns raw touches into tap callbacks. handleTouch feeds a GestureDetector whose onDown asks the
 * filter whether to take the gesture and stores the value it returns; a later single tap up passes
 * that stored value to callback. Long press is disabled, and flings and scrolls are never
 * consumed.
 */
package com.ralbenor.hdphone.mvp.view.home.views.Utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

class HomeTouchHelper<T>(context: Context, private val mTouchFilter: ((MotionEvent?) -> Pair<Boolean, T>?)?) {
    var value: T? = null
    var callback: ((T) -> Unit)? = null
    private var listener = object : GestureDetector.OnGestureListener {
        override fun onShowPress(e: MotionEvent?) {
        }

        // Returns false without calling callback when no value has been stored. A set value stays
        // in place after the tap until the next onDown with a non-null filter result replaces it.
        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            return value?.let {
                callback?.invoke(it)
                true
            } ?: false
        }

        override fun onLongPress(e: MotionEvent?) {
        }

        // The filter decides whether the gesture is handled and which value a following tap refers to
        override fun onDown(e: MotionEvent?): Boolean {
            return mTouchFilter?.invoke(e)?.let {
                value = it.second
                it.first
            } ?: false
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            return false
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            return false
        }
    }
    /**
     * With long press off, holding a finger down is not turned into a long press, so lifting it
     * can still end in onSingleTapUp.
     */
    private val gestureDetector = GestureDetector(context, listener).apply {
        setIsLongpressEnabled(false)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun handleTouch(event: MotionEvent?): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

}
