@file:JvmName("TextKt")

package com.ralbenor.hdphone.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import com.ralbenor.platformsdk.util.CustomTypefaceSpan
import com.ralbenor.platformsdk.util.Dimen2Utils

private val typefaceCache: MutableMap<String, Typeface?> = mutableMapOf()

fun formatPrice(
    price: String?,
    isKeepZero: Boolean = false,
    symbol: String = "¥",
    @ColorInt priceColor: Int? = null,
    isAkrobatFontFamily: Boolean = false,
    unitFontWeight: Int? = null,
    @Dimension(unit = Dimension.DP) unitSize: Float? = null,
    @Dimension(unit = Dimension.DP) priceSize: Float? = null,
    @Dimension(unit = Dimension.DP) integerPartSize: Float? = null,
    @Dimension(unit = Dimension.DP) baselineShift: Int = intToPx(2),
): Spanned {
    // The price is read as an integer count of hundredths. Anything that is not all digits,
    // including null, becomes an empty string. TextUtils.isDigitsOnly also returns true for "", so
    // empty input is shown as zero.
    val stringBuilder = StringBuilder(
        if (price?.let { TextUtils.isDigitsOnly(it) } == true)
            price else ""
    )
    // Left-pads with zeros to at least three digits, so a decimal point can always be placed
    // before the last two. For example, "5" becomes "005".
    while (stringBuilder.length < 3) {
        stringBuilder.insert(0, 0)
    }
    stringBuilder.insert(stringBuilder.length - 2, ".")
    // Trailing zeros are trimmed. "1200" gives "12.00" and then "12", while "1250" gives "12.50"
    // and then "12.5". Only one trailing zero is removed after a non-zero tenth.
    if (!isKeepZero) {
        if (stringBuilder.endsWith(".00")) {
            stringBuilder.delete(stringBuilder.length - 3, stringBuilder.length)
        } else if (stringBuilder.endsWith("0")) {
            stringBuilder.delete(stringBuilder.length - 1, stringBuilder.length)
        }
    }
    // The cast holds because buildSpannable returns SpannableString.valueOf, which is needed for
    // setSpan below.
    val priceSpannable = stringBuilder.toString().buildSpannable(
        symbol, priceSize, unitSize, integerPartSize, priceColor
    ) as SpannableString

    val spannable = priceSpannable.apply {

        unitFontWeight?.let {
            val typeface = createTypefaceForWeight(it)
            if (typeface != null) {
                setSpan(
                    CustomTypefaceSpan("", typeface),
                    0,
                    symbol.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        if (isAkrobatFontFamily) {
            val typeface = loadTypeface("Akrobat-ExtraBold.otf")
            if (typeface != null) {
                // The number starts after the symbol, plus one more character for the spacer that
                // buildSpannable adds only when unitSize is set. This offset must stay in step
                // with that function.
                val lastDotIndex = symbol.length + (unitSize?.let { 1 } ?: 0)
                if (lastDotIndex < this.length) {
                    setSpan(
                        CustomTypefaceSpan("", typeface),
                        lastDotIndex,
                        this.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        // baselineShift is added to the paint in both measure and draw, so the whole text is
        // raised or lowered consistently. Zero skips the span entirely.
        if (baselineShift != 0) {
            setSpan(
                object : MetricAffectingSpan() {
                    override fun updateDrawState(paint: TextPaint) {
                        paint.baselineShift += baselineShift
                    }

                    override fun updateMeasureState(paint: TextPaint) {
                        paint.baselineShift += baselineShift
                    }
                },
                0,
                this.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    return spannable
}

private fun loadTypeface(filename: String): Typeface? {
    // A failed load is cached as null. Because the ?: then treats that null as a miss, a failed
    // file is retried on every call.
    val typeface = typefaceCache[filename] ?: run {
        val tempTypeface = try {
            BaseApplication.getInstance()?.assets?.let {
                Typeface.createFromAsset(it, filename)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
        typefaceCache[filename] = tempTypeface
        tempTypeface
    }
    return typeface
}

fun intToPx(intValue: Int): Int {
    return Dimen2Utils.dpToPx(null, intValue.toFloat())
}

fun floatToPx(floatValue: Float): Int {
    return Dimen2Utils.dpToPx(null, floatValue)
}

/**
 * The layout is symbol, then an optional spacer, then the receiver text. Every span index below
 * depends on this order.
 */
fun String.buildSpannable(
    symbol: String,
    @Dimension(unit = Dimension.DP) priceSize: Float?,
    @Dimension(unit = Dimension.DP) unitSize: Float?,
    @Dimension(unit = Dimension.DP) integerPartSize: Float?,
    @ColorInt priceColor: Int?,
): Spannable {
    val priceBuilder = SpannableStringBuilder()
    priceBuilder.append(symbol)
    priceSize?.let {
        priceBuilder.setSpan(AbsoluteSizeSpan(floatToPx(it)), 0, symbol.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    unitSize?.let {
        priceBuilder.append(" ")
        // The spacer takes up unitSize dp of width, and its empty draw leaves a blank gap.
        priceBuilder.setSpan(object : ReplacementSpan() {
            override fun getSize(
                paint: Paint,
                text: CharSequence,
                start: Int,
                end: Int,
                fm: Paint.FontMetricsInt?,
            ): Int {
                return floatToPx(it)
            }

            override fun draw(
                canvas: Canvas,
                text: CharSequence,
                start: Int,
                end: Int,
                x: Float,
                top: Int,
                y: Int,
                bottom: Int,
                paint: Paint,
            ) {
            }
        }, symbol.length, symbol.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    priceBuilder.append(this)
    integerPartSize?.let {
        // The number's start is computed as the builder length minus the receiver's length, so it
        // works with or without the spacer.
        priceBuilder.setSpan(AbsoluteSizeSpan(floatToPx(it)), priceBuilder.length - this.length,
            priceBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    priceColor?.let {
        priceBuilder.setSpan(ForegroundColorSpan(it), 0, priceBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return SpannableString.valueOf(priceBuilder)
}

private fun getFontFamilyForWeight(weight: Int): String {
    return when {
        // This is used only before API 28. Weights 301 to 499, and 900 and above, fall back to the
        // plain family. Weights 700 to 899 use the plain family with the bold style.
        weight <= 300 -> "sans-serif-light"
        weight in 500..699 -> "sans-serif-medium"
        weight in 700..899 -> "sans-serif"
        else -> "sans-serif"
    }
}

private fun createTypefaceForWeight(weight: Int): Typeface? {
    var typeface: Typeface? = null
    try {
        // From API 28, Typeface.create accepts a numeric weight in the range 1 to 1000. Any
        // exception leaves null, so no weight span is applied.
        typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(Typeface.DEFAULT, weight, false)
        } else
            Typeface.create(getFontFamilyForWeight(weight), if (weight in 700..899) Typeface.BOLD else Typeface.NORMAL)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return typeface
}
