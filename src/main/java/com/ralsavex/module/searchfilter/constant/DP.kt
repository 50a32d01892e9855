/*
 * Holds pixel values for a fixed set of dp sizes, each converted once by UtilExport.MATH.dp2px
 * when the DP object is first accessed; each name gives its dp input, so DP12 holds dp2px(12f),
 * and callers read these values instead of converting again.
 */
package com.ralsavex.module.searchfilter.constant

import com.ralsavex.module.coreutils.impl.UtilExport

/**
 *@className com.ralsavex.module.searchfilter.constant.DP
 *@description dp
 */
object DP {

    val DP2 = UtilExport.MATH.dp2px(2f)

    val DP3 = UtilExport.MATH.dp2px(3f)

    val DP4 = UtilExport.MATH.dp2px(4f)

    val DP6 = UtilExport.MATH.dp2px(6f)

    val DP8 = UtilExport.MATH.dp2px(8f)

    val DP10 = UtilExport.MATH.dp2px(10f)

    val DP11 = UtilExport.MATH.dp2px(11f)

    val DP12 = UtilExport.MATH.dp2px(12f)

    val DP15 = UtilExport.MATH.dp2px(15f)

    val DP16 = UtilExport.MATH.dp2px(16f)

    val DP20 = UtilExport.MATH.dp2px(20f)

    val DP40 = UtilExport.MATH.dp2px(40f)

    val DP44 = UtilExport.MATH.dp2px(44f)

    val DP50 = UtilExport.MATH.dp2px(50f)

    val DP51 = UtilExport.MATH.dp2px(51f)

}
