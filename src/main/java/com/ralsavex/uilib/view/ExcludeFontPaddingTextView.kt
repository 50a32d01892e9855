/*
 * Text view that turns includeFontPadding off and wraps every text it is given in a span that
 * trims each line's font ascent and descent toward the drawn glyph bounds, so less blank space
 * sits above and below the letters. On Android 9 and later its init also reads zzFontWeight and
 * applies it as a typeface weight, after the parent classes have handled their own attributes.
 */
package com.ralsavex.uilib.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.LineHeightSpan
import android.util.AttributeSet
import com.ralsavex.uilib.common.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 *
 * 修复includeFontPadding带来的文字上下留白问题
 * 在android 9.0及以上同时适用于FontWeight属性
 *
 */
class ExcludeFontPaddingTextView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : HideIncompletelyTextView(context, attrs, defStyleAttr) {
  init {
    includeFontPadding = false
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      // 设置fontWeight属性
      val typedArray =
        context.obtainStyledAttributes(attrs, R.styleable.ExcludeFontPaddingTextView)
      val fontWeight = typedArray.getInt(R.styleable.ExcludeFontPaddingTextView_zzFontWeight, -1)
      typedArray.recycle()
      setFontWeight(fontWeight)
    }
  }

  private fun createLineHeightText(text: CharSequence?): SpannableStringBuilder? {
    if (text.isNullOrEmpty()) {
      // Null stays null and an empty text becomes an empty builder, so no span is attached when
      // there is nothing to measure.
      return text?.run { SpannableStringBuilder(this) }
    }
    val spannedString = SpannableStringBuilder(text)
    spannedString.setSpan(object : LineHeightSpan {
      override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt,
      ) {
        val textBound = Rect()
        // The bounds are taken for the whole text handed to chooseHeight, measured with the view's
        // paint, not just the characters from start to end.
        paint.getTextBounds(text.toString(), 0, text.length, textBound)
        val lineHeight = fm.descent - fm.ascent
        val realTextHeight = maxOf(textSize.toInt(), textBound.bottom - textBound.top)
        val topGap = abs(fm.ascent - textBound.top)
        val bottomGap = fm.descent - textBound.bottom
        val minGap = min(topGap, bottomGap)
        // Example: ascent -30, descent 10 and bounds from -22 to 2 at text size 24 give lineHeight
        // 40, realTextHeight 24, both gaps 8 and offset 8; 8 is not below minGap 8 and the gaps
        // are equal, so the last branch sets descent 2 and ascent -22.
        val offset = (lineHeight - realTextHeight) / 2
        if (offset < minGap) {
          // 上下空白绰绰有余
          fm.ascent += offset
          fm.descent -= offset
        } else if (topGap < bottomGap) {
          // 上空白较少
          fm.ascent = textBound.top
          fm.descent = textBound.top + realTextHeight
        } else {
          // 下空白较少
          fm.descent = textBound.bottom
          fm.ascent = textBound.bottom - realTextHeight
        }
      }
    }, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannedString
  }

  private fun setFontWeight(fontWeight: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      if (fontWeight == -1) return
      //保证字体粗细在有效范围内
      val validfontWeight = max(1, min(fontWeight, 1000))
      val typeface = typeface
      //如果typeface为空，以默认的typeface作为模板进行设置不影响其他属性
      if (typeface == null) {
        setTypeface(Typeface.create(null as Typeface?, validfontWeight, false))
      } else if (typeface.weight != validfontWeight) {
        setTypeface(Typeface.create(typeface, validfontWeight, typeface.isItalic))
      }
    }
  }

  override fun setText(text: CharSequence?, type: BufferType?) {
    super.setText(createLineHeightText(text), type)
  }

  companion object
}
