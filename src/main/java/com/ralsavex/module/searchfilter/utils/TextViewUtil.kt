/*
 * Holds shared FontWeight instances and an extension that applies a numeric weight to a TextView's
 * typeface on API 28 and above, keeping its italic style. On older versions the call does nothing.
 */
package com.ralsavex.module.searchfilter.utils

import android.graphics.Typeface
import android.os.Build
import android.widget.TextView

val light = FontWeight.Light()
val regular = FontWeight.Regular()
val medium = FontWeight.Medium()
val semiBold = FontWeight.SemiBold()
val bold = FontWeight.Bold()
val extraBold = FontWeight.ExtraBold()

fun TextView.setTextWeight(fontWeight: FontWeight) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val typeface = this.typeface
        if (typeface == null) {
            this.typeface = Typeface.create(null as Typeface?, fontWeight.value, false)
        } else {
            this.typeface = Typeface.create(typeface, fontWeight.value, typeface.isItalic)
        }
    }
}
