/*
 * Extensions converting dp values to pixels with the smallestwidthbase helpers.
 */
package com.ralsavex.module.goodscard.view.utils

import android.content.res.Resources

import com.ralsavex.lib.smallestwidthbase.dpToPxFloat
import com.ralsavex.lib.smallestwidthbase.intDpToPxInt

fun Int.dp(resource: Resources) = intDpToPxInt(this)

fun Float.dp(resource: Resources) = dpToPxFloat(this)
