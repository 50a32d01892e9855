/*
 * Converts between dp and px. It uses the adapted density when the adapter is enabled, otherwise
 * the device density, and rounds integer results half away from zero.
 */
package com.ralsavex.lib.smallestwidthbase

fun dpToPxFloat(d: Float): Float {
    return d * currentDensity()
}

fun intDpToPxFloat(i: Int): Float = i * currentDensity()

fun dpToPxOriginFloat(d: Float): Float = d * Config.getOriginDensity()

fun dpToPxInt(dp: Float): Int {
    return roundHalfAway(dpToPxFloat(dp))
}

fun intDpToPxInt(dp: Int): Int {
    return roundHalfAway(intDpToPxFloat(dp))
}

fun dpToPxOriginInt(dp: Float): Int {
    return roundHalfAway(dpToPxOriginFloat(dp))
}

private fun currentDensity(): Float {
    return if (SmallestWidthAdapter.isEnabled()) Config.getAdapterDensity() else Config.getOriginDensity()
}

fun pxToDpFloat(px: Int): Float = px / currentDensity()

fun pxToDpOriginFloat(px: Int): Float = px / Config.getOriginDensity()

// Rounds half away from zero; a non-zero value never rounds to 0
private fun roundHalfAway(n: Float): Int {
    // For example, 1.5 becomes 2 and -1.5 becomes -2. 0.2 gives t = 0 and is lifted to 1, and -0.3
    // becomes -1.
    val r = if (n >= 0) n + 0.5f else n - 0.5f
    val t = r.toInt()
    if (t != 0) return t
    if (n == 0f) return 0
    return if (n > 0) 1 else -1
}
