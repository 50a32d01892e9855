/*
 * Dp-to-pixel extensions for Int and Float that delegate to the smallestwidthbase conversion
 * helpers.
 */
package com.ralsavex.module.searchfilter.utils

import android.content.res.Resources
import com.ralsavex.lib.smallestwidthbase.dpToPxFloat
import com.ralsavex.lib.smallestwidthbase.intDpToPxInt

fun Int.dp(resource: Resources): Int = intDpToPxInt(this)
fun Float.dp(resource: Resources): Float = dpToPxFloat(this)
