/*
 * Java-callable static wrappers over the top-level conversions. The Origin variants always use the
 * device density; the others use the adapted density when the adapter is enabled.
 */
package com.ralsavex.lib.smallestwidthbase

object SWUtil {
    @JvmStatic
    fun dpToPx(gDp: Float): Int {
        return dpToPxInt(gDp)
    }

    @JvmStatic
    fun dpToPxOrigin(gDp: Float): Int {
        return dpToPxOriginInt(gDp)
    }

    @JvmStatic
    fun pxToDp(px: Int): Float {
        return pxToDpFloat(px)
    }

    @JvmStatic
    fun pxToDpOrigin(px: Int): Float {
        return pxToDpOriginFloat(px)
    }
}
