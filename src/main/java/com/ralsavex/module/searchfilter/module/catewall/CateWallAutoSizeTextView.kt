/*
 * Text view that chooses 11dp or 10dp text on each measure: it measures the text at 11dp and drops
 * to 10dp when that width exceeds maxWidth. The size is applied before the normal measure, so the
 * measured dimensions use it.
 */
package com.ralsavex.module.searchfilter.module.catewall

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.ralsavex.module.searchfilter.constant.DP

class CateWallAutoSizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr:Int = android.R.attr.textViewStyle
): AppCompatTextView(context, attrs, defStyleAttr) {

    private val DP11 = DP.DP11
    private val DP11F = DP.DP11.toFloat()

    private val DP10 = DP.DP10

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val text = this.text
        if (text == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // Measure at the default size and shrink when the text exceeds the max width
        val fontSize = textSize
        // The paint is set to 11dp only for this probe and restored right after, so the view keeps
        // its current size until setTextSize runs.
        paint.textSize = DP11F
        val textWidth = paint.measureText(text.toString())
        paint.textSize = fontSize
        val maxWidth: Int = maxWidth

        val textSize = getTextSize(maxWidth, textWidth, fontSize.toInt())
        // Compared as whole pixels, so setTextSize runs only on a change. For example, text 120px
        // wide at 11dp with maxWidth 100 switches to 10dp once, and later passes compute 10dp
        // again and skip the call.
        if (textSize.toInt() != fontSize.toInt()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun getTextSize(viewWidth: Int, textWidth: Float, textSize: Int): Int {
        var textSize = textSize
        if (textWidth > viewWidth) {
            textSize = DP10
        } else {
            textSize = DP11
        }
        return textSize
    }
}
