/*
 * Draws its text centred inside a thin stroked circle in the current text colour, and serves as
 * the numbered bullet in the reason rows.
 */
package com.ralbenor.hdphone.choiceness.product.widget.accessorydetail

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ralbenor.platformsdk.util.Dimen2Utils

class RecommendNumView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    var mPaint = Paint()

    /**
     * Does not call super, so this drawing replaces the TextView's normal text drawing. The
     * baseline places the font's top-to-bottom box in the middle of the measured height. The
     * circle is centred at half the height on both axes, so it sits under the centred text only
     * when width equals height. Its radius comes from the font's ascent and descent minus the
     * 0.7dp stroke, not from the view size.
     */
    override fun onDraw(canvas: Canvas?) {
        val stokeWidth = Dimen2Utils.dpToPx(context, 0.7f).toFloat()
        mPaint.apply {
            strokeWidth = stokeWidth
        }
        paint.apply {
            val textPaintFontMetrics = paint.apply {
            }.fontMetrics
            textAlign = Paint.Align.CENTER
            color = currentTextColor
            canvas?.drawText(text.toString(), measuredWidth / 2f, measuredHeight / 2 + (textPaintFontMetrics.bottom - textPaintFontMetrics.top) / 2 - textPaintFontMetrics.bottom, paint)
            val radius = (measuredHeight / 2).toFloat()
            mPaint.setStyle(Paint.Style.STROKE)
            mPaint.setAntiAlias(true)
            mPaint.setColor(currentTextColor)
            canvas?.drawCircle(radius, radius, ((textPaintFontMetrics.descent - textPaintFontMetrics.ascent) / 2 - stokeWidth), mPaint)
        }
    }
}
