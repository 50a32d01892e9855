/*
 * Text view that, when hide is true, shortens its text before each draw until it fits the width
 * between start and end padding, cutting characters off the end instead of wrapping or
 * ellipsizing.
 */
package com.ralsavex.uilib.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.ralsavex.uilib.common.R

/**
 * Works with [R.attr.hideIncompletelyVisible] to cut off the extra
 * text that does not fit into the available width
 */
open class HideIncompletelyTextView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FontWeightTextView(context, attrs, defStyleAttr) {
  var hide = false

  init {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HideIncompletelyTextView)
    hide = typedArray.getBoolean(
      R.styleable.HideIncompletelyTextView_hideIncompletelyVisible, false
    )
    typedArray.recycle()
  }

  override fun onDraw(canvas: Canvas?) {
    if (hide) {
      var str = text.toString()
      // One trailing character is dropped per pass; if even one character is too wide, the text
      // ends up empty.
      while (str.isNotEmpty() && paint.measureText(str) > measuredWidth - paddingStart - paddingEnd) {
        str = str.substring(0, str.length - 1)
      }
      // Text is reassigned only when something was cut, which keeps redraws from repeating it; the
      // new value is a plain string, so spans are lost.
      if (text.toString() != str) {
        text = str
      }
    }
    super.onDraw(canvas)
  }
}
