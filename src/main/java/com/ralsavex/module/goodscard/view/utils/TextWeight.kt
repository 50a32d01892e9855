/*
 * Maps weight names to numeric font weights and applies a weight to a TextView by rebuilding its
 * typeface, keeping italics. Below API 28 setTextWeight does nothing. TEXT_WEIGHT_NOT_SET means
 * using the default weight of a plain TextView, measured once and cached.
 */
package com.ralsavex.module.goodscard.view.utils

import android.graphics.Typeface
import android.os.Build
import android.widget.TextView

import androidx.annotation.RequiresApi

/**
 * desc : 统一处理字体粗细的工具类。
 */
object TextWeight {
    /**
     * Filled on the first getDefaultWeight call and shared by all later calls, whatever their
     * context.
     */
    private var systemDefaultWeight: Int? = null

    const val TEXT_WEIGHT_NOT_SET = -1

    /**
     * Names other than "Light" and "Regular", including null, give the default; e.g. "Bold" gives
     * -1.
     */
    fun convertTextWeight(textWeightString: String?, defaultTextWeight: Int = TEXT_WEIGHT_NOT_SET) =
        when (textWeightString) {
            "Light" -> 300
            "Regular" -> 400
            else -> defaultTextWeight
        }

    fun setTextWeight(textView: TextView, textWeight: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }
        val oldTypeface = textView.typeface
        val actualTextWeight =
            if (textWeight == TEXT_WEIGHT_NOT_SET) getDefaultWeight(textView) else textWeight.coerceIn(1, 1000)
        // The typeface is rebuilt only when its weight differs.
        if (textView.typeface.weight != actualTextWeight) {
            textView.typeface = Typeface.create(oldTypeface, actualTextWeight, oldTypeface.isItalic)
        }
    }

    @RequiresApi(Build.VERSION_CODES.P)
    private fun getDefaultWeight(textView: TextView): Int {
        systemDefaultWeight?.let {
            return it
        }
        // A new TextView shows the typeface weight that a plain TextView gets in this context.
        val es = TextView(textView.context)
        val defaultWeight = es.typeface.weight
        return defaultWeight.also { systemDefaultWeight = it }
    }
}
