/*
 * Text view that, on Android 9 and later, reads android:textFontWeight once at construction and
 * rebuilds the current typeface at that weight.
 */
package com.ralsavex.uilib.view

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ralsavex.uilib.common.R

/**
 * 支持android:textFontWeight设置字体粗细的TextView（Android 9.0及以上生效）
 */
open class FontWeightTextView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {
  init {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      // 设置fontWeight属性
      val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontWeightTextView)
      val fontWeight = typedArray.getInt(R.styleable.FontWeightTextView_android_textFontWeight, -1)
      typedArray.recycle()
      applyFontWeight(fontWeight)
    }
  }

  /**
   * 为文本设置字体粗细效果
   *
   * 该方法会根据当前系统版本检查是否支持设置字体粗细。如果支持，将应用指定的字体粗细到文本上。
   * 传入的字体粗细值会被限制在0至1000的范围内，并且会保留文本原有的斜体样式。
   *
   * @param fontWeight 字体粗细值，范围为0至1000之间。如果值为-1，则直接返回，不进行任何操作。
   *
   * @see Typeface.create
   */
  private fun applyFontWeight(fontWeight: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      if (fontWeight == -1) return
      //保证字体粗细在有效范围内
      val validfontWeight = fontWeight.coerceIn(0, 1000)

      // The inner create resets the style to NORMAL before the weight is applied, and the italic
      // flag comes from the typeface in place before the change.
      setTypeface(
        Typeface.create(
          Typeface.create(
            typeface, Typeface.NORMAL
          ), validfontWeight, typeface.isItalic
        )
      )
    }
  }

  companion object
}
