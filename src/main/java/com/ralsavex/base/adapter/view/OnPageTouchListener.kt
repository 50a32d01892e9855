/*
 * Single-method callback receiving raw touch events, usable as a lambda.
 */
package com.ralsavex.base.adapter.view

import android.view.MotionEvent

/**
 * 页面触摸监听，携带触摸事件[event]。
 */
fun interface OnPageTouchListener{
    fun onPageTouch(event:MotionEvent)
}
